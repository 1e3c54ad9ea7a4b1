/*
 * A ListView that measures itself tall enough to show every row by replacing the height constraint
 * in onMeasure, for use inside another scrolling container.
 */
package cn.bratetra.gansuwaterproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class NoScrollListView extends ListView {
    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //使用AT_MOST, 根据MeasureSpec.AT_MOST模式，
        //指定空间大小等于控件大小，
        //为了避免父控件影响，使用1/4 Integer.MAX_VALUE值
        heightMeasureSpec=View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two
        // bits store the mode; AT_MOST with that size lets ListView add up the heights of all its
        // rows.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
