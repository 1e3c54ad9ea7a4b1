/*
 * A dialog that lets the user pick one of two navigation map modes with a radio group and reports
 * the choice on confirm. The chosen mode lives in mType, which starts as BaiDu and is updated by
 * onCheckedChanged. Confirm dismisses the dialog and then passes mType to the listener set through
 * setOnButtonClickListener, while cancel only dismisses. Views are inflated and wired in onCreate,
 * so nothing is attached before the dialog is created.
 */
package cn.bratetra.gansuwaterproject.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import cn.bratetra.gansuwaterproject.R;

/**
 * 导航方式dialog
 */

public class NaviWaysDialog extends Dialog implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {


    private Context mContext;

    NaviType mType; //当前地图模式

    public NaviWaysDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        // This default is what gets reported if the user confirms without touching the radio
        // group.
        this.mType = NaviType.BaiDu;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_button:
                dismiss();
                if (mListener != null) {
                    // The listener runs after dismiss has been called; with no listener set,
                    // confirm simply closes the dialog.
                    mListener.goToNavi(mType);
                }
                break;
            case R.id.cancel_button:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * The type here is the nested OnClickListener interface declared below, not
     * View.OnClickListener.
     */
    private OnClickListener mListener;

    public void setOnButtonClickListener(OnClickListener listener) {
        this.mListener = listener;
    }

    public interface OnClickListener {
        void goToNavi(NaviType type);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.navi_dialog_confirm, null);
        setContentView(view);
        ((RadioGroup) view.findViewById(R.id.map_ways)).setOnCheckedChangeListener(this);
        Button cancelButton = view.findViewById(R.id.cancel_button);
        Button confirmButton = view.findViewById(R.id.confirm_button);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }


    public enum NaviType {
        BaiDu,  //百度地图模式
        GaoDe; //高德地图模式
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.rb_baidu:
                this.mType = NaviType.BaiDu;
                break;
            case R.id.rb_gaode:
                this.mType = NaviType.GaoDe;
                break;
            default:
                // Any other id, including the -1 that RadioGroup passes when its check is cleared,
                // falls back to BaiDu.
                this.mType = NaviType.BaiDu;
                break;
        }
    }

}
