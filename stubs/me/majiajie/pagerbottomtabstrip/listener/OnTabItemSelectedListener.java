// Stand-in for PagerBottomTabStrip's OnTabItemSelectedListener: told when a bottom tab is chosen.
package me.majiajie.pagerbottomtabstrip.listener;

/**
 * Receives the bottom bar's tab choices.
 */
public interface OnTabItemSelectedListener {
    /** Another tab was chosen: index is the new tab, old the one left. */
    void onSelected(int index, int old);

    /** The tab already selected was tapped again. */
    void onRepeat(int index);
}
