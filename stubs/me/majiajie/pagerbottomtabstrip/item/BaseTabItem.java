// Stand-in for PagerBottomTabStrip's BaseTabItem: one tab of the bottom bar, which can be checked
// and can show a message dot.
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A tab view of {@link me.majiajie.pagerbottomtabstrip.PageBottomTabLayout}.
 */
public abstract class BaseTabItem extends FrameLayout {

    public BaseTabItem(Context context) {
        super(context);
    }

    /** Shows the tab as the selected one or not. */
    public abstract void setChecked(boolean checked);

    /** Shows or hides the red message dot. */
    public abstract void setHasMessage(boolean hasMessage);
}
