/*
 * Shows the details of one appointment. initViews reads the title and the "type" extra, sets up
 * the picture list and wires the patient row; initEvents then creates the presenter and requests
 * the record for the "poId" extra. The presenter calls back onAppointDetails, which stores the
 * record in data and fills every row. It also picks the status wording and time format by type and
 * rebuilds the picture list. Until that callback runs, data is null and tapping the patient row
 * does nothing.
 */
package com.daldedex.doctor.ui.activity.mine;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.daldedex.doctor.R;
import com.daldedex.doctor.callback.AppointDetailsCallbacks;
import com.daldedex.doctor.adapter.PicDetailsAdapter;
import com.daldedex.doctor.presenter.AppointmentDetailPresenter;
import com.daldedex.doctor.entities.AppointDetailsEntities;
import com.daldedex.doctor.entities.PicEntities;
import com.daldedex.doctor.ui.base.BaseActivity;
import com.daldedex.doctor.utils.AppConstants;
import com.daldedex.doctor.widegt.CustomTextView;

import java.util.ArrayList;

/**
 * 预约详情
 */
public class AppointDetailsAty extends BaseActivity implements AppointDetailsCallbacks.AppointDetailsListener<AppointDetailsEntities> {


    @BindView(R.id.ct_Patient)
    CustomTextView mPatient;

    @BindView(R.id.ct_Hospital)
    CustomTextView mHospital;

    @BindView(R.id.ct_Specialist)
    CustomTextView mSpecialist;

    @BindView(R.id.ct_Time)
    CustomTextView mTime;

    @BindView(R.id.ct_AppointMan)
    CustomTextView mAppointMan;

    @BindView(R.id.ct_AppointPhone)
    CustomTextView mAppointPhone;

    @BindView(R.id.ct_BillId)
    CustomTextView mBillId;

    @BindView(R.id.ct_Status)
    CustomTextView mStatus;

    @BindView(R.id.ct_illnessName)
    CustomTextView mIllnessName;

    @BindView(R.id.ct_illnessPlace)
    CustomTextView mIllnessPlace;

    @BindView(R.id.tv_Describe)
    TextView mIllnessDescribe;

    @BindView(R.id.rv)
    RecyclerView mRv;

    @BindView(R.id.down_Scroll)
    NestedScrollView mScroll;

    @BindView(R.id.ct_PayTime)
    CustomTextView mPayTime;

    @BindView(R.id.ct_AppointCreat)
    CustomTextView mAppointCreat;


    /**
     * Read once in initViews. onAppointDetails compares it with "门诊" and "手术" to choose the status
     * table, whether the pay-time row is shown and the time format; any other value leaves those
     * rows untouched.
     */
    String type;

    PicDetailsAdapter picAdapter;
    /**
     * Backing list shared with picAdapter, cleared and refilled on each detail response.
     */
    ArrayList<PicEntities> picList;
    /**
     * Null until the first detail response; the patient-row listener checks it before opening
     * patient details.
     */
    AppointDetailsEntities.DataBean data;
    AppointmentDetailPresenter<AppointDetailsEntities> presenter;

    @Override
    public int getLayoutId() {
        return R.layout.aty_mine_appoint_details;
    }

    @Override
    public void initViews() {
        initToolbar(getIntent().getStringExtra("title"), true, true).showBackButton();
        type = getIntent().getStringExtra("type");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mRv.setLayoutManager(linearLayoutManager);
        mRv.setHasFixedSize(true);
        // Stops this list from dispatching nested scroll events to its parents.
        mRv.setNestedScrollingEnabled(false);
        mRv.addItemDecoration(new DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL));

        mRv.setLayoutManager(new LinearLayoutManager(this));
        picList = new ArrayList<>();
        // The adapter is given picList before any data exists; onAppointDetails later fills the
        // same list and passes it in through setPicData.
        picAdapter = new PicDetailsAdapter(this,
                R.layout.apt_pic_appoint_details,
                picList,
                mRv);
        mRv.setAdapter(picAdapter);

        mPatient.setFocusableInTouchMode(true);
        mPatient.requestFocus();

        initListeners();
    }

    private void initListeners() {
        mPatient.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
            @Override
            public void onTextViewClick() {
                super.onTextViewClick();
                // Taps made before the detail response arrives are ignored.
                if (data == null) return;
                // Opens patient details with the record's patient id and marks the caller as
                // "details".
                launchIntent(new Intent(AppointDetailsAty.this, PatientDetailsAty.class)
                        .putExtra("patientId",data.getPatientId())
                        .putExtra("from","details"));
            }
        });
    }

    @Override
    public void initEvents() {
        super.initEvents();
        presenter = new AppointmentDetailPresenter<>(AppointDetailsAty.this, this);
        // Requests the detail record for the order id passed in the "poId" extra; the result
        // arrives in onAppointDetails.
        presenter.loadAppointmentDetail("https://serv2.clinic-backend.example/chief/getOrderDetail.php", getIntent().getStringExtra("poId"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAppointDetails(AppointDetailsEntities details) {
        data = details.getData();
        mPatient.setRightTv(data.getPatientName(), null);
        mSpecialist.setRightTv(data.getDName(), null);

        // Status is a numeric string used as an array index: "0" selects the first name in the
        // table. It must parse as an integer and fall within whichever table is chosen.
        if (type.equals("门诊")) {
            mStatus.setRightTv(AppConstants.paymentStatusNames[Integer.parseInt(data.getStatus())], null);
            mPayTime.setVisibility(View.VISIBLE);
            mTime.setRightTv(data.getOrderDate(), null);
        } else if (type.equals("手术")) {
            mStatus.setRightTv(AppConstants.confirmStatusNames[Integer.parseInt(data.getStatus())], null);
            mPayTime.setVisibility(View.GONE);
            // Only the part before the first space is kept, so "x y" shows as "x".
            mTime.setRightTv(data.getOrderDate().split(" ")[0], null);
        }

        mAppointCreat.setRightTv(data.getGenOrderTime(), null);
        mPayTime.setRightTv(data.getPayTime(), null);
        mBillId.setRightTv(data.getOrderNum(), null);

        mAppointMan.setRightTv(data.getSubName(), null);
        mAppointPhone.setRightTv(data.getSubPhone(), null);

        mIllnessName.setRightTv(data.getSicknessName(), null);
        mIllnessPlace.setRightTv(data.getSicknessLocation(), null);
        mHospital.setRightTv(data.getOrderHospitalName(), null);

        mIllnessDescribe.setText(data.getSicknessDescribe());

        // Cleared first so a repeated response replaces the pictures instead of appending to them.
        picList.clear();
        // imgUrl and imgDescribe are read with the same index, so imgDescribe must have at least
        // as many entries as imgUrl. Each relative image path is joined to the server's base path.
        for (int i = 0; i < data.getImgUrl().size(); i++) {
            picList.add(new PicEntities(
                    "https://serv2.clinic-backend.example/chief/" + data.getImgUrl().get(i),
                    data.getImgDescribe().get(i)));
        }
        picAdapter.setPicData(picList);
    }
}
