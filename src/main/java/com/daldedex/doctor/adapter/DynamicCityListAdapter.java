/*
 * Shows every category in cityList as a draggable row with a toggle that adds it to or removes it
 * from followedList. A category counts as followed when both its name and its id match an entry,
 * not by object identity. A tap edits the shared followedList in place, redraws the row, and
 * passes the whole list to the listener set through setOnFollowChangedListener.
 */
package com.daldedex.doctor.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daldedex.doctor.R;
import com.daldedex.doctor.entities.DynamicTitleEntities;

import java.util.List;

public class DynamicCityListAdapter extends BaseItemDraggableAdapter<DynamicTitleEntities.DataBean, BaseViewHolder> {
    /**
     * The caller's list of followed categories, edited in place by the toggle; the same list
     * object is handed to the listener after each change.
     */
    List<DynamicTitleEntities.DataBean> followedList;
    List<DynamicTitleEntities.DataBean> cityList;
    private OnFollowChangedListener followChangedListener;

    public DynamicCityListAdapter(@LayoutRes int layoutResId, @Nullable List<DynamicTitleEntities.DataBean> followedList, @Nullable List<DynamicTitleEntities.DataBean> cityList) {
        // Only cityList becomes the displayed data; followedList only decides each row's button
        // label.
        super(layoutResId, cityList);
        this.followedList = followedList;
        this.cityList = cityList;
    }

    @Override
    protected void convert(BaseViewHolder holder, DynamicTitleEntities.DataBean item) {
        holder.setText(R.id.tv_Title, item.getSCateName());
        TextView textView = holder.getView(R.id.tv_delete);
            // Re-enabled on every bind because a click disables the button until notifyItemChanged
            // rebinds the row.
            textView.setEnabled(true);
            if (isFollowed(followedList, item)) {
                textView.setText("不再关注");
            } else {
                textView.setText("关注");
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setEnabled(false);
                    // The branch follows the label currently shown, "不再关注" meaning followed, so
                    // the label set during binding must agree with isFollowed.
                    if(((TextView)v).getText().equals("不再关注")) {
                        if(indexOfFollowed(followedList, item) != -1){
                            followedList.remove(indexOfFollowed(followedList, item));
                            notifyItemChanged(holder.getLayoutPosition());
                        }
                    }else {
                        followedList.add(item);
                        notifyItemChanged(holder.getLayoutPosition());
                    }
                    followChangedListener.onFollowChanged(followedList);
                }
            });
    }

    private boolean isFollowed(List<DynamicTitleEntities.DataBean> list, DynamicTitleEntities.DataBean obj){
        boolean followed = false;
        for (DynamicTitleEntities.DataBean dataBean : list){
            if(dataBean.getSCateName().equals(obj.getSCateName()) && dataBean.getSid().equals(obj.getSid())){
                followed = true;
                break;
            }
        }
        return followed;
    }

    /**
     * Uses the same name-and-id match as isFollowed but returns the first matching index, or -1
     * when none matches, e.g. for an empty list.
     */
    private int indexOfFollowed(List<DynamicTitleEntities.DataBean> list, DynamicTitleEntities.DataBean obj){
        int index = -1;
        for(int i = 0;i < list.size(); i++){
            if(list.get(i).getSCateName().equals(obj.getSCateName()) && list.get(i).getSid().equals(obj.getSid())){
                index = i;
                break;
            }
        }
        return index;
    }

    public void setOnFollowChangedListener(OnFollowChangedListener followChangedListener) {
        this.followChangedListener = followChangedListener;
    }

    public interface OnFollowChangedListener{
        void onFollowChanged(List<DynamicTitleEntities.DataBean> followed);
    }
}
