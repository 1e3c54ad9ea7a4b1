/*
 * Builds a dialog with three number pickers for year, month and day. The constructor's flags
 * choose which columns are visible. Changing the year or month shortens or lengthens the day
 * column to fit that month. On OK, the three values are read into a Calendar and the listener gets
 * the date together with the finest visible field.
 */
package cn.bratetra.gansuwaterproject.widget;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 年/月/日选择对话框，显示哪几列由构造参数决定；确定时把选中的日期交给监听者
 */
public class DateTimeDialogOnlyYMD extends AlertDialog {

    public interface MyOnDateSetListener {
        /**
         * field is the finest column shown: Calendar.YEAR, Calendar.MONTH or
         * Calendar.DAY_OF_MONTH.
         */
        void onDateSet(Date date, int field);
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;

    public DateTimeDialogOnlyYMD(Context context, final MyOnDateSetListener listener,
                                 boolean isDayVisible, boolean isMonthVisible, boolean isYearVisible) {
        super(context);
        Calendar today = Calendar.getInstance();
        // Years run from 2000 to five years past the current year, starting on the current year.
        yearPicker = picker(context, 2000, today.get(Calendar.YEAR) + 5, today.get(Calendar.YEAR), isYearVisible);
        // Months are shown 1 to 12, while Calendar counts from 0, hence the -1 where the values
        // are read back.
        monthPicker = picker(context, 1, 12, today.get(Calendar.MONTH) + 1, isMonthVisible);
        dayPicker = picker(context, 1, today.getActualMaximum(Calendar.DAY_OF_MONTH), today.get(Calendar.DAY_OF_MONTH), isDayVisible);
        // 年、月变化时更新当月天数
        NumberPicker.OnValueChangeListener updateDays = (picker, oldVal, newVal) -> {
            // Example: choosing February 2023 sets the day maximum to 28, and NumberPicker lowers
            // a selected 31 to 28. clear() keeps leftover time fields from affecting the month
            // length.
            Calendar month = Calendar.getInstance();
            month.clear();
            month.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
            dayPicker.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        };
        yearPicker.setOnValueChangedListener(updateDays);
        monthPicker.setOnValueChangedListener(updateDays);

        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.addView(yearPicker);
        layout.addView(monthPicker);
        layout.addView(dayPicker);
        setView(layout);
        setTitle(isMonthVisible ? "请选择日期" : "请选择年份");
        // Day visible gives DAY_OF_MONTH, else month visible gives MONTH, else YEAR. A hidden
        // column still holds today's value and still goes into the date.
        final int field = isDayVisible ? Calendar.DAY_OF_MONTH : isMonthVisible ? Calendar.MONTH : Calendar.YEAR;
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> {
            Calendar date = Calendar.getInstance();
            date.clear();
            date.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
            // listener is called without a null check, so it must be non-null.
            listener.onDateSet(date.getTime(), field);
        });
        // A null listener makes Cancel just close the dialog.
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
    }

    /**
     * 已显示则关闭，否则显示
     */
    public void hideOrShow() {
        if (isShowing()) dismiss();
        else show();
    }

    private static NumberPicker picker(Context context, int min, int max, int value, boolean visible) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setVisibility(visible ? View.VISIBLE : View.GONE);
        return picker;
    }
}
