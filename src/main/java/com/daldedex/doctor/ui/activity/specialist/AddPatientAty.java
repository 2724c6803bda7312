/*
 * Collects a new patient's details on one form and submits them through PatientPresenter when the
 * toolbar's right-hand text is tapped. initEvents builds the presenter, asks it for the doctor's
 * label list, which arrives later in onDoctorLabel, and gets a birth-date picker whose choice
 * comes back through onDateSet. Row clicks open gender, area, label and date pickers. These write
 * into the bound text views or into the province, city and district fields. On submit, the
 * selected tag names are turned into up to three ids using the cached label list. onSuccess then
 * closes the screen with RESULT_OK.
 */
package com.daldedex.doctor.ui.activity.specialist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.daldedex.doctor.R;
import com.daldedex.doctor.callback.DoctorLabelCallbacks;
import com.daldedex.doctor.entities.DoctorLabelEntities;
import com.daldedex.doctor.entities.Result;
import com.daldedex.doctor.presenter.PatientPresenter;
import com.daldedex.doctor.ui.base.BaseActivity;
import com.daldedex.doctor.utils.AppConstants;
import com.daldedex.doctor.utils.InputUtils;
import com.bralenor.matecommon.commondialog.CommonDialogBuilder;

import java.io.File;
import java.util.ArrayList;

public class AddPatientAty extends BaseActivity implements OnDateSetListener, DoctorLabelCallbacks.DoctorLabelListener<Result> {

    @BindView(R.id.et_Phone)
    EditText mPhone;
    @BindView(R.id.et_Name)
    EditText mName;
    @BindView(R.id.tv_Sex)
    TextView mSex;
    @BindView(R.id.tv_Area)
    TextView mArea;
    @BindView(R.id.tv_Year)
    TextView mYear;
    @BindView(R.id.et_HousingEstate)
    EditText mHousingEstate;
    @BindView(R.id.tv_Label)
    TextView mLabel;

    /**
     * imageFiles and imagePaths are created empty in initViews and passed unchanged to
     * submitPatientForm.
     */
    ArrayList<File> imageFiles;
    ArrayList<Bitmap> bitmaps;
    ArrayList<String> labelNames;
    ArrayList<String> imagePaths;
    PatientPresenter<Result> presenter;
    TimePickerDialog timePicker;
    /**
     * Label list cached by onDoctorLabel. onRightTextClick reads it to turn tag names into ids, so
     * it has to have arrived before a submit.
     */
    DoctorLabelEntities labelEntities;
    /**
     * Ids of the first three selected tags, in selection order. An empty string means no tag in
     * that slot.
     */
    String firstLabelId = "";
    String secondLabelId = "";
    String thirdLabelId = "";
    /**
     * Set only by the area picker's onSelected. They stay null until an area is picked and are
     * sent as they are.
     */
    String province;
    String city;
    String district;

    @Override
    public int getLayoutId() {
        return R.layout.aty_add_patient;
    }

    @Override
    public void initViews() {
        // The right-hand toolbar text is the submit trigger handled in onRightTextClick.
        initToolbar("新增患者", true, true).showBackButton().showRightTextWithColor("提交", R.color.white);
        imageFiles = new ArrayList<>();
        bitmaps = new ArrayList<>();
        imagePaths = new ArrayList<>();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // The activity is passed for all three constructor arguments, so the presenter can reach
        // the DoctorLabelListener methods onDoctorLabel and onSuccess.
        presenter = new PatientPresenter<>(this, this, this);
        presenter.loadDoctorLabels("https://serv.example/chief/getDoctorTag.php", AppConstants.defaultDoctorId);
        // This activity is passed as the OnDateSetListener, so the chosen date comes back in
        // onDateSet.
        timePicker = presenter.createBirthPicker(this);
    }

    @Override
    public void onRightTextClick(TextView view) {
        super.onRightTextClick(view);
        labelNames = presenter.getSelectedTags();
        // Reset before mapping so that ids from an earlier submit do not linger when fewer tags
        // are chosen this time.
        firstLabelId = secondLabelId = thirdLabelId = "";
        // map the selected tag names (up to three) to their ids
        for (int i = 0; i < labelNames.size(); i++) {
            // Every label is scanned for every selected name, so if two labels share a name the
            // later one's id wins, and a name with no match leaves its slot empty. Example:
            // selected ["Fever", "Cough"] gives firstLabelId = Fever's id, secondLabelId = Cough's
            // id and thirdLabelId = "". A fourth name can still match, but it is written nowhere.
            for (int j = 0; j < labelEntities.getData().size(); j++) {
                if (labelEntities.getData().get(j).getTagName().equals(labelNames.get(i))) {
                    if (i == 0) firstLabelId = labelEntities.getData().get(j).getPtId();
                    else if (i == 1) secondLabelId = labelEntities.getData().get(j).getPtId();
                    else if (i == 2) thirdLabelId = labelEntities.getData().get(j).getPtId();
                }
            }
        }
        // Sex, year and housing estate are sent as their displayed text, and the doctor id comes
        // from AppConstants rather than from user input.
        presenter.submitPatientForm("https://serv.example/chief/docAddPatient.php", mPhone.getText().toString(), mName.getText().toString(),
                AppConstants.defaultDoctorId, mSex.getText().toString(), mYear.getText().toString(), province, city, district, mHousingEstate.getText().toString(),
                firstLabelId, secondLabelId, thirdLabelId, imageFiles, imagePaths);
    }

    @OnClick({R.id.ll_Sex, R.id.ll_Area, R.id.ll_Label, R.id.ll_Year})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_Sex:
                // The keyboard is hidden first so it does not cover the picker.
                InputUtils.hideSoftInput(this);
                presenter.showGenderPicker(mSex);
                break;
            case R.id.ll_Area:
                InputUtils.hideSoftInput(this);
                // A new picker is built on every click, and its listener is attached after show().
                CityPicker cityPicker = presenter.createCityPicker();
                cityPicker.show();
                cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSelected(String... city) {
                        // The varargs parameter is named city and hides the field, so the field is
                        // reached through AddPatientAty.this. Indexes 0, 1 and 2 are province,
                        // city and district, and only the city is displayed.
                        province = city[0];
                        AddPatientAty.this.city = city[1];
                        district = city[2];
                        mArea.setText(AddPatientAty.this.city);
                    }
                });
                break;
            case R.id.ll_Label:
                InputUtils.hideSoftInput(this);
                presenter.showTagPicker(mLabel);
                break;
            case R.id.ll_Year:
                // The date chosen in this dialog arrives in onDateSet.
                timePicker.show(getSupportFragmentManager(), "all");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                new CommonDialogBuilder(this).create()
                        .setTitle("图片描述")
                        .enableInput()
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        })
                        .show();
            }
            if (requestCode == 200) {
                new CommonDialogBuilder(this).create()
                        .setTitle("图片描述")
                        .enableInput()
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        })
                        .show();
            }
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long l) {
        // presenter.formatYear turns the picked timestamp into the text that is shown and later
        // submitted as the year.
        mYear.setText(presenter.formatYear(l));
    }

    @Override
    public void onSuccess(Result result) {
        // RESULT_OK tells the launching screen that a patient was added, before this screen
        // closes.
        setResult(RESULT_OK);
        finishWithBackAnimation();
    }

    @Override
    public void onDoctorLabel(DoctorLabelEntities entities) {
        // Only cached here. It is read on the next submit.
        labelEntities = entities;
    }
}
