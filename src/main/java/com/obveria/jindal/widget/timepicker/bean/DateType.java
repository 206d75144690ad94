package com.obveria.jindal.widget.timepicker.bean;

/**
 * 时间选择框显示哪些选项
 */
public enum DateType {
    /**
     * 月、日、时、分
     */
    TYPE_MDHM
}
