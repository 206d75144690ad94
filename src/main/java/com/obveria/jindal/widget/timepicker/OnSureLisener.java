/*
 * Receives the picked moment from DatePickDialog, as built by its getDate, before the dialog
 * closes.
 */
package com.obveria.jindal.widget.timepicker;

import java.util.Date;

/**
 * 时间选择框点“确定”时的回调
 */
public interface OnSureLisener {
    void onSure(Date date);
}
