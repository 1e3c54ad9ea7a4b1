/*
 * A dialog for entering an opinion. Its title shows one of two labels depending on type, a radio
 * group sets a pass or no-pass status, and an EditText supplies the opinion text. The text-watcher
 * and radio callbacks keep content and status current. Confirm hands both to the listener only
 * when content is non-empty, and shows a toast otherwise. Unlike cancel, confirm does not dismiss
 * the dialog, so the listener decides when to close it.
 */
package cn.bratetra.gansuwaterproject.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.utils.ToastUtils;

public class ProReportDialog extends Dialog implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, TextWatcher {

    private OnClickListener mListener;
    private Context mContext;

    /**
     * Content starts empty, so confirming before any typing is rejected.
     */
    private String content = "";
    /**
     * 0 means pass and 1 means no pass, as set in onCheckedChanged; status stays 0 until a button
     * is checked.
     */
    private int status = 0;
    private int type = 0;

    public ProReportDialog(@NonNull Context context, int themeResId, int type) {
        super(context, themeResId);
        this.mContext = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_project_check, null);
        setContentView(view);
        Button cancelButton = view.findViewById(R.id.cancel_button);
        Button confirmButton = view.findViewById(R.id.confirm_button);
        RadioButton rbBaidu = view.findViewById(R.id.rb_baidu);
        RadioButton rbGaode = view.findViewById(R.id.rb_gaode);
        RadioGroup radioGroup = view.findViewById(R.id.radioGroup);
        TextView textView = view.findViewById(R.id.tvTitle);
        // Type 1 picks the first title, and any other value, including 0, picks the second.
        if (type == 1) {
            textView.setText("审核意见");
        } else {
            textView.setText("复核意见");
        }
        radioGroup.setOnCheckedChangeListener(this);
        EditText etConent = view.findViewById(R.id.etContent);
        etConent.addTextChangedListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    public void setOnButtonClickListener(OnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_button:
                // Only a truly empty string is rejected; whitespace-only text passes because
                // content is not trimmed.
                if (content.isEmpty()) {
                    ToastUtils.showShort(mContext, "意见内容不能为空");
                    break;
                }

                if (mListener != null) {
                    // The dialog stays open after this callback, and with no listener set, confirm
                    // does nothing beyond the empty check.
                    mListener.proCallBack(content, status);
                }
                break;
            case R.id.cancel_button:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnClickListener {
        void proCallBack(String content, int status);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_no_pass:
                status = 1;
                break;
            case R.id.rb_pass:
                status = 0;
                break;
            default:
                // Unknown ids, including -1 when the check is cleared, reset status to the pass
                // value 0.
                status = 0;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each edit overwrites content with the whole current text, so content mirrors the field
        // at confirm time.
        content = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
