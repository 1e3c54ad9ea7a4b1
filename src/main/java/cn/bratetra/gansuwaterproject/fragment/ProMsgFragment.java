/*
 * Project detail screen with three tabs: basic information, performance goals and plan files.
 * initData requests the project details by id. On success it stores the protocol, opens the first
 * tab by simulating a click, and posts the project title on EventBus. Each tab click goes through
 * changeCheck. changeCheck builds that tab's child fragment from the stored protocol the first
 * time it is needed, recolours the tab headers, and swaps the child into flLayout. The presenter
 * is released in onDestroyView.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bratetra.gansuwaterproject.IView.ProjectMsgIView;
import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.base.BaseFragment;
import cn.bratetra.gansuwaterproject.presenter.ProjectMsgPresenter;
import cn.bratetra.gansuwaterproject.protocol.ProjectMsgProtocol;
import cn.bratetra.gansuwaterproject.utils.LogUtils;
import cn.bratetra.gansuwaterproject.view.LoadDataView;
import cn.bratetra.gansuwaterproject.view.ViewStatus;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import cn.bratetra.gansuwaterproject.constants.AppConstatns;

public class ProMsgFragment extends BaseFragment {

    @BindView(R.id.imgBasicMsg)
    ImageView imgBasicMsg;
    @BindView(R.id.tvBasicMsg)
    TextView tvBasicMsg;
    @BindView(R.id.layoutBasic)
    LinearLayout layoutBasic;
    @BindView(R.id.imgPerGoal)
    ImageView imgPerGoal;
    @BindView(R.id.tvPerGoal)
    TextView tvPerGoal;
    @BindView(R.id.imgPlanMsg)
    ImageView imgPlanMsg;
    @BindView(R.id.tvPlanMsg)
    TextView tvPlanMsg;
    @BindView(R.id.flLayout)
    FrameLayout flLayout;
    /**
     * Replaced by a new transaction on every switch, because a committed transaction cannot be
     * reused.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * The tab fragments are created lazily and then cached, so going back to a tab reuses the same
     * instance.
     */
    private Fragment basicMsgFragment, perGoalFragment, planMsgFragment, currentFragment;

    private String proId = "";
    private ProjectMsgPresenter projectMsgPresenter;
    private LoadDataView loadDataView;
    private ProjectMsgProtocol protocol;
    /**
     * Holds -1 until the first tab is chosen; after that it holds 0, 1 or 2 for basic, goal or
     * plan.
     */
    private int checkItem = -1;

    public static ProMsgFragment newInstance(String proId) {
        Bundle bundle = new Bundle();
        bundle.putString("proId", proId);
        ProMsgFragment proMsg = new ProMsgFragment();
        proMsg.setArguments(bundle);
        return proMsg;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        proId = getArguments().getString("proId");
        projectMsgPresenter = new ProjectMsgPresenter();

    }

    @Override
    protected void getLoadView(LoadDataView view) {
        this.loadDataView = view;
    }

    @Override
    protected void initData() {
        LogUtils.show("项目ID--", proId + "");
        loadDataView.changeStatusView(ViewStatus.START);
        Map<String, String> map = new HashMap<>();
        // The request parameter is named "proid", and its value is the id taken from the
        // arguments.
        map.put("proid", proId);
        projectMsgPresenter.getProDetailMsg(map, new ProjectMsgIView() {
            @Override
            public void getProjectMsgOnSuccess(ProjectMsgProtocol projectMsgProtocol) {
                loadDataView.changeStatusView(ViewStatus.SUCCESS);
                // The protocol must be stored before the click below, because changeCheck builds
                // every child fragment from it.
                protocol = projectMsgProtocol;
                initFragmentTransaction();
                // Goes through the bound click listener into onViewClick, so changeCheck(0) opens
                // the basic-information tab.
                layoutBasic.performClick();
                // Sends the project's proj object to subscribers of the GET_PRO_TITLE tag.
                EventBus.getDefault().post(projectMsgProtocol.proj, AppConstatns.GET_PRO_TITLE);
            }

            @Override
            public void getProjectMsgOnFailure(String message) {
                // A server-side failure and an invalid login both show the generic failure state,
                // while a network failure gets its own state.
                loadDataView.changeStatusView(ViewStatus.FAILURE);

            }

            @Override
            public void onNetworkFailure(String message) {
                loadDataView.changeStatusView(ViewStatus.NOTNETWORK);

            }

            @Override
            public void onLoginInvalid(String message) {
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                // Besides showing failure, an invalid login also triggers the base class's
                // showLoginOther.
                showLoginOther();
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_pro_msg;
    }

    /**
     * Maps each tab layout to the index that changeCheck expects: basic 0, goal 1, plan 2.
     */
    @OnClick({R.id.layoutBasic, R.id.layoutPer, R.id.layoutPlan})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layoutBasic:
                changeCheck(0);
                break;
            case R.id.layoutPer:
                changeCheck(1);
                break;
            case R.id.layoutPlan:
                changeCheck(2);
                break;

        }
    }

    private void initFragmentTransaction() {
        fragmentTransaction = getChildFragmentManager().beginTransaction();
    }

    private void changeCheck(int i) {
        // Clicking the tab that is already open does nothing. For example, with checkItem 1, a tap
        // on layoutPer returns early and the child is not replaced again. The very first call,
        // with checkItem -1, always goes through.
        if (checkItem != -1) {
            if (checkItem == i) {
                return;
            }
        }
        checkItem = i;
        // All three tabs are reset to grey and unselected, then only the chosen one is highlighted
        // below.
        clearCheck();
        int color = ContextCompat.getColor(getActivity(), R.color.colorPrimary);
        switch (checkItem) {
            case 0:
                if (basicMsgFragment == null) {
                    basicMsgFragment = ProjectBasicFragment.newInstance(protocol);
                }
                imgBasicMsg.setSelected(true);
                tvBasicMsg.setTextColor(color);
                switchFragment(basicMsgFragment);
                break;
            case 1:
                if (perGoalFragment == null) {
                    perGoalFragment = PerformanceGoalFragment.newInstance(protocol);
                }
                imgPerGoal.setSelected(true);
                tvPerGoal.setTextColor(color);
                switchFragment(perGoalFragment);
                break;
            case 2:
                if (planMsgFragment == null) {
                    planMsgFragment = PlanMsgFragment.newInstance(protocol);
                }
                imgPlanMsg.setSelected(true);
                tvPlanMsg.setTextColor(color);
                switchFragment(planMsgFragment);
                break;
        }
    }

    //    切换Fragment
    public void switchFragment(Fragment targetFragment) {
        // A new transaction is started each time, because the previous one was consumed by its
        // commit.
        initFragmentTransaction();
        // replace removes whatever child was in flLayout. commitAllowingStateLoss lets the switch
        // happen even after the fragment state has been saved, but the change may then be lost if
        // that state is restored.
        fragmentTransaction.replace(R.id.flLayout, targetFragment).commitAllowingStateLoss();
    }

    private void clearCheck() {
        // The unselected colour is applied to all three icon and text pairs.
        int color = ContextCompat.getColor(getActivity(), R.color.color_3c3c3c);
        imgBasicMsg.setSelected(false);
        tvBasicMsg.setTextColor(color);
        imgPerGoal.setSelected(false);
        tvPerGoal.setTextColor(color);
        imgPlanMsg.setSelected(false);
        tvPlanMsg.setTextColor(color);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter once the view is gone.
        projectMsgPresenter.destroy();
    }

}
