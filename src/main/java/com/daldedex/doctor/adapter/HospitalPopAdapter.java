/*
 * Lists hospitals for a single-choice popup, where the selected row shows in the primary color
 * with its check icon. Tapping a row moves the selection to it, redraws the list and reports the
 * row's position through OnHospitalSelectListener.
 */
package com.daldedex.doctor.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daldedex.doctor.R;
import com.daldedex.doctor.entities.HospitalEntities;

import java.util.List;

public class HospitalPopAdapter extends BaseQuickAdapter<HospitalEntities.DataBean, BaseViewHolder> {
    Activity activity;
    List<HospitalEntities.DataBean> hospitals;
    OnHospitalSelectListener listener;

    public interface OnHospitalSelectListener {
        void onHospitalSelected(int position);
    }

    /**
     * Must be called before rows bind or are tapped, because convert reads the primary color
     * through activity and clicks call listener.
     */
    public void setCallback(Activity activity, OnHospitalSelectListener listener) {

        this.listener = listener;
        this.activity = activity;

    }

    public HospitalPopAdapter(@LayoutRes int layoutResId, @Nullable final List<HospitalEntities.DataBean> data) {
        super(layoutResId, data);

        this.hospitals = data;
    }


    @Override
    protected void convert(BaseViewHolder helper, final HospitalEntities.DataBean entity) {

        helper.setText(R.id.tv_hospital, entity.getHName());
        if (entity.isSelect()) {
            helper.setTextColor(R.id.tv_hospital, activity.getResources().getColor(R.color.colorPrimary));
            helper.setVisible(R.id.iv_Right, true);
        } else {
            helper.setTextColor(R.id.tv_hospital, Color.BLACK);
            helper.setVisible(R.id.iv_Right, false);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every flag is cleared first so that only the tapped hospital stays selected. All
                // rows are then redrawn before the current position is reported.
                clearSelection();
                entity.setSelect(true);

                notifyDataSetChanged();
                listener.onHospitalSelected(helper.getLayoutPosition());
            }
        });
    }

    /**
     * Resets the select flag on each entry of the list passed to the constructor.
     */
    public void clearSelection() {
        for (int i = 0; i < hospitals.size(); i++) {
            hospitals.get(i).setSelect(false);
        }
    }
}
