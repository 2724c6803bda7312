/*
 * Lists hospitals so the doctor can choose one. Tapping a row stores the hospital name in
 * SharedPreferences under doctorHospitalKey. It then sends the name to the server through
 * updateDoctorDetail, with every other detail argument empty. The preferences and the
 * DoctorInfoPresenter come from the caller.
 */
package com.daldedex.doctor.adapter;

import android.content.SharedPreferences;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daldedex.doctor.R;
import com.daldedex.doctor.presenter.DoctorInfoPresenter;
import com.daldedex.doctor.entities.HospitalEntities;
import com.daldedex.doctor.entities.Result;
import com.daldedex.doctor.utils.AppConstants;

import java.util.List;

public class ModifyHospitalAdapter extends BaseQuickAdapter<HospitalEntities.DataBean, BaseViewHolder> {

    DoctorInfoPresenter<Result> doctorRequester;
    SharedPreferences preferences;
    /**
     * Not set by the constructor. A fresh editor is taken from preferences on each tap.
     */
    SharedPreferences.Editor editor;

    public ModifyHospitalAdapter(@LayoutRes int layoutResId, @Nullable List<HospitalEntities.DataBean> data, DoctorInfoPresenter<Result> doctorRequester, SharedPreferences preferences) {
        super(layoutResId, data);
        this.doctorRequester = doctorRequester;
        this.preferences = preferences;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HospitalEntities.DataBean item) {
        helper.setText(R.id.tv_Name,item.getHName());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editor = preferences.edit();
                editor.putString(AppConstants.doctorHospitalKey, item.getHName());
                // commit writes synchronously before the request is sent, so the new hospital is
                // stored locally whatever the request's result.
                editor.commit();
                // The hospital name is the fourth argument, and every other detail argument is an
                // empty string.
                doctorRequester.updateDoctorDetail("https://api.clinic.example/chief/modDoctorDetail.php", AppConstants.defaultDoctorId, "", item.getHName(), "", "", "", "", "", "");
            }
        });
    }
}
