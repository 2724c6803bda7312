/*
 * Shows one patient's details. Depending on the "from" intent extra, the doctor can edit them,
 * open the health record, start a chat, or bind the patient with the consent button. initEvents
 * creates a PatientDetailsPresenter, asks it for the patient and the doctor's tags, and builds the
 * birth-year and city pickers. showPatient then fills the rows and stores the record that the
 * click handlers read. Edits go out through updatePatientInfo or the presenter's dialogs. Each
 * Result reaching onResult marks the screen as changed, so leaving it reports RESULT_OK.
 */
package com.daldedex.doctor.ui.activity.mine;

import android.content.Intent;

import butterknife.BindView;
import butterknife.OnClick;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.daldedex.doctor.R;
import com.daldedex.doctor.callback.PatientDetailsCallbacks;
import com.daldedex.doctor.entities.PatientDetails;
import com.daldedex.doctor.entities.Result;
import com.daldedex.doctor.presenter.PatientDetailsPresenter;
import com.daldedex.doctor.ui.base.BaseActivity;
import com.daldedex.doctor.utils.AppConstants;
import com.daldedex.doctor.widegt.CustomTextView;

import java.util.Calendar;

public class PatientDetailsAty extends BaseActivity implements OnDateSetListener, com.lljjcoder.citypickerview.widget.CityPicker.OnCityItemClickListener,
        PatientDetailsCallbacks.PatientDetailsListener<PatientDetails> {

    @BindView(R.id.ct_Phone)
    CustomTextView mPhone;
    @BindView(R.id.ct_Name)
    CustomTextView mName;
    @BindView(R.id.ct_Sex)
    CustomTextView mSex;
    @BindView(R.id.ct_Age)
    CustomTextView mAge;
    @BindView(R.id.ct_Area)
    CustomTextView mArea;
    @BindView(R.id.ct_Health)
    CustomTextView mHealth;
    @BindView(R.id.ct_Label)
    CustomTextView mLabel;
    @BindView(R.id.ct_HousingEstate)
    CustomTextView mHousingEstate;

    /**
     * from selects the mode ("mine", "details", "New" or anything else). hxName is passed to
     * ChatAty as its userId extra.
     */
    String from, hxName;

    /**
     * Set from the first entry of the reply in showPatient. The health-record and chat handlers
     * read its id and name, so they rely on that load having arrived.
     */
    PatientDetails.DataBean patient;
    PatientDetailsPresenter<PatientDetails> detailsPresenter;
    TimePickerDialog datePicker;
    com.lljjcoder.citypickerview.widget.CityPicker cityPicker;
    BaseActivity titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.aty_patient_details;
    }

    @Override
    public void initViews() {
        titleBar = initToolbar("患者详情", true, true).showBackButton();
        from = getIntent().getStringExtra("from");
        mSex.setRightTv("男", null);
        hxName = getIntent().getStringExtra("HXName");
        // The chat icon appears only with a non-empty hxName and outside the "New" mode. Its click
        // is handled by onRightImageClick.
        if (hxName != null && !hxName.equals("")&&!"New".equals(from)) {
            titleBar.showRightImage(R.mipmap.ic_chat_white);
        }
        mPhone.setFocusableInTouchMode(true);
        mPhone.requestFocus();
        // Only "mine" makes rows editable. "details" and "New" only let the health row open the
        // record with from set to "details", and they hide the right-hand icons. Any other value,
        // including a missing extra, leaves the rows without click handlers.
        if (from != null && from.equals("mine")) {
            // The label changes to match the birth year that showPatient puts in this row in this
            // mode.
            mAge.setLeftTv("出生年", null);
            bindEditListeners();
        } else if (from != null && from.equals("details")) {
            mHealth.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
                @Override
                public void onTextViewClick() {
                    super.onTextViewClick();
                    launchIntent(new Intent(PatientDetailsAty.this, PatientHealthRecordAty.class)
                            .putExtra("pId", patient.getPatientId()).putExtra("from","details"));
                }
            });
            mName.hideRightIv();
            mSex.hideRightIv();
            mAge.hideRightIv();
            mArea.hideRightIv();
            mLabel.hideRightIv();
            mHousingEstate.hideRightIv();
        }else if (from != null && from.equals("New")) {
            mHealth.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
                @Override
                public void onTextViewClick() {
                    super.onTextViewClick();
                    launchIntent(new Intent(PatientDetailsAty.this, PatientHealthRecordAty.class)
                            .putExtra("pId", patient.getPatientId()).putExtra("from","details"));
                }
            });
            mName.hideRightIv();
            mSex.hideRightIv();
            mAge.hideRightIv();
            mArea.hideRightIv();
            mLabel.hideRightIv();
            mHousingEstate.hideRightIv();
        }
    }

    @Override
    public void onRightImageClick() {
        super.onRightImageClick();
        launchIntent(new Intent(this, ChatAty.class)
                .putExtra("title", patient.getPatientName())
                .putExtra("userId", hxName).putExtra("chatType", 1)
                .putExtra("patientId", patient.getPatientId()));
    }

    /**
     * These handlers read detailsPresenter, datePicker and cityPicker only when clicked, so those
     * fields, assigned in initEvents, need only be set by the first click. Text rows go through
     * presenter dialogs that receive the row and the patient id from the intent. Age and area open
     * pickers whose results arrive in onDateSet and onSelected.
     */
    private void bindEditListeners() {
        mName.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
            @Override
            public void onTextViewClick() {
                super.onTextViewClick();
                detailsPresenter.showEditNameDialog(mName, getIntent().getStringExtra("patientId"));
            }
        });
        mSex.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
            @Override
            public void onTextViewClick() {
                super.onTextViewClick();
                detailsPresenter.showGenderDialog(mSex, getIntent().getStringExtra("patientId"));
            }
        });
        mAge.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
            @Override
            public void onTextViewClick() {
                super.onTextViewClick();
                datePicker.show(getSupportFragmentManager(), "all");
            }
        });

        mArea.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
            @Override
            public void onTextViewClick() {
                super.onTextViewClick();
                cityPicker.show();
            }
        });
        mHousingEstate.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
            @Override
            public void onTextViewClick() {
                super.onTextViewClick();
                detailsPresenter.showEditCityDialog(mHousingEstate, getIntent().getStringExtra("patientId"));
            }
        });
        mHealth.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
            @Override
            public void onTextViewClick() {
                super.onTextViewClick();
                // Unlike the other modes, no from extra is passed here.
                launchIntent(new Intent(PatientDetailsAty.this, PatientHealthRecordAty.class)
                        .putExtra("pId", patient.getPatientId()));
            }
        });
        mLabel.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
            @Override
            public void onTextViewClick() {
                super.onTextViewClick();
                detailsPresenter.showTagDialog(mLabel, getIntent().getStringExtra("patientId"));
            }
        });
    }

    @OnClick(R.id.tv_Consent)
    public void clickConsent() {
        // Uses the patient id from the intent rather than the loaded record, so it does not depend
        // on showPatient having run.
        detailsPresenter.bindPatient("https://api.clinic.example/chief/setFamilyDoctor2.php",
                AppConstants.defaultDoctorId, getIntent().getStringExtra("patientId"));
    }


    @Override
    public void initEvents() {
        super.initEvents();
        detailsPresenter = new PatientDetailsPresenter<>(this, this);
        detailsPresenter.loadPatient("https://api.clinic.example/chief/getPatientById.php",
                getIntent().getStringExtra("patientId"));
        detailsPresenter.loadDoctorTags("https://api.clinic.example/chief/getDoctorTag.php",
                AppConstants.defaultDoctorId, getIntent().getStringExtra("patientId"));

        // createBirthPicker receives this activity, which implements OnDateSetListener. The city
        // picker gets its listener explicitly on the next lines.
        datePicker = detailsPresenter.createBirthPicker(this);
        cityPicker = detailsPresenter.createCityPicker();
        cityPicker.setOnCityItemClickListener(this);

    }

    @Override
    public void showPatient(PatientDetails result) {
        // Only the first entry of the reply is used, and an empty data list makes get(0) throw.
        patient = result.getData().get(0);
        mPhone.setRightTv(patient.getPatientPhone(), null);
        mName.setRightTv(patient.getPatientName(), null);
        mSex.setRightTv(patient.getPatientSex(), null);
        mArea.setRightTv(patient.getPatientCity(), null);

        // Joins the non-empty tag names with commas; for example, tags "A", "", "C" give "A,C".
        // When none is set, the row falls back to the placeholder text below.
        StringBuilder tag = new StringBuilder();
        if (!patient.getTagName1().equals("")) tag.append(patient.getTagName1());
        if (!patient.getTagName2().equals(""))
            tag.append("," + patient.getTagName2());
        if (!patient.getTagName3().equals(""))
            tag.append("," + patient.getTagName3());

        mLabel.setRightTv(tag.toString(), null);

        if (mLabel.getRightTv().equals("")) mLabel.setRightTv("未分组", null);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        // the "mine" view shows the birth year itself, the others show the age
        if (from != null && from.equals("mine")) {
            mAge.setRightTv(patient.getPatientBirth(), null);
        } else if (!patient.getPatientBirth().equals("")) {
            // The birth value is parsed as an integer year and subtracted from the current
            // calendar year, so a birth year 30 years back shows 30. An empty birth leaves the
            // row's previous text.
            mAge.setRightTv(currentYear - Integer.parseInt(patient.getPatientBirth()) + "", null);
        }

        mHousingEstate.setRightTv(patient.getPatientAddress(), null);
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
        // The row shows the formatted year at once, before any reply. The same string is sent with
        // every other editable argument left empty.
        mAge.setRightTv(detailsPresenter.formatYear(millseconds), null);
        detailsPresenter.updatePatientInfo("https://api.clinic.example/chief/modPatient.php",
                AppConstants.defaultDoctorId, getIntent().getStringExtra("patientId"),
                "","", detailsPresenter.formatYear(millseconds),"", "", "");
    }

    String province,city,district;

    @Override
    public void onSelected(String... select) {
        // select must hold at least three entries: index 0 goes to province, 1 to city and 2 to
        // district. Only the city is shown on the row.
        province=select[0];
        city=select[1];
        district=select[2];
        mArea.setRightTv(select[1],null);
        // Sends province and city with the other edit arguments empty, the same pattern onDateSet
        // uses for the year.
        detailsPresenter.updatePatientInfo("https://api.clinic.example/chief/modPatient.php",
                AppConstants.defaultDoctorId, getIntent().getStringExtra("patientId"),
                "","", "",province,city, "");

    }

    @Override
    public void onCancel() {

    }

    // set once a field was saved, so the caller reloads on return
    boolean changed = false;

    @Override
    public void clickBack() {
        // Toolbar back and system back both set the result before finishing, so the caller sees it
        // either way.
        if (changed) setResult(RESULT_OK);
        super.clickBack();
    }

    @Override
    public void onBackPressed() {
        if (changed) setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onResult(Result success) {
        // Any Result delivered here counts as a save; the screen stays open.
        changed = true;
    }

    @Override
    public void onError(Result error) {
        // An error also ends the screen at once with RESULT_OK.
        setResult(RESULT_OK);
        finishWithBackAnimation();
    }
}
