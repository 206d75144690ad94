/*
 * Lets the user pick a month, day, hour and minute and returns the choice as a Date. onCreate
 * fills four NumberPickers from the creation time held in now. Each change updates the preview
 * text through getDate, and the sure button passes getDate's result to the listener before
 * dismissing. getDate builds the date in now's year. When the picked moment is earlier than now
 * and yearLimt is positive, it moves the date to the next year.
 */
package com.obveria.jindal.widget.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.obveria.jindal.R;
import com.obveria.jindal.widget.timepicker.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 时间选择框：月、日、时、分，点“确定”把选中的时间交给 OnSureLisener
 */
public class DatePickDialog extends Dialog implements NumberPicker.OnValueChangeListener {
    private int yearLimt;
    private String messageFormat = "yyyy-MM-dd HH:mm";
    private OnSureLisener onSureLisener;
    private NumberPicker monthNp, dayNp, hourNp, minuteNp;
    private TextView messageTv;
    /**
     * Creation time with seconds and milliseconds zeroed, so a pick of the same minute is not
     * earlier than it and stays in this year.
     */
    private final Calendar now = Calendar.getInstance();

    public DatePickDialog(Context context) {
        super(context);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
    }

    /**
     * 可选的年份：今年起往后 yearLimt 年
     */
    public void setYearLimt(int yearLimt) {
        this.yearLimt = yearLimt;
    }

    /**
     * 只有月、日、时、分一种
     */
    public void setType(DateType type) {
    }

    public void setMessageFormat(String messageFormat) {
        this.messageFormat = messageFormat;
    }

    public void setOnSureLisener(OnSureLisener onSureLisener) {
        this.onSureLisener = onSureLisener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_pick);
        messageTv = findViewById(R.id.date_pick_message);
        monthNp = picker(R.id.date_pick_month, 1, 12, now.get(Calendar.MONTH) + 1);
        // The day range starts from the current month's length, e.g. 30 in April.
        dayNp = picker(R.id.date_pick_day, 1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH));
        hourNp = picker(R.id.date_pick_hour, 0, 23, now.get(Calendar.HOUR_OF_DAY));
        minuteNp = picker(R.id.date_pick_minute, 0, 59, now.get(Calendar.MINUTE));
        showMessage();
        findViewById(R.id.date_pick_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSureLisener != null) {
                    onSureLisener.onSure(getDate().getTime());
                }
                dismiss();
            }
        });
        findViewById(R.id.date_pick_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private NumberPicker picker(int id, int min, int max, int value) {
        NumberPicker np = findViewById(id);
        np.setMinValue(min);
        np.setMaxValue(max);
        np.setValue(value);
        np.setOnValueChangedListener(this);
        return np;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker == monthNp) {
            // 换月时日的上限随之改变
            Calendar c = getDate();
            // The day is set to 1 before the month changes, so a day such as 31 cannot roll the
            // date into the following month when moving to a shorter one.
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.MONTH, newVal - 1);
            // The new maximum is that month's length in getDate's year, e.g. 29 for February in a
            // leap year.
            dayNp.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        showMessage();
    }

    /**
     * 选中的时间：今年的这一时刻，已过去时为明年（不超出年份限制）
     */
    private Calendar getDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(now.get(Calendar.YEAR), monthNp.getValue() - 1, 1, hourNp.getValue(), minuteNp.getValue());
        // The day is clamped to the month's length, e.g. day 31 with June gives June 30.
        c.set(Calendar.DAY_OF_MONTH, Math.min(dayNp.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // For example, with now in March, picking any January time gives next year's date; with
        // yearLimt 0 the date stays in this year.
        if (c.before(now) && yearLimt > 0) {
            c.add(Calendar.YEAR, 1);
        }
        return c;
    }

    private void showMessage() {
        // The preview uses messageFormat, so a format set after onCreate takes effect only at the
        // next picker change.
        messageTv.setText(new SimpleDateFormat(messageFormat).format(getDate().getTime()));
    }
}
