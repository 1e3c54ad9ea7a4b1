// Stand-in for com.gjiazhe.wavesidebar.WaveSideBar: an A-Z index bar drawn as a plain column of
// letters; touching a letter reports it to the OnSelectIndexItemListener.
package com.gjiazhe.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WaveSideBar extends View {

    private static final String[] INDEXES = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectIndexItemListener listener;
    private int selected = -1;

    public WaveSideBar(Context context, AttributeSet attrs) {
        // The attrs reach only View here; the library's WaveSideBar reads its sidebar_ XML
        // attributes, such as text color and size, from them, while this stub keeps gray 12sp
        // letters whatever the layout sets.
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Letter size in pixels. */
    public void setTextSize(float size) {
        paint.setTextSize(size);
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = (float) getHeight() / INDEXES.length;
        float x = getWidth() / 2f;
        for (int i = 0; i < INDEXES.length; i++) {
            float baseline = itemHeight * i + (itemHeight - paint.ascent() - paint.descent()) / 2;
            canvas.drawText(INDEXES[i], x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) (event.getY() / getHeight() * INDEXES.length);
                index = Math.max(0, Math.min(INDEXES.length - 1, index));
                if (index != selected) {
                    selected = index;
                    if (listener != null) {
                        listener.onSelectIndexItem(INDEXES[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selected = -1;
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }
}
