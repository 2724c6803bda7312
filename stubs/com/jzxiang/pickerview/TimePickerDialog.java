// Stand-in for JZXiang's TimePickerDialog: a support DialogFragment with year (and month and day)
// number pickers kept within a minimum and maximum time; the sure button reports the chosen time
// in milliseconds.
package com.jzxiang.pickerview;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * Date picker dialog made by its {@link Builder}.
 */
public class TimePickerDialog extends DialogFragment {
    private OnDateSetListener callBack;
    private String cancelText = "Cancel";
    private String sureText = "OK";
    private String titleText = "";
    private String yearText = "";
    private String monthText = "";
    private String dayText = "";
    private boolean cyclic;
    private long minMillseconds;
    private long maxMillseconds = Long.MAX_VALUE;
    private long currentMillseconds = System.currentTimeMillis();
    private int themeColor = Color.DKGRAY;
    private Type type = Type.YEAR_MONTH_DAY;

    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(getContext());
        bar.setBackgroundColor(themeColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(cancelText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = barText(titleText);
        title.setGravity(Gravity.CENTER);
        TextView sure = barText(sureText);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onDateSet(TimePickerDialog.this, getChosenMillseconds());
                }
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);
        root.addView(bar);

        LinearLayout pickers = new LinearLayout(getContext());
        pickers.setGravity(Gravity.CENTER);
        Calendar current = calendar(currentMillseconds);
        Calendar min = calendar(minMillseconds);
        Calendar max = calendar(maxMillseconds);
        yearPicker = picker(pickers, yearText);
        yearPicker.setMinValue(min.get(Calendar.YEAR));
        yearPicker.setMaxValue(max.get(Calendar.YEAR));
        yearPicker.setValue(current.get(Calendar.YEAR));
        // Only YEAR_MONTH_DAY adds month and day pickers here, and every other type shows the year
        // alone, while the library's dialog also shows hour and minute columns for the types that
        // name them.
        if (type == Type.YEAR_MONTH_DAY) {
            monthPicker = picker(pickers, monthText);
            dayPicker = picker(pickers, dayText);
            NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    updateRanges();
                }
            };
            yearPicker.setOnValueChangedListener(onChange);
            monthPicker.setOnValueChangedListener(onChange);
            monthPicker.setMinValue(1);
            monthPicker.setMaxValue(12);
            monthPicker.setValue(current.get(Calendar.MONTH) + 1);
            dayPicker.setMinValue(1);
            dayPicker.setMaxValue(31);
            dayPicker.setValue(current.get(Calendar.DAY_OF_MONTH));
            updateRanges();
        }
        applyCyclic(yearPicker);
        root.addView(pickers);
        return root;
    }

    /** Limits month and day to the days that exist and lie within the minimum and maximum. */
    private void updateRanges() {
        Calendar min = calendar(minMillseconds);
        Calendar max = calendar(maxMillseconds);
        int year = yearPicker.getValue();
        monthPicker.setMinValue(year == min.get(Calendar.YEAR) ? min.get(Calendar.MONTH) + 1 : 1);
        monthPicker.setMaxValue(year == max.get(Calendar.YEAR) ? max.get(Calendar.MONTH) + 1 : 12);
        int month = monthPicker.getValue();
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean minMonth = year == min.get(Calendar.YEAR) && month == min.get(Calendar.MONTH) + 1;
        boolean maxMonth = year == max.get(Calendar.YEAR) && month == max.get(Calendar.MONTH) + 1;
        dayPicker.setMinValue(minMonth ? min.get(Calendar.DAY_OF_MONTH) : 1);
        dayPicker.setMaxValue(maxMonth ? Math.min(days, max.get(Calendar.DAY_OF_MONTH)) : days);
        applyCyclic(monthPicker);
        applyCyclic(dayPicker);
    }

    /** Set after the range, which older platforms let decide the wrapping. */
    private void applyCyclic(NumberPicker picker) {
        picker.setWrapSelectorWheel(cyclic);
    }

    /** The current time with the chosen fields put in, kept within the minimum and maximum. */
    private long getChosenMillseconds() {
        Calendar chosen = calendar(currentMillseconds);
        if (type == Type.YEAR_MONTH_DAY) {
            chosen.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
        } else {
            chosen.set(Calendar.YEAR, yearPicker.getValue());
        }
        return Math.max(minMillseconds, Math.min(maxMillseconds, chosen.getTimeInMillis()));
    }

    /**
     * Each column is a platform NumberPicker whose formatter appends the unit text, unlike the
     * library's own wheel views.
     */
    private NumberPicker picker(LinearLayout parent, final String unit) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value + unit;
            }
        });
        parent.addView(picker);
        return picker;
    }

    private TextView barText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(30, 30, 30, 30);
        return view;
    }

    private static Calendar calendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * Builder of the dialog.
     */
    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setCallBack(OnDateSetListener listener) {
            dialog.callBack = listener;
            return this;
        }

        public Builder setCancelStringId(String cancel) {
            dialog.cancelText = cancel;
            return this;
        }

        public Builder setSureStringId(String sure) {
            dialog.sureText = sure;
            return this;
        }

        public Builder setTitleStringId(String title) {
            dialog.titleText = title;
            return this;
        }

        public Builder setYearText(String year) {
            dialog.yearText = year;
            return this;
        }

        public Builder setMonthText(String month) {
            dialog.monthText = month;
            return this;
        }

        public Builder setDayText(String day) {
            dialog.dayText = day;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            dialog.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            dialog.minMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            dialog.maxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            dialog.currentMillseconds = millseconds;
            return this;
        }

        /** The colour of the title bar. */
        public Builder setThemeColor(int color) {
            dialog.themeColor = color;
            return this;
        }

        public Builder setType(Type type) {
            dialog.type = type;
            return this;
        }

        /** The number pickers keep the platform look. */
        public Builder setWheelItemTextNormalColor(int color) {
            return this;
        }

        /** The number pickers keep the platform look. */
        public Builder setWheelItemTextSelectorColor(int color) {
            return this;
        }

        /** The number pickers keep the platform look. */
        public Builder setWheelItemTextSize(int size) {
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
