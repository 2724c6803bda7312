// Stand-in for PagerBottomTabStrip's PageBottomTabLayout: the bottom navigation bar, a row of
// equally wide tabs added through custom().
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar; its tabs are given in code.
 */
public class PageBottomTabLayout extends LinearLayout {

    public PageBottomTabLayout(Context context) {
        this(context, null);
    }

    public PageBottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Starts the list of tabs. */
    public CustomBuilder custom() {
        return new CustomBuilder();
    }

    /**
     * Collects the tabs; build() puts them in the bar.
     */
    public class CustomBuilder {
        private final List<BaseTabItem> items = new ArrayList<>();

        public CustomBuilder addItem(BaseTabItem item) {
            items.add(item);
            return this;
        }

        public NavigationController build() {
            removeAllViews();
            for (BaseTabItem item : items) {
                addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            return new NavigationController(items);
        }
    }
}
