// Stand-in for PagerBottomTabStrip's NormalItemView: a tab with an icon above a title; the checked
// tab shows its checked icon and title colour, and a red dot marks a message.
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Icon and title tab, built in code.
 */
public class NormalItemView extends BaseTabItem {
    private final ImageView icon;
    private final TextView title;
    private final View messageDot;
    private int defaultDrawable;
    private int checkedDrawable;
    private int defaultTextColor = Color.GRAY;
    private int checkedTextColor = Color.BLACK;
    private boolean checked;

    public NormalItemView(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        column.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setGravity(Gravity.CENTER);
        column.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        messageDot = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        messageDot.setBackground(dot);
        messageDot.setVisibility(GONE);
        LayoutParams dotParams = new LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        dotParams.leftMargin = dp(14);
        dotParams.topMargin = dp(4);
        addView(messageDot, dotParams);
    }

    /** Sets the icon, the checked icon and the title. */
    public void initialize(int drawableRes, int checkedDrawableRes, String title) {
        this.defaultDrawable = drawableRes;
        this.checkedDrawable = checkedDrawableRes;
        this.title.setText(title);
        refresh();
    }

    public void setTextDefaultColor(int color) {
        defaultTextColor = color;
        refresh();
    }

    public void setTextCheckedColor(int color) {
        checkedTextColor = color;
        refresh();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        refresh();
    }

    @Override
    public void setHasMessage(boolean hasMessage) {
        messageDot.setVisibility(hasMessage ? VISIBLE : GONE);
    }

    private void refresh() {
        int drawable = checked ? checkedDrawable : defaultDrawable;
        if (drawable != 0) {
            icon.setImageResource(drawable);
        }
        title.setTextColor(checked ? checkedTextColor : defaultTextColor);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
