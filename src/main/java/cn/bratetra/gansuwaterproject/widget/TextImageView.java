/*
 * Draws a filled circle in the primary colour with one white letter centred on it, on top of the
 * normal ImageView content. setText keeps only the first character and requests a redraw. onDraw
 * skips the circle entirely while that character is empty.
 */
package cn.bratetra.gansuwaterproject.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.bratetra.gansuwaterproject.R;

/**
 * 头像：在主题色圆上画出所给文字的第一个字
 */
public class TextImageView extends ImageView {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public TextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        // substring(0, 1) keeps the first UTF-16 unit. Null and empty both give an empty string,
        // which draws nothing.
        this.text = TextUtils.isEmpty(text) ? "" : text.substring(0, 1);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (text.isEmpty()) return;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The smaller half-side is the radius, so the circle fits inside a non-square view.
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, circlePaint);
        textPaint.setTextSize(radius);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Moves the baseline so the glyph's vertical middle sits at cy. Example: ascent -10 and
        // descent 3 put the baseline at cy + 3.5.
        canvas.drawText(text, cx, cy - (metrics.ascent + metrics.descent) / 2, textPaint);
    }
}
