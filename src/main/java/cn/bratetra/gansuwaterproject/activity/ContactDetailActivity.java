/*
 * Shows one contact taken from the intent, with buttons to dial, write an email or chat.
 * BaseActivity runs initView before initData, so bean is read first and initData can then fill the
 * text fields from it. The dial and email buttons open other apps through implicit intents and
 * stop with a toast when the value is empty. The message button opens ChatActivity for the
 * contact's username.
 */
package cn.bratetra.gansuwaterproject.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.base.BaseActivity;
import cn.bratetra.gansuwaterproject.im.activity.ChatActivity;
import cn.bratetra.gansuwaterproject.protocol.ContactProtocol;
import cn.bratetra.gansuwaterproject.utils.ToastUtils;
import cn.bratetra.gansuwaterproject.view.LoadDataView;
import cn.bratetra.gansuwaterproject.widget.BKToolbar;
import cn.bratetra.gansuwaterproject.widget.TextImageView;

/**
 * 联系人详情：显示联系人信息，可打电话、发邮件、发消息。联系人由通讯录以 "chat_bean" 传入。
 */
public class ContactDetailActivity extends BaseActivity {

    @BindView(R.id.toolBar)
    BKToolbar toolBar;
    @BindView(R.id.imgHead)
    TextImageView imgHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvSendMsg)
    TextView tvSendMsg;
    @BindView(R.id.tvCall)
    TextView tvCall;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    /**
     * Set in initView from the "chat_bean" extra; every click handler and initData read from it.
     */
    private ContactProtocol.ContactRecordsBean bean;

    @Override
    protected int layoutId() {
        return R.layout.activity_contact_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        bean = (ContactProtocol.ContactRecordsBean) getIntent().getSerializableExtra("chat_bean");
        toolBar.getBtnLeft().setOnClickListener(v -> finish());
        tvCall.setOnClickListener(v -> {
            // TextUtils.isEmpty is true for both null and "", so either case gives the toast.
            if (TextUtils.isEmpty(bean.phone)) {
                ToastUtils.showShort(this, "暂无联系电话");
                return;
            }
            // ACTION_DIAL opens the dialer with the number filled in; the user still places the
            // call, so no call permission is needed.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.phone)));
        });
        tvEmail.setOnClickListener(v -> {
            if (TextUtils.isEmpty(bean.email)) {
                ToastUtils.showShort(this, "暂无邮箱");
                return;
            }
            // ACTION_SENDTO with a mailto: URI is answered only by apps that handle email
            // addresses.
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + bean.email)));
        });
        // 与会话列表打开聊天时使用相同的 extra
        tvSendMsg.setOnClickListener(v -> startActivity(new Intent(this, ChatActivity.class)
                .putExtra("targetId", bean.username)
                .putExtra("conv_title", bean.nickname)));
    }

    @Override
    protected ViewGroup loadDataViewLayout() {
        return null;
    }

    @Override
    protected void getLoadView(LoadDataView loadDataView) {

    }

    @Override
    protected void initData() {
        // The nickname feeds both the head view and the name line.
        imgHead.setText(bean.nickname);
        tvName.setText(bean.nickname);
        // Only null is replaced with "无"; an empty string is shown as an empty line.
        tvUnit.setText(bean.unitName == null ? "无" : bean.unitName);
        tvDepartment.setText(bean.deptName == null ? "无" : bean.deptName);
        tvPosition.setText(bean.position == null ? "无" : bean.position);
        tvPhone.setText(bean.phone == null ? "无" : bean.phone);
        tvEmail.setText(bean.email == null ? "无" : bean.email);
    }
}
