/*
 * Lets a doctor book an appointment with a specialist for a patient, attach photos with
 * descriptions and submit it through SpecialistAppointmentPresenter. initParams reads the
 * specialist and appointment type. When a bundle is given, it overrides them and every form value
 * using the keys written by onSaveInstanceState. initViews puts those values into the views and
 * sets up the photo list. initEvents builds the presenter, restores its selected time id and loads
 * times and hospitals. The patient choice and photo picks return through onActivityResult, a
 * picked date through onDateSet, and a successful submit through onResult, which closes with
 * RESULT_OK.
 */
package com.daldedex.doctor.ui.activity.specialist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.daldedex.doctor.R;
import com.daldedex.doctor.adapter.AppointAddPhotoAdapter;
import com.daldedex.doctor.callback.AppointSubmitCallbacks;
import com.daldedex.doctor.entities.HealthPhotoEntities;
import com.daldedex.doctor.entities.PatientEntities;
import com.daldedex.doctor.entities.Result;
import com.daldedex.doctor.entities.SpecialistEntities;
import com.daldedex.doctor.presenter.SpecialistAppointmentPresenter;
import com.daldedex.doctor.ui.base.BaseActivity;
import com.daldedex.doctor.utils.AppConstants;
import com.bralenor.matecommon.commondialog.CommonDialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppointAty extends BaseActivity implements OnDateSetListener, AppointSubmitCallbacks.AppointSubmitListener<Result> {

    /**
     * Created in initEvents. onSaveInstanceState reads the selected time id from it, so it has to
     * exist by then.
     */
    SpecialistAppointmentPresenter<Result> presenter;


    @BindView(R.id.tv_Patient)
    TextView mPatient;
    @BindView(R.id.tv_Sex)
    TextView mSex;
    @BindView(R.id.tv_Specialist)
    TextView mSpecialist;
    @BindView(R.id.tv_appointTime)
    TextView mAppointTime;
    @BindView(R.id.ll_Hospital)
    LinearLayout mHopsitalLayout;
    @BindView(R.id.tv_Hospital)
    TextView mHospital;
    @BindView(R.id.et_illnessName)
    EditText mIllnessName;
    @BindView(R.id.et_illnessPlace)
    EditText mIllnessPlace;
    @BindView(R.id.et_Describe)
    EditText mDescribe;
    @BindView(R.id.rv)
    RecyclerView mRv;

    /**
     * Specialist taken from the "item" parcelable. Its name is shown, and its id is used both to
     * load times and to submit.
     */
    SpecialistEntities.DataBean specialist;
    PatientEntities.DataBean.PatientBean patientBean;

    /**
     * Appointment mode from "type". "1" hides the hospital row, "2" picks the time with a date
     * dialog, and any other value uses the presenter's time picker.
     */
    String appointType;
    /**
     * Empty defaults are what initViews shows when nothing was restored. patientId is replaced
     * again when a patient is chosen.
     */
    String patientId = "";
    String timeId = "";
    String hospital = "";
    String patientName = "";
    String patientSex = "";
    String appointTime = "";
    String illnessName = "";
    String illnessPlace = "";
    String describe = "";
    /**
     * Reassigned, not just refilled, from each picker result read in onActivityResult.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    @Override
    public void initParams(Bundle extras) {
        super.initParams(extras);
        // Intent values are read first so that a bundle given below can override them.
        specialist = getIntent().getParcelableExtra("item");
        appointType = getIntent().getStringExtra("type");
        photoItems = new ArrayList<>();
        // The trailing placeholder row. Code that walks or grows photoItems keeps it as the last
        // element.
        photoItems.add(new HealthPhotoEntities("添加图片"));

        if (extras != null) {
            specialist = extras.getParcelable("item");
            appointType = extras.getString("type");
            patientId = extras.getString("PatientId");
            patientName = extras.getString("pName");
            patientSex = extras.getString("pSax");
            illnessName = extras.getString("illnessName");
            illnessPlace = extras.getString("illnessPlace");
            describe = extras.getString("describe");
            appointTime = extras.getString("appointTime");
            hospital = extras.getString("Hospital");
            timeId = extras.getString("TimeId");
            photoItems.clear();
            // The saved list is the whole of photoItems, placeholder included, so the restored
            // list has the same shape.
            photoItems=extras.getParcelableArrayList("data");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("item", specialist);
        outState.putString("type", appointType);
        outState.putString("PatientId", patientId);
        // Text is read from the views rather than the fields, so edits made on screen are what
        // gets restored.
        outState.putString("pName", mPatient.getText().toString());
        outState.putString("pSax", mSex.getText().toString());
        outState.putString("illnessName", mIllnessName.getText().toString());
        outState.putString("illnessPlace", mIllnessPlace.getText().toString());
        outState.putString("describe", mDescribe.getText().toString());
        outState.putString("appointTime", mAppointTime.getText().toString());
        outState.putString("Hospital", mHospital.getText().toString());
        // The time id comes from the presenter, and initEvents hands it back through
        // setSelectedTimeId.
        outState.putString("TimeId", presenter.getSelectedTimeId());
        outState.putParcelableArrayList("data",photoItems);
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_appo_outpatient;
    }

    @Override
    public void initViews() {
        String title = getIntent().getStringExtra("title");
        initToolbar(title, true, true)
                .showBackButton()
                .showRightTextWithColor("提交", R.color.white);
        fileList = new ArrayList<>();
        photoBitmaps = new ArrayList<>();
        photoDesc = new ArrayList<>();
        // appointType must already be set from the intent or the bundle, because equals is called
        // on it here.
        if (appointType.equals("1")) {
            mHopsitalLayout.setVisibility(View.GONE);
        }
        mPatient.setText(patientName);
        mSex.setText(patientSex);
        mIllnessName.setText(illnessName);
        mIllnessPlace.setText(illnessPlace);
        mDescribe.setText(describe);
        mAppointTime.setText(appointTime);
        mHospital.setText(hospital);
        mSpecialist.setText(specialist.getDName());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRv.setLayoutManager(layoutManager);
        mRv.setHasFixedSize(true);
        mRv.setNestedScrollingEnabled(false);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter is built over photoItems, fileList and photoBitmaps, and addPhoto refreshes
        // it through updateData after changing photoItems.
        photoAdapter = new AppointAddPhotoAdapter(this, R.layout.apt_addphoto, photoItems, fileList, photoBitmaps);
        mRv.setAdapter(photoAdapter);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        presenter = new SpecialistAppointmentPresenter<>(this, this);
        // Gives the presenter the time id saved by onSaveInstanceState before the time list is
        // loaded.
        presenter.setSelectedTimeId(timeId);
        presenter.loadAppointTimes("https://serv.example/chief/getOutTime.php", specialist.getDid());
        presenter.loadHospitals("https://serv.example/chief/getOrderHospital.php");
        // This activity is passed as the listener, so date picks arrive in onDateSet.
        timePicker = presenter.createDatePicker(this);
    }

    @Override
    public void onRightTextClick(TextView view) {
        super.onRightTextClick(view);
        // the last item is the "add picture" placeholder
        photoDesc.clear();
        fileList.clear();
        // Both lists are cleared first, so repeated taps do not duplicate entries. Example: [photo
        // A, photo B, placeholder] has size 3, so i runs 0 and 1, and two files and two
        // descriptions are sent in matching order.
        for (int i = 0; i < photoItems.size() - 1; i++) {
            photoDesc.add(photoItems.get(i).getDescribe());
            fileList.add(new File(photoItems.get(i).getPath()));
        }
        // The literal "1" is always sent in that position. Hospital, illness fields, description
        // and time are sent as shown on screen, and timeId is taken from the field.
        presenter.submitAppointment("https://serv.example/chief/patientOrder.php", patientId
                , specialist.getDid()
                , AppConstants.defaultDoctorId, mHospital.getText().toString(),
                appointType, "1", mIllnessName.getText().toString(),
                mIllnessPlace.getText().toString(), mDescribe.getText().toString(),
                mAppointTime.getText().toString(), timeId, fileList, photoDesc);
    }

    @OnClick({R.id.ll_Patient, R.id.ll_Hospital, R.id.ll_appointTime, R.id.ll_Describe})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.ll_Patient:
                // Request code 1 is answered in onActivityResult, which fills in the chosen
                // patient.
                launchIntentForResult(new Intent(this, MinePatientAty.class), 1);
                break;
            case R.id.ll_Hospital:
                presenter.showHospitalPicker(mHospital);
                break;
            case R.id.ll_appointTime:
                // Type "2" picks a date whose result arrives in onDateSet. Other types let the
                // presenter's picker write straight into mAppointTime.
                if (appointType.equals("2")) {
                    timePicker.show(getSupportFragmentManager(), "all");
                } else {
                    presenter.showTimePicker(mAppointTime);
                }
                break;
            case R.id.ll_Describe:
                // Toggles the soft keyboard and moves focus to the description field so the user
                // can type there at once.
                inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                mDescribe.setFocusable(true);
                mDescribe.setFocusableInTouchMode(true);
                mDescribe.requestFocus();
                mDescribe.findFocus();
                break;
        }
    }

    TimePickerDialog timePicker;
    InputMethodManager inputMethodManager;

    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long l) {
        // presenter.formatDate produces the text that is both shown and submitted as the
        // appointment time.
        mAppointTime.setText(presenter.formatDate(l));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // The result intent carries the picked patient under "item". Its id is kept for
                // submit, and its name and sex are shown.
                patientBean = data.getParcelableExtra("item");
                patientId = patientBean.getPatientId();
                mPatient.setText(patientBean.getPatientName());
                mSex.setText(patientBean.getPatientSex());
            }
            // Request 188 carries a picture-selector result. A description dialog opens first, and
            // either button then adds the first selected image.
            if (requestCode == 188) {
                new CommonDialogBuilder(this).create()
                        .setTitle("图片描述")
                        .enableInput()
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectedMedia.clear();
                                // Only the first selected item is used, and its compressed path
                                // serves as both the stored path and the File.
                                selectedMedia = PictureSelector.obtainMultipleResult(data);
                                // Confirm uses the typed text held in
                                // CommonDialogBuilder.inputText as the description.
                                addPhoto(selectedMedia.get(0).getCompressPath(),
                                        new File(selectedMedia.get(0).getCompressPath()),
                                        CommonDialogBuilder.inputText);
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectedMedia.clear();
                                selectedMedia = PictureSelector.obtainMultipleResult(data);
                                // Cancel still adds the photo, only with an empty description.
                                addPhoto(selectedMedia.get(0).getCompressPath(),
                                        new File(selectedMedia.get(0).getCompressPath()),
                                        "");
                            }
                        })
                        .show();
            }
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
    public void onResult(Result result) {
        // RESULT_OK tells the caller the booking went through, before this screen closes.
        setResult(RESULT_OK);
        finishWithBackAnimation();
    }

    /**
     * photoItems drives the list shown, while fileList and photoDesc are rebuilt from it on each
     * submit.
     */
    AppointAddPhotoAdapter photoAdapter;
    ArrayList<Bitmap> photoBitmaps;
    ArrayList<String> photoDesc;
    ArrayList<File> fileList;
    ArrayList<HealthPhotoEntities> photoItems;

    // inserts the picked photo before the trailing "add picture" item
    private void addPhoto(String path, File file, String desc) {
        HealthPhotoEntities photoEntities = new HealthPhotoEntities();
        photoEntities.setPath(path);
        // The description is stored with two ideographic spaces in front, so a cancelled dialog
        // stores just those two spaces.
        photoEntities.setDescribe("　　" + desc);
        // Inserting at size() - 1 keeps the placeholder last. Example: [A, placeholder] has size
        // 2, so the new photo goes to index 1, giving [A, new, placeholder].
        photoItems.add(photoItems.size() - 1, photoEntities);
        // The adapter receives the current lists so the shown rows match photoItems.
        photoAdapter.updateData(photoBitmaps, fileList, photoItems);
    }
}
