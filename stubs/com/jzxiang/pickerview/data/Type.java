// Stand-in for JZXiang TimePickerDialog's Type: which date fields the picker shows.
package com.jzxiang.pickerview.data;

/**
 * Fields shown by {@link com.jzxiang.pickerview.TimePickerDialog}.
 */
public enum Type {
    YEAR_MONTH_DAY,
    YEAR
}
