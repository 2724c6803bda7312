// Stand-in for JZXiang TimePickerDialog's OnDateSetListener: receives the chosen time.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

/**
 * Told the time chosen in a {@link TimePickerDialog}, in milliseconds.
 */
public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
