/*
 * Shows medical-history entries, each with a checkbox whose checked state follows the entry's
 * select flag.
 */
package com.daldedex.doctor.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daldedex.doctor.R;
import com.daldedex.doctor.entities.MedicalEntities;

import java.util.ArrayList;
import java.util.List;

public class MedicalHistoryAdapter extends BaseQuickAdapter<MedicalEntities.DataBean, BaseViewHolder> {
    ArrayList<String> selectedItems;

    public MedicalHistoryAdapter(@LayoutRes int layoutResId, @Nullable List<MedicalEntities.DataBean> data, ArrayList<String> s) {
        super(layoutResId, data);
        this.selectedItems = s;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MedicalEntities.DataBean entity) {
        final CheckBox checkBox = helper.getView(R.id.cb_Select);
        TextView tv_Name = helper.getView(R.id.tv_Name);

        // Set on every bind so that a recycled checkbox shows this entry's flag, not that of the
        // row it was last bound to.
        if (entity.isSelect()) {

            checkBox.setChecked(true);
        } else {

            checkBox.setChecked(false);
        }
        tv_Name.setText(entity.getName());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flips only the model flag. The checkbox has already toggled itself on click, so
                // the view and the flag stay matched without a rebind.
                if (entity.isSelect()) {
                    entity.setSelect(false);
                } else {
                    entity.setSelect(true);
                }
            }
        });
    }
}
