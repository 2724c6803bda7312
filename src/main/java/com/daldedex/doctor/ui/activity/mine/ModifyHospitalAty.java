/*
 * Lists hospitals in the doctor's saved province and city and lets the user search among them. The
 * first load and every search read province and city from the private info preferences and pass
 * them to a DoctorInfoPresenter, which replies through onHospital. The adapter receives the same
 * presenter and preferences. Any Result delivered to onResult closes the screen with RESULT_OK.
 */
package com.daldedex.doctor.ui.activity.mine;

import android.content.SharedPreferences;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.daldedex.doctor.R;
import com.daldedex.doctor.adapter.ModifyHospitalAdapter;
import com.daldedex.doctor.callback.HospitalSectionCallbacks;
import com.daldedex.doctor.entities.HospitalEntities;
import com.daldedex.doctor.entities.Result;
import com.daldedex.doctor.entities.SectionEntities;
import com.daldedex.doctor.presenter.DoctorInfoPresenter;
import com.daldedex.doctor.ui.base.BaseActivity;
import com.daldedex.doctor.utils.AppConstants;

import java.util.ArrayList;

public class ModifyHospitalAty extends BaseActivity implements HospitalSectionCallbacks.HospitalSectionListener<Result> {


    @BindView(R.id.et_Search)
    EditText etSearch;
    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * Backing list shared with the adapter; onHospital refills it in place rather than replacing
     * the object.
     */
    ArrayList<HospitalEntities.DataBean> hospitals;
    ModifyHospitalAdapter adapter;

    DoctorInfoPresenter<Result> hospitalPresenter;


    @Override
    public int getLayoutId() {
        return R.layout.aty_modify_hospital;
    }

    SharedPreferences prefs;

    @Override
    public void initViews() {
        initToolbar("所属医院", true, true)
                .showBackButton();

        // The activity is both the context and the listener, so onHospital and onResult receive
        // this presenter's replies.
        hospitalPresenter=new DoctorInfoPresenter<>(this,this);
        prefs=getSharedPreferences(AppConstants.infoKey,MODE_PRIVATE);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this,LinearLayoutManager.VERTICAL));
        hospitals=new ArrayList<>();
        adapter=new ModifyHospitalAdapter(R.layout.apt_modify_hospital,hospitals,hospitalPresenter,prefs);
        mRv.setAdapter(adapter);
    }

    @Override
    public void initEvents() {
        super.initEvents();

        // Reads prefs and hospitalPresenter, which initViews assigns, so initViews must have run
        // first. With no saved city, nothing is requested and the list stays empty.
        if(!prefs.getString(AppConstants.doctorCityKey,"").equals("")){
            hospitalPresenter.loadHospitals("https://api.clinic.example/chief/getAreaHospital.php",prefs.getString(AppConstants.doctorProvinceKey,"")
                    ,prefs.getString(AppConstants.doctorCityKey,""),null);
        }

    }

    @Override
    public void onResult(Result result) {
        setResult(RESULT_OK);
        finishWithBackAnimation();

    }

    @Override
    public void onSection(SectionEntities result) {
        
    }

    @Override
    public void onHospital(HospitalEntities result) {
        // Clearing first means each reply replaces the shown list instead of extending it.
        hospitals.clear();
        hospitals.addAll(result.getData());
        adapter.setNewData(hospitals);
    }

    @OnClick(R.id.iv_Search)
    public void onViewClicked() {
        // Uses the same city guard as initEvents. The typed search text goes as the last argument,
        // where the first load passes null.
        if(!prefs.getString(AppConstants.doctorCityKey,"").equals("")){
            hospitalPresenter.loadHospitals("https://api.clinic.example/chief/searchHospital.php",prefs.getString(AppConstants.doctorProvinceKey,"")
                    ,prefs.getString(AppConstants.doctorCityKey,""),etSearch.getText().toString());
        }

    }
}
