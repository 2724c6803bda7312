/*
 * Builds and submits an appointment for an examination. The examination item arrives as the
 * parcelable "item" extra and seeds a type lookup. The patient comes back from MinePatientAty, the
 * time comes from the picker dialog through onDateSet, and hospital and type come from presenter
 * pickers that are given the matching text view. Tapping the toolbar's right text sends the text
 * of those views plus patientId and the presenter's selected type, and onResult then returns
 * RESULT_OK and closes the screen. Every click handler and callback goes through the presenter
 * created in initEvents.
 */
package com.daldedex.doctor.ui.activity.appoint;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.daldedex.doctor.R;
import com.daldedex.doctor.callback.ExamineCallbacks;
import com.daldedex.doctor.entities.ExamineEntities;
import com.daldedex.doctor.entities.PatientEntities;
import com.daldedex.doctor.entities.Result;
import com.daldedex.doctor.presenter.AppointmentPresenter;
import com.daldedex.doctor.ui.activity.specialist.MinePatientAty;
import com.daldedex.doctor.ui.base.BaseActivity;
import com.daldedex.doctor.utils.AppConstants;

/**
 * 新增预约检查
 */
public class AddExamineAty extends BaseActivity implements OnDateSetListener, ExamineCallbacks.ExamineListener<Result> {
    AppointmentPresenter<Result> examinePresenter;
    TimePickerDialog timePicker;
    ExamineEntities.DataBean examineItem;
    PatientEntities.DataBean.PatientBean patient;
    /**
     * Stays null until a patient is picked, and submit sends whatever value it holds at that
     * moment.
     */
    String patientId;

    /**
     * These view fields are filled by AddExamineAty_ViewBinding and are null again after its
     * unbind.
     */
    @BindView(R.id.tv_Patient)
    TextView mPatient;
    @BindView(R.id.tv_Sex)
    TextView mSex;
    @BindView(R.id.et_illnessName)
    EditText mIllnessName;
    @BindView(R.id.et_illnessPlace)
    EditText mIllnessPlace;
    @BindView(R.id.tv_Time)
    TextView mTime;
    @BindView(R.id.tv_Hospital)
    TextView mHospital;
    @BindView(R.id.tv_ExamineType)
    TextView mExamineType;

    @Override
    public int getLayoutId() {
        return R.layout.aty_add_examine;
    }

    @Override
    public void initViews() {
        initToolbar("预约检查", true, true).showBackButton().showRightTextWithColor("提交", R.color.white);
        // Must be set before initEvents runs, because that method reads its proId; onExamine also
        // falls back to it when the lookup returns no rows.
        examineItem = getIntent().getParcelableExtra("item");
    }

    @Override
    public void initEvents() {
        super.initEvents();
        examinePresenter = new AppointmentPresenter<>(this, this);
        examinePresenter.loadHospitalInfo("https://api.clinic.example/chief/getOrderHospital.php");
        timePicker = examinePresenter.createTimePicker(this);
        examinePresenter.loadExamineTypes("https://api.clinic.example/chief/getProject.php", examineItem.getProId());
    }

    @Override
    public void onRightTextClick(TextView view) {
        super.onRightTextClick(view);
        // The submitted values are read from the views at tap time, so a field the user never set
        // goes out as its current text; the selected type becomes a String by concatenation, e.g.
        // 7 becomes "7".
        examinePresenter.submitAppointment("https://api.clinic.example/chief/projectOrder.php",
                patientId, AppConstants.defaultDoctorId,
                mHospital.getText().toString(), "1",
                mIllnessName.getText().toString(),
                mIllnessPlace.getText().toString(),
                mTime.getText().toString(),
                examinePresenter.getSelectedType() + "");
    }

    @OnClick({R.id.ll_Patient, R.id.ll_Time, R.id.ll_Hospital, R.id.ll_ExamineType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_Patient:
                // Request code 1 is matched in onActivityResult to read the chosen patient.
                launchIntentForResult(new Intent(this, MinePatientAty.class), 1);
                break;
            case R.id.ll_Time:
                timePicker.show(getSupportFragmentManager(), "all");
                break;
            case R.id.ll_Hospital:
                examinePresenter.pickHospital(mHospital);
                break;
            case R.id.ll_ExamineType:
                examinePresenter.pickExamineType(mExamineType);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(Result object) {
        setResult(RESULT_OK);
        finishWithBackAnimation();
    }

    @Override
    public void onExamine(ExamineEntities object) {
        // Prefers the first row of the lookup and falls back to the item passed in when there are
        // no rows. Each id must be a decimal string, e.g. "12" sets type 12, or parseInt throws
        // NumberFormatException.
        if (object.getData().size() > 0) {
            mExamineType.setText(object.getData().get(0).getProName());
            examinePresenter.setSelectedType(Integer.parseInt(object.getData().get(0).getProId()));
        } else {
            mExamineType.setText(examineItem.getProName());
            examinePresenter.setSelectedType(Integer.parseInt(examineItem.getProId()));
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        String time = examinePresenter.formatDate(millseconds);
        mTime.setText(time);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed because only a successful return from the request-1 launch
        // carries the "item" patient extra.
        if (resultCode == RESULT_OK && requestCode == 1) {
            patient = data.getParcelableExtra("item");
            patientId = patient.getPatientId();
            mPatient.setText(patient.getPatientName());
            mSex.setText(patient.getPatientSex());
        }
    }
}
