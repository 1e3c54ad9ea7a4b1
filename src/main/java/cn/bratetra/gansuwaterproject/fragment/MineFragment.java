/*
 * Shows the signed-in user's nickname and unit from stored preferences and handles three taps:
 * sign out, open FocusActivity and open ModifyMsgActivity. onViewClick is wired to the three views
 * by the generated binding and picks the action from the tapped view's id. Nothing is loaded over
 * the network, so getLoadView and initData do nothing.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.activity.FocusActivity;
import cn.bratetra.gansuwaterproject.activity.ModifyMsgActivity;
import cn.bratetra.gansuwaterproject.activity.SplashActivity;
import cn.bratetra.gansuwaterproject.base.BaseFragment;
import cn.bratetra.gansuwaterproject.constants.SPTool;
import cn.bratetra.gansuwaterproject.utils.DialogUtils;
import cn.bratetra.gansuwaterproject.view.LoadDataView;
import cn.bratetra.gansuwaterproject.constants.AppConstatns;

public class MineFragment extends BaseFragment {


    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserUnit)
    TextView tvUserUnit;

    public MineFragment() {
        // Required empty public constructor
    }


    @Override
    protected int layoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The values are read only here, so the text stays as it was while this view exists.
        tvUserName.setText(SPTool.getStringValue(AppConstatns.KEY_DEFAULT_USER_NICK_NAME));
        tvUserUnit.setText(SPTool.getStringValue(AppConstatns.KEY_DEFAULT_USER_UNIT));
    }

    @Override
    protected void getLoadView(LoadDataView loadDataView) {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btExit, R.id.layoutInquire, R.id.layoutModify})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btExit:
                // Sign-out happens only after the user confirms. It logs out of the messaging SDK,
                // clears every stored preference, starts SplashActivity, and finishes the host
                // activity so Back cannot return to it.
                DialogUtils.generalDialog(getActivity(), "确认退出当前账号吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JMessageClient.logout();
                        SPTool.clearAllValue(getActivity());
                        startActivity(new Intent(getActivity(), SplashActivity.class));
                        getActivity().finish();
                    }
                });

                break;
            case R.id.layoutInquire:
                startActivity(new Intent(getActivity(), FocusActivity.class));
                break;
            case R.id.layoutModify:
                startActivity(new Intent(getActivity(), ModifyMsgActivity.class));

                break;
        }
    }
}
