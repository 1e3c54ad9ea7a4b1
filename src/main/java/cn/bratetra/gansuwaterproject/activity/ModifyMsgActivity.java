/*
 * Lets the user change phone, email and position. initView wires the toolbar buttons, prefills
 * fields from SPTool, and opens a BottomListDialog over positionList when the position field is
 * tapped, while initData fills that list through UserPresenter. sendData posts all three values
 * with the logged-in user id and toasts the server's reply. The position sent is positionId, which
 * only a choice in the dialog sets, so the prefilled position text alone sends an empty position.
 */
package cn.bratetra.gansuwaterproject.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;

import cn.bratetra.gansuwaterproject.GWApplication;
import cn.bratetra.gansuwaterproject.IView.GeneralIView;
import cn.bratetra.gansuwaterproject.IView.UserPositionIView;
import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.base.BaseActivity;
import cn.bratetra.gansuwaterproject.constants.SPTool;
import cn.bratetra.gansuwaterproject.presenter.UserPresenter;
import cn.bratetra.gansuwaterproject.protocol.UserPositionProtocol;
import cn.bratetra.gansuwaterproject.utils.ToastUtils;
import cn.bratetra.gansuwaterproject.view.BottomListDialog;
import cn.bratetra.gansuwaterproject.view.LoadDataView;
import cn.bratetra.gansuwaterproject.widget.BKToolbar;
import cn.bratetra.gansuwaterproject.widget.progress.LSProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import cn.bratetra.gansuwaterproject.constants.AppConstatns;

public class ModifyMsgActivity extends BaseActivity {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etPosition)
    EditText etPosition;
    @BindView(R.id.toolBar)
    BKToolbar toolbar;

    private LSProgressDialog progressDialog;
    private UserPresenter userPresenter;
    /**
     * Shared by initData, which appends the server's positions, and the position dialog, which
     * reads it; a tap before the response arrives passes an empty list.
     */
    ArrayList<UserPositionProtocol> positionList;
    /**
     * Empty means no position was picked in this session; the prefilled position text does not set
     * it.
     */
    String positionId = "";

    @Override
    protected int layoutId() {
        return R.layout.activity_modify_msg;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        progressDialog = new LSProgressDialog(this);
        userPresenter = new UserPresenter();
        positionList = new ArrayList<>();
        // The left toolbar button closes the screen without saving, and the right one submits.
        toolbar.getBtnLeft().setOnClickListener(v -> finish());
        toolbar.getTvRight().setOnClickListener(v -> sendData());

        etPosition.setOnClickListener(view -> {
            // The dialog receives the field's current text and the shared list each time the field
            // is tapped, so positions that have loaded since the last tap are included.
            BottomListDialog bottomListDialog = new BottomListDialog(this, etPosition.getText().toString().trim(), "请选择职位", positionList);
            bottomListDialog.setOnItemClickListener(new BottomListDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The list index maps back to one entry: its name is shown and its id is kept
                    // for submission.
                    etPosition.setText(positionList.get(position).name);
                    positionId = positionList.get(position).id;
                }
            });
            bottomListDialog.show();
        });

        //初始化数据
        if (!SPTool.getStringValue(AppConstatns.KEY_USER_PHONE).isEmpty())
            etPhone.setText(SPTool.getStringValue(AppConstatns.KEY_USER_PHONE));
        if (!SPTool.getStringValue(AppConstatns.KEY_USER_EMAIL).isEmpty())
            etEmail.setText(SPTool.getStringValue(AppConstatns.KEY_USER_EMAIL));
        if (!SPTool.getStringValue(AppConstatns.KEY_USER_POSITION).isEmpty()) {
            etPosition.setText(SPTool.getStringValue(AppConstatns.KEY_USER_POSITION));
        }
    }

    @Override
    protected void initData() {
        userPresenter.getPositionList(new UserPositionIView() {
            @Override
            public void getUserPositionListOnSuccess(ArrayList<UserPositionProtocol> dataList) {
                // A null or empty response is reported as a failure and leaves positionList
                // unchanged.
                if (dataList != null && dataList.size() > 0) {
                    positionList.addAll(dataList);
                } else {
                    ToastUtils.showShort(ModifyMsgActivity.this, "获取职位列表失败");
                }
            }

            @Override
            public void getUserPositionListOnFailure(String msg) {
                ToastUtils.showShort(ModifyMsgActivity.this, msg);
            }

            @Override
            public void onNetworkFailure(String msg) {
                ToastUtils.showShort(ModifyMsgActivity.this, msg);
            }

            @Override
            public void onLoginInvalid(String msg) {
                // Invalid login is handed to showLoginOther rather than toasted.
                showLoginOther();
            }
        });
    }

    @Override
    protected ViewGroup loadDataViewLayout() {
        return null;
    }

    @Override
    protected void getLoadView(LoadDataView loadDataView) {

    }

    /**
     * 发送修改信息
     */
    private void sendData() {
        // Email is trimmed while phone is taken as typed, so surrounding spaces are sent as part
        // of the phone.
        String email = etEmail.getText().toString().trim();
        String phone = etPhone.getText().toString();
        // Submission needs at least one of email, phone or a picked position; with all three empty
        // it toasts and returns before the dialog is shown.
        if (email.isEmpty() && phone.isEmpty() && positionId.isEmpty()) {
            ToastUtils.showShort(this, "请至少选择一项修改内容");
            return;
        }
        if (progressDialog != null) {
            progressDialog.show();
        }
        // All four keys are always sent, with empty strings for values left blank; the id comes
        // from GWApplication rather than the cached user id.
        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("id", GWApplication.getIns().getLoginUserId());
        map.put("phone", phone);
        map.put("position", positionId);

        userPresenter.getModifyMsg(map, new GeneralIView() {
            @Override
            public void getDataOnSuccess(Object dataList) {
                // isShowing is checked because the callback may arrive after the dialog was
                // already closed.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // The success payload's toString() is shown as the message; the cached SPTool
                // values are not updated here.
                ToastUtils.showShort(ModifyMsgActivity.this, dataList.toString());
            }

            @Override
            public void getDataOnFailure(String msg) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                ToastUtils.showShort(ModifyMsgActivity.this, msg);
            }

            @Override
            public void onLoginInvalid(String msg) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                showLoginOther();
            }

            @Override
            public void onNetworkFailure(String msg) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                ToastUtils.showShort(ModifyMsgActivity.this, msg);
            }

        });
    }
}
