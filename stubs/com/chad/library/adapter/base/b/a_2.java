// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (obfuscated as b.a_2): an item that
// tells BaseMultiItemQuickAdapter which row layout it uses.
package com.chad.library.adapter.base.b;

/**
 * An item of a multi-type list.
 */
public interface a_2 {
    int getItemType();
}
