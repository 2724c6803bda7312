// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity: an item that
// tells BaseMultiItemQuickAdapter which row layout it uses.
package com.chad.library.adapter.base.entity;

/**
 * An item of a multi-type list.
 */
public interface MultiItemEntity {
    int getItemType();
}
