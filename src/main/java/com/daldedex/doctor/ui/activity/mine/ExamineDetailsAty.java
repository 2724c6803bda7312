/*
 * Shows the details of one examination order. initViews sets up the toolbar and the patient-row
 * listener; initEvents asks the presenter for the record matching the "poId" extra.
 * onExamineDetails stores the whole response and fills each row from its data part. Tapping the
 * patient row opens patient details only after the response has been stored.
 */
package com.daldedex.doctor.ui.activity.mine;

import android.content.Intent;

import butterknife.BindView;

import com.daldedex.doctor.R;
import com.daldedex.doctor.callback.ExamineDetailsCallbacks;
import com.daldedex.doctor.presenter.ExamineDetailsRequest;
import com.daldedex.doctor.entities.AppointDetailsEntities;
import com.daldedex.doctor.ui.base.BaseActivity;
import com.daldedex.doctor.utils.AppConstants;
import com.daldedex.doctor.widegt.CustomTextView;

/**
 * 检查详情
 */
public class ExamineDetailsAty extends BaseActivity implements ExamineDetailsCallbacks.ExamineDetailsListener<AppointDetailsEntities> {

    @BindView(R.id.ct_Patient)
    CustomTextView mPatient;

    @BindView(R.id.ct_Hospital)
    CustomTextView mHospital;

    @BindView(R.id.ct_Specialist)
    CustomTextView mSpecialist;

    @BindView(R.id.ct_SpecialistPhone)
    CustomTextView mSpecialistPhone;

    @BindView(R.id.ct_BillId)
    CustomTextView mBillId;

    @BindView(R.id.ct_Status)
    CustomTextView mStatus;

    @BindView(R.id.ct_ObjName)
    CustomTextView mObjName;

    @BindView(R.id.ct_illnessName)
    CustomTextView mIllnessName;

    @BindView(R.id.ct_illnessPlace)
    CustomTextView mIllnessPlace;

    @BindView(R.id.ct_Time)
    CustomTextView mTime;

    @BindView(R.id.ct_PayTime)
    CustomTextView mPayTime;

    @BindView(R.id.ct_AppointCreat)
    CustomTextView mAppointCreat;


    ExamineDetailsRequest<AppointDetailsEntities> presenter;
    /**
     * Holds the whole response, not just its data part; null until onExamineDetails runs.
     */
    AppointDetailsEntities data;

    @Override
    public int getLayoutId() {
        return R.layout.aty_examine_details;
    }

    @Override
    public void initViews() {
        initToolbar("检查详情", true, true).showBackButton();
        initListeners();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        presenter = new ExamineDetailsRequest<>(this, this);
        // The order id comes from the "poId" extra; the answer arrives in onExamineDetails.
        presenter.queryExamineDetails("https://serv2.clinic-backend.example/chief/getCheckDetail.php", getIntent().getStringExtra("poId"));
    }

    private void initListeners() {
        mPatient.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
            @Override
            public void onTextViewClick() {
                super.onTextViewClick();
                // Ignores taps made before the response arrives.
                if (data == null) return;
                launchIntent(new Intent(ExamineDetailsAty.this, PatientDetailsAty.class)
                        .putExtra("patientId", data.getData().getPatientId())
                        .putExtra("from", "details"));
            }
        });
    }

    @Override
    public void onExamineDetails(AppointDetailsEntities details) {
        // Stored first so the patient-row listener can read the patient id from it.
        data = details;
        mPatient.setRightTv(details.getData().getPatientName(), null);
        mTime.setRightTv(details.getData().getOrderDate(), null);
        mHospital.setRightTv(details.getData().getOrderHospitalName(), null);
        // Both specialist rows are filled from the record's sub name and sub phone.
        mSpecialist.setRightTv(details.getData().getSubName(), null);
        mSpecialistPhone.setRightTv(details.getData().getSubPhone(), null);
        mBillId.setRightTv(details.getData().getOrderNum(), null);
        // Status must be a numeric string within the bounds of paymentStatusNames; for example,
        // "1" picks the second name.
        mStatus.setRightTv(AppConstants.paymentStatusNames[Integer.parseInt(details.getData().getStatus())], null);
        mIllnessName.setRightTv(details.getData().getSicknessName(), null);
        mIllnessPlace.setRightTv(details.getData().getSicknessLocation(), null);
        mObjName.setRightTv(details.getData().getProName(), null);
        // Creation time and pay time are shown exactly as the record gives them.
        mAppointCreat.setRightTv(details.getData().getGenOrderTime(),null);
        mPayTime.setRightTv(details.getData().getPayTime(),null);
    }
}
