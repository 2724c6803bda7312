/*
 * Shows pending patient requests for the doctor in AppConstants.defaultDoctorId. initViews sets up
 * the empty list and its adapter. initEvents creates the NewPatientRequest presenter and fetches
 * the list, and onNewPatients replaces the contents. When a screen started with request code 1
 * returns RESULT_OK, the list is fetched again.
 */
package com.daldedex.doctor.ui.activity.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.daldedex.doctor.R;
import com.daldedex.doctor.adapter.MineNewPatientAdapter;
import com.daldedex.doctor.callback.NewPatientCallbacks;
import com.daldedex.doctor.entities.MineNewPatientEntities;
import com.daldedex.doctor.entities.PatientEntities;
import com.daldedex.doctor.presenter.NewPatientRequest;
import com.daldedex.doctor.ui.base.BaseActivity;
import com.daldedex.doctor.utils.AppConstants;

import java.util.ArrayList;

/**
 * <p> 文件描述： 新的病人申请 <p>
 */
public class MineNewPatient extends BaseActivity implements NewPatientCallbacks.NewPatientListener<MineNewPatientEntities> {


    @BindView(R.id.rv_contacts)
    RecyclerView mContacts;


    MineNewPatientAdapter adapter;
    /**
     * This one list is shared with the adapter, and onNewPatients clears and refills it in place.
     */
    ArrayList<PatientEntities.DataBean.PatientBean> patients;
    NewPatientRequest<MineNewPatientEntities> presenter;
    @Override
    public int getLayoutId() {
        return R.layout.aty_newpatient;
    }

    @Override
    public void initViews() {


        initToolbar("新的患者申请", true, true).showBackButton();
        patients = new ArrayList<>();
        // The adapter starts on the empty list, which is filled when the first response arrives.
        adapter = new MineNewPatientAdapter(this, R.layout.item_contacts, patients);
        mContacts.setLayoutManager(new LinearLayoutManager(this));
        mContacts.setAdapter(adapter);

    }

    @Override
    public void initEvents() {
        super.initEvents();
        presenter = new NewPatientRequest<MineNewPatientEntities>(this,this);
        presenter.getNewPatients("https://serv2.clinic-app.example/chief/getPatientAppoint.php",AppConstants.defaultDoctorId);
    }


    @Override
    public void onNewPatients(MineNewPatientEntities mineNewPatientEntities) {
        patients.clear();
        patients.addAll(mineNewPatientEntities.getData());
        adapter.setNewData(patients);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 请求码为 1 的页面成功返回时刷新申请列表
        if (resultCode == RESULT_OK) {
            // Other request codes and cancelled results leave the list unchanged.
            if(requestCode == 1){
                presenter.getNewPatients("https://serv2.clinic-app.example/chief/getPatientAppoint.php",AppConstants.defaultDoctorId);
            }
        }

    }
}
