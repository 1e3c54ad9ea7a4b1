/*
 * Shows one project's details in a tabbed pager and lets the user follow or unfollow the project.
 * initView reads proId and is_detail_all from the launching intent and registers with EventBus.
 * initData then builds the fragment list and hands it to DetailPagerAdapter: four fragments with
 * the follow icon shown, or only ProMsgFragment with the icon hidden. Follow state lives in
 * isFous. getTitileCallBack sets it, along with the icon, from a GET_PRO_TITLE event, and a tap on
 * the icon sends the opposite value through ProjectPresenter. onDestroy unregisters from EventBus
 * and destroys the presenter.
 */
package cn.bratetra.gansuwaterproject.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bratetra.gansuwaterproject.IView.ProjectHandleView;
import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.adapter.DetailPagerAdapter;
import cn.bratetra.gansuwaterproject.base.BaseActivity;
import cn.bratetra.gansuwaterproject.fragment.FundsMsgFragment;
import cn.bratetra.gansuwaterproject.fragment.ProMsgFragment;
import cn.bratetra.gansuwaterproject.fragment.ProRateFragment;
import cn.bratetra.gansuwaterproject.fragment.UnitMsgFragment;
import cn.bratetra.gansuwaterproject.presenter.ProjectPresenter;
import cn.bratetra.gansuwaterproject.protocol.ProjectMsgProtocol;
import cn.bratetra.gansuwaterproject.utils.LogUtils;
import cn.bratetra.gansuwaterproject.utils.ToastUtils;
import cn.bratetra.gansuwaterproject.view.LoadDataView;
import cn.bratetra.gansuwaterproject.widget.progress.LSProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;
import cn.bratetra.gansuwaterproject.constants.AppConstatns;

/**
 * 项目中小型水库详细
 */

public class ProjectDetailNewActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.proViewPager)
    ViewPager proViewPager;
    @BindView(R.id.imgFlow)
    ImageView imgFlow;
    /**
     * Pager pages follow the order of this list, and each page gets the same proId.
     */
    private List<Fragment> listFragment;
    private String proId;
    private boolean isDetailAll;//是否是小型水库，进入所有tab
    /**
     * Created in initData and released in onDestroy, so onDestroy relies on initData having run.
     */
    private ProjectPresenter presenter;
    private LSProgressDialog progressDialog;
    /**
     * "1" means followed. Every comparison is against "1", so any other value counts as not
     * followed. getTitileCallBack and a successful toggle update it.
     */
    private String isFous = "";//是否关注


    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.imgBack).setOnClickListener((v) -> {
            finish();
        });
        // Must be registered before a GET_PRO_TITLE event can reach getTitileCallBack. The
        // matching unregister in onDestroy stops the bus from holding this activity after it
        // finishes.
        EventBus.getDefault().register(this);
        proId = getIntent().getStringExtra("proId");
        LogUtils.show("proId", proId);
        findViewById(R.id.imgBack).setOnClickListener((v) -> {
            finish();
        });
        // A missing extra gives false, so the screen gets the single-tab layout without the follow
        // icon.
        isDetailAll = getIntent().getBooleanExtra("is_detail_all", false);
    }

    @Override
    protected void initData() {
        presenter = new ProjectPresenter();
        listFragment = new ArrayList<>();
        progressDialog = new LSProgressDialog(this);
        // Only the all-tabs mode shows imgFlow, so the follow toggle can only be reached there.
        if (isDetailAll) {
            listFragment.add(ProMsgFragment.newInstance(proId));
            listFragment.add(UnitMsgFragment.newInstance(proId));
            listFragment.add(ProRateFragment.newInstance(proId));
            listFragment.add(FundsMsgFragment.newInstance(proId));
            imgFlow.setVisibility(View.VISIBLE);
        } else {
            listFragment.add(ProMsgFragment.newInstance(proId));
            imgFlow.setVisibility(View.GONE);
        }
        // The adapter gets the same list and the isDetailAll flag. setupWithViewPager then builds
        // one tab per page from that adapter.
        proViewPager.setAdapter(new DetailPagerAdapter(getSupportFragmentManager(), listFragment, isDetailAll));
        tabLayout.setupWithViewPager(proViewPager);
        imgFlow.setOnClickListener((v) -> {
            getProjectFouse();
        });

    }

    /**
     *设置关注
     */

    private void getProjectFouse() {
        // Every callback below dismisses the dialog, whether the request succeeds or fails.
        if (progressDialog != null) {
            progressDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        map.put("projId", proId);
        // The request asks for the opposite of the current state. With isFous "1" it sends "0"
        // (unfollow). With "0", or any other value, it sends "1".
        map.put("focus", isFous.equals("1") ? "0" : "1");
        presenter.getProjectFocused(map, new ProjectHandleView() {
            @Override
            public void getSteerListOnSuccess(Object data) {
                // Picks the icon from the state before the toggle, so it must run before the flip
                // below. Any old state but "1" was a follow request, so it shows icon_flow_p, the
                // followed icon used in getTitileCallBack.
                imgFlow.setImageResource("1".equals(isFous) ? R.mipmap.icon_flow : R.mipmap.icon_flow_p);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Flipped only on success, so a failed request leaves both icon and state
                // unchanged. The next tap then repeats the same request.
                isFous = isFous.equals("1") ? "0" : "1";
            }

            @Override
            public void getSteerListOnFailure(String errMsg) {
                // The server's message is appended to the failure text. isFous is left as it was.
                ToastUtils.showShort(ProjectDetailNewActivity.this, "关注失败" + errMsg);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onNetworkFailure(String errMsg) {
                ToastUtils.showShort(ProjectDetailNewActivity.this, errMsg);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onLoginInvalid(String errMsg) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils.showShort(ProjectDetailNewActivity.this, errMsg);
            }
        });
    }

    @Override
    protected ViewGroup loadDataViewLayout() {
        // No view is given for load-status display, and getLoadView below ignores the view it
        // receives.
        return null;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_project_detail_new;
    }

    @Override
    protected void getLoadView(LoadDataView loadDataView) {

    }


    /**
     * Runs on the main thread for events posted under GET_PRO_TITLE, and only while this activity
     * is registered.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = AppConstatns.GET_PRO_TITLE)
    public void getTitileCallBack(ProjectMsgProtocol.ProjBean data) {
        // The title is replaced only while the view is still bound and the name is non-empty.
        if (tvTitle != null && !TextUtils.isEmpty(data.projName)) {
            tvTitle.setText(data.projName);
        }
        // The server's value replaces the local state, so the next tap sends its opposite.
        // Example: focus "1" shows icon_flow_p, and a tap then sends "0".
        isFous = data.focus;
        LogUtils.show("关注", data.focus + "");
        if (data.focus.equals("1")) {
            imgFlow.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_flow_p));
        } else {
            imgFlow.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_flow));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.destroy();

    }
}
