/*
 * Builds a bottom-anchored action sheet: a full-width dialog with an optional title, a list of
 * tappable text rows and a cancel row. Callers construct it, call create() to inflate the view and
 * build the dialog, then chain setters and addSheetItem, and finally call show(). Items are only
 * stored when added; show() turns them into TextViews, choosing each row's background from its
 * position and whether a title was set. Tapping a row passes its 1-based position to that item's
 * listener and then dismisses the dialog.
 */
package com.bralenor.matecommon.commondialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bralenor.matecommon.R;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog {

    private Context context;
    private Dialog dialog;
    private TextView titleView;
    private TextView cancelView;
    private ScrollView scrollView;
    private LinearLayout contentLayout;
    /**
     * The default display gives the sheet's minimum width and, for long lists, the half-screen
     * height cap.
     */
    private Display display;

    private List<SheetItem> items;
    //是否显示标题
    private boolean hasTitle = false;
    //item高度比例
    private float heightScale = 1;
    //字体大小
    int textSize = 18;

    /**
     * Only captures the context and display; create() must run before setTitle, setCancelable or
     * setCanceledOnTouchOutside, which use the views and dialog it builds.
     */
    public ActionSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public ActionSheetDialog create() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_actionsheet, null);
        //获取自定义Dialog布局
        view.setMinimumWidth(display.getWidth());
        //设置Dialog布局
        scrollView = view.findViewById(R.id.sLayout_content);
        contentLayout = view.findViewById(R.id.lLayout_content);
        titleView = view.findViewById(R.id.txt_title);
        cancelView = view.findViewById(R.id.txt_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        //定义Dialog布局和参数
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Left and bottom gravity with zero offsets pins the window to the bottom-left corner;
        // because the view's minimum width is the display width, the sheet spans the bottom of the
        // screen.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;//新位置X坐标
        lp.y = 0;//新位置Y坐标
        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * The value is read only when show() builds the rows, in the scaled-pixel units of
     * TextView.setTextSize, so it can be set before or after items are added.
     */
    public ActionSheetDialog setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        hasTitle = true;
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

    /**
     * Multiplies the 45dp row height; for example 1.5 gives rows of about 67dp.
     */
    public ActionSheetDialog setHeightScale(float heightScale) {
        this.heightScale = heightScale;
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    /**
     * items数据设置
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color,
                                          OnSheetItemClickListener listener) {
        if (items == null) {
            items = new ArrayList<SheetItem>();
        }
        items.add(new SheetItem(strItem, color, listener));
        return this;
    }

    /**
     * Item类对象
     */
    public class SheetItem {
        String text;
        SheetItemColor color;
        OnSheetItemClickListener listener;

        public SheetItem(String text, SheetItemColor color,
                         OnSheetItemClickListener listener) {
            this.text = text;
            this.color = color;
            this.listener = listener;
        }
    }

    //显示按钮
    private void addItemViews() {
        //无按钮数据则不添加
        if (items == null || items.size() <= 0) {
            return;
        }
        // Clearing first stops a second show() from appending the same rows again, because the
        // items list is never emptied.
        contentLayout.removeAllViews();
        int size = items.size();
        //添加条目过多的时候控制高度
        if (size >= 9) {
            // From nine rows up, the scroll area is fixed at half the display height, so the list
            // scrolls instead of growing taller.
            LayoutParams params = (LayoutParams) scrollView.getLayoutParams();
            params.height = display.getHeight() / 2;
            scrollView.setLayoutParams(params);
        }
        //循环添加条目
        for (int i = 1; i <= size; i++) {
            final SheetItem item = items.get(i - 1);
            final String strItem = item.text;
            final SheetItemColor color = item.color;
            final OnSheetItemClickListener listener = item.listener;
            //回调的位置从1开始
            final int position = i;
            //按钮
            TextView textView = new TextView(context);
            textView.setText(strItem);
            textView.setTextSize(textSize);
            textView.setGravity(Gravity.CENTER);

            //设置item背景
            if (size == 1) {
                // A lone row uses the bottom shape under a title and the single shape otherwise.
                if (hasTitle) {
                    textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                } else {
                    textView.setBackgroundResource(R.drawable.actionsheet_single_selector);
                }
            } else {
                // With a title, every row but the last gets the middle shape and the last gets the
                // bottom shape; without one, the first row gets the top shape. For example, three
                // untitled rows get top, middle, bottom.
                if (hasTitle) {
                    if (i >= 1 && i < size) {
                        textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
                    } else {
                        textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                    }
                } else {
                    if (i == 1) {
                        textView.setBackgroundResource(R.drawable.actionsheet_top_selector);
                    } else if (i < size) {
                        textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
                    } else {
                        textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                    }
                }
            }
            //color为空则默认是蓝色，不为空则指定
            if (color == null) {
                textView.setTextColor(Color.parseColor(SheetItemColor.Blue
                        .getName()));
            } else {
                textView.setTextColor(Color.parseColor(color.getName()));
            }
            //设置高度
            float scale = context.getResources().getDisplayMetrics().density;
            // Converts 45dp to pixels, with +0.5 for rounding at the int cast; at density 2 and
            // heightScale 1 this gives 90.5, cast to 90 px.
            float height = 45 * scale + 0.5f;
            textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) (height * heightScale)));
            //点击事件
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before the dialog is dismissed and receives the 1-based
                    // position captured for this row.
                    listener.onItemClick(position);
                    dialog.dismiss();
                }
            });
            contentLayout.addView(textView);
        }
    }

    public void show() {
        addItemViews();
        dialog.show();
    }

    /**
     * 接口
     */
    public interface OnSheetItemClickListener {
        /**
         * which is the 1-based position of the tapped row, in the order the items were added.
         */
        void onItemClick(int which);
    }

    /**
     * 文字颜色枚举
     */
    public enum SheetItemColor {
        /**
         * Each name is a hex color string passed to Color.parseColor when rows are drawn.
         */
        Blue("#037BFF"), Red("#FD4A2E");

        private String name;

        private SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Enum constants are shared, so renaming one changes that color for every later sheet in
         * the process.
         */
        public void setName(String name) {
            this.name = name;
        }
    }
}
