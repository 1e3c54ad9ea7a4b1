/*
 * Builds the title bar in code as a RelativeLayout of fixed height. A back label sits on the left
 * edge, the title is centred, and the right edge holds a text and an image button. The title,
 * right text and right icon come from the BKToolbar styleable attributes of the layout tag. The
 * right text and the icon are each shown only when their attribute is set. The getters expose the
 * child views so a screen can attach click handlers and change texts.
 */
package cn.bratetra.gansuwaterproject.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bratetra.gansuwaterproject.R;

/**
 * The screens' title bar: a back button on the left, the title in the middle, and on the right a
 * text (tbRightText) or an image button (tbRightIcon) where the layout gives one.
 */
public class BKToolbar extends RelativeLayout {

    private final TextView btnLeft;
    private final TextView tvTitle;
    private final TextView tvRight;
    private final ImageView btnRight;

    public BKToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.colorPrimary);
        // 48 dp converted to pixels. The side padding is a quarter of that, 12 dp, and is used for
        // both the left and right controls.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        int padding = height / 4;
        setMinimumHeight(height);

        btnLeft = text(context, "返回", 15);
        btnLeft.setPadding(padding, 0, padding, 0);
        // Each child gets the full bar height, so its centred text lines up vertically with the
        // others.
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(btnLeft, leftParams);

        tvTitle = text(context, null, 18);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(tvTitle, titleParams);

        tvRight = text(context, null, 15);
        tvRight.setPadding(padding, 0, padding, 0);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(tvRight, rightParams);

        btnRight = new ImageView(context);
        // Has a resource id, unlike the other children, so the icon can also be found by
        // R.id.btnRight.
        btnRight.setId(R.id.btnRight);
        btnRight.setPadding(padding, padding, padding, padding);
        // Built from the right text's parameters, so the icon takes the same right-hand slot.
        addView(btnRight, new LayoutParams(rightParams));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BKToolbar);
        tvTitle.setText(a.getString(R.styleable.BKToolbar_tbTitle));
        String rightText = a.getString(R.styleable.BKToolbar_tbRightText);
        tvRight.setText(rightText);
        // A missing or empty right text removes the view, so it takes no space and no taps.
        tvRight.setVisibility(TextUtils.isEmpty(rightText) ? GONE : VISIBLE);
        Drawable rightIcon = a.getDrawable(R.styleable.BKToolbar_tbRightIcon);
        btnRight.setImageDrawable(rightIcon);
        btnRight.setVisibility(rightIcon == null ? GONE : VISIBLE);
        a.recycle();
    }

    private TextView text(Context context, String text, int sizeSp) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        // setTextSize(float) takes scaled pixels, so the sizes passed in are sp.
        textView.setTextSize(sizeSp);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    public TextView getBtnLeft() {
        return btnLeft;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public ImageView getBtnRight() {
        return btnRight;
    }
}
