// Stand-in for CityPickerView's CityPicker: a dialog with province and city number pickers over the
// app's assets/city.json; confirm reports the chosen province and city.
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Province and city picker made by its {@link Builder} and shown with {@link #show()}.
 */
public class CityPicker {
    private final Context context;
    private String title = "";
    private int titleBackgroundColor = Color.DKGRAY;
    private int titleTextColor = Color.WHITE;
    private int confirmTextColor = Color.WHITE;
    private int cancelTextColor = Color.WHITE;
    private String province;
    private String city;
    private boolean provinceCyclic = true;
    private boolean cityCyclic = true;
    private int padding;
    private OnCityItemClickListener listener;

    private String[] provinces;
    private String[][] cities;

    private CityPicker(Context context) {
        this.context = context;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /** Opens the picker on the given province and city. */
    public void show() {
        loadCities();
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(true);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(titleBackgroundColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消", cancelTextColor);
        TextView titleView = barText(title, titleTextColor);
        titleView.setGravity(Gravity.CENTER);
        TextView confirm = barText("确定", confirmTextColor);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        wheels.setPadding(padding, padding, padding, padding);
        // Two platform NumberPickers take the place of the library's wheel views, so the wheel
        // look settings in the builder have nothing to act on.
        final NumberPicker provincePicker = new NumberPicker(context);
        final NumberPicker cityPicker = new NumberPicker(context);
        wheels.addView(provincePicker);
        wheels.addView(cityPicker);
        root.addView(wheels);

        setValues(provincePicker, provinces, indexOf(provinces, province), provinceCyclic);
        setValues(cityPicker, cities[provincePicker.getValue()],
                indexOf(cities[provincePicker.getValue()], city), cityCyclic);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setValues(cityPicker, cities[newVal], 0, cityCyclic);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    String[] shownCities = cities[provincePicker.getValue()];
                    listener.onSelected(provinces[provincePicker.getValue()],
                            shownCities.length == 0 ? "" : shownCities[cityPicker.getValue()], "");
                }
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }

    /** Reads the provinces and their cities from assets/city.json, once. */
    private void loadCities() {
        if (provinces != null) {
            return;
        }
        try (InputStream in = context.getAssets().open("city.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            JSONArray list = new JSONObject(out.toString("UTF-8")).getJSONArray("provinces");
            if (list.length() == 0) {
                throw new IllegalStateException("city.json has no provinces");
            }
            provinces = new String[list.length()];
            cities = new String[list.length()][];
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                provinces[i] = item.getString("provinceName");
                JSONArray citys = item.optJSONArray("citys");
                int count = citys == null ? 0 : citys.length();
                cities[i] = new String[count];
                for (int j = 0; j < count; j++) {
                    cities[i][j] = citys.getJSONObject(j).getString("citysName");
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("city.json cannot be read", e);
        }

    }

    private void setValues(NumberPicker picker, String[] values, int value, boolean cyclic) {
        String[] shown = values.length == 0 ? new String[]{""} : values;
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(shown.length - 1);
        picker.setDisplayedValues(shown);
        picker.setValue(value);
        picker.setWrapSelectorWheel(cyclic);
    }

    private static int indexOf(String[] values, String value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                return i;
            }
        }
        return 0;
    }

    private TextView barText(String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(30, 30, 30, 30);
        return view;
    }

    /**
     * Told the picker's outcome.
     */
    public interface OnCityItemClickListener {
        /** The chosen province, city and district ("" here). */
        void onSelected(String... names);

        void onCancel();
    }

    /**
     * Builder of the picker.
     */
    public static class Builder {
        private final CityPicker picker;

        public Builder(Context context) {
            picker = new CityPicker(context);
        }

        /** The number pickers keep the platform look. */
        public Builder textSize(int textSize) {
            return this;
        }

        public Builder title(String title) {
            picker.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            picker.titleBackgroundColor = Color.parseColor(color);
            return this;
        }

        public Builder titleTextColor(String color) {
            picker.titleTextColor = Color.parseColor(color);
            return this;
        }

        public Builder confirTextColor(String color) {
            picker.confirmTextColor = Color.parseColor(color);
            return this;
        }

        public Builder cancelTextColor(String color) {
            picker.cancelTextColor = Color.parseColor(color);
            return this;
        }

        /** The one shown first. */
        public Builder province(String province) {
            picker.province = province;
            return this;
        }

        /** The one shown first. */
        public Builder city(String city) {
            picker.city = city;
            return this;
        }

        /** The number pickers keep the platform look. */
        public Builder textColor(int color) {
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            picker.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            picker.cityCyclic = cyclic;
            return this;
        }

        /** This picker has no district column. */
        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        /** The number pickers keep the platform look. */
        public Builder visibleItemsCount(int count) {
            return this;
        }

        /** This picker shows only those two. */
        public Builder onlyShowProvinceAndCity(boolean onlyProvinceAndCity) {
            return this;
        }

        public Builder itemPadding(int padding) {
            picker.padding = padding;
            return this;
        }

        public CityPicker build() {
            return picker;
        }
    }
}
