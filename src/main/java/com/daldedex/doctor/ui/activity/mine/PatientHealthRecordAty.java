/*
 * Shows one patient's health record (vital signs, medical and family history, and three photo
 * lists for X-ray, lab-report and other images) and, unless opened with "from" set to "details",
 * lets the doctor edit and submit it. initParams reads the intent and any saved state, initViews
 * wires the three RecyclerViews to adapters that share this activity's list objects, and
 * initEvents asks the presenter to load the record. The presenter calls back onPatientInfoLoaded
 * to fill the form, and onResult after a submit. Photos picked elsewhere return through
 * onActivityResult, are described in a dialog and inserted into their list. Field values and photo
 * lists survive recreation through onSaveInstanceState.
 */
package com.daldedex.doctor.ui.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.daldedex.doctor.R;
import com.daldedex.doctor.callback.PatientHealthCallbacks;
import com.daldedex.doctor.adapter.HealthPhotoElseAdapter;
import com.daldedex.doctor.adapter.HealthPhotoTestAdapter;
import com.daldedex.doctor.adapter.HealthPhotoXAdapter;
import com.daldedex.doctor.presenter.PatientRecordPresenter;
import com.daldedex.doctor.entities.HealthPhotoEntities;
import com.daldedex.doctor.entities.PatientHealthEntities;
import com.daldedex.doctor.entities.Result;
import com.daldedex.doctor.ui.base.BaseActivity;
import com.daldedex.doctor.utils.AppConstants;
import com.daldedex.doctor.utils.InputUtils;
import com.bralenor.matecommon.commondialog.CommonDialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于查看或录入患者的健康档案
 */

public class PatientHealthRecordAty extends BaseActivity implements PatientHealthCallbacks.PatientHealthListener<PatientHealthEntities> {

    /**
     * Injected by the generated binding class; every EditText here, plus the blood type view, is
     * disabled in details mode.
     */
    @BindView(R.id.et_Stature)
    EditText mStature;
    @BindView(R.id.et_Weight)
    EditText mWeight;
    @BindView(R.id.tv_BloodType)
    TextView mBloodType;
    @BindView(R.id.et_HeartRate)
    EditText mHeartRate;
    @BindView(R.id.et_LowTension)
    EditText mLowTension;
    @BindView(R.id.et_HighPressure)
    EditText mHighPressure;
    @BindView(R.id.et_BloodGlucose)
    EditText mBloodGlucose;
    @BindView(R.id.et_Formerly)
    EditText mFormerly;
    @BindView(R.id.et_Family)
    EditText mFamily;
    /**
     * These two labels are hidden in details mode; their rows open MedicalHistoryAty when clicked
     * in edit mode.
     */
    @BindView(R.id.tv_Family)
    TextView mTvFamily;
    @BindView(R.id.tv_Formerly)
    TextView mTvFormerly;

    @BindView(R.id.rv_X)
    RecyclerView mRvX;
    @BindView(R.id.rv_Test)
    RecyclerView mRvTest;
    @BindView(R.id.rv_Else)
    RecyclerView mRvElse;
    /**
     * Outer scroll container; initViews makes it take focus before its children so the nested
     * lists do not grab focus.
     */
    @BindView(R.id.down_Scroll)
    NestedScrollView mScroll;


    /**
     * Mode switch: only the exact value "details" makes the screen read-only; null or any other
     * value means edit mode.
     */
    String fromPage;
    /**
     * Sent both when fetching and when submitting the record; comes from the "pId" extra or the
     * saved bundle.
     */
    String patientId;

    // 保存现场数据
    String savedStature;
    String savedWeight;
    String savedBloodType;
    String savedHeartRate;
    String savedLowTension;
    String savedHighPressure;
    String savedBloodGlucose;
    String savedFormerly;
    String savedFamily;

    /**
     * Stay null unless the activity is being recreated; onPatientInfoLoaded uses all three being
     * null to pick server data over restored data.
     */
    ArrayList<HealthPhotoEntities> savedXPhotos;
    ArrayList<HealthPhotoEntities> savedTestPhotos;
    ArrayList<HealthPhotoEntities> savedElsePhotos;

    /**
     * Loads and submits the record and shows the blood type dialog; it reports back through this
     * activity's listener methods.
     */
    PatientRecordPresenter<PatientHealthEntities> healthRequest;

    // X Photo 参数
    ArrayList<HealthPhotoEntities> xPhotos;
    /**
     * Same list objects are handed to the X-ray adapter, so the adapter and this activity see the
     * same contents.
     */
    ArrayList<Bitmap> xBitmaps;
    ArrayList<File> xFiles;
    /**
     * Filled only at submit time, one entry per photo in xPhotos other than the last.
     */
    ArrayList<String> xDescribes;
    HealthPhotoXAdapter xAdapter;
    // Test Photo 参数
    ArrayList<HealthPhotoEntities> testPhotos;
    ArrayList<Bitmap> testBitmaps;
    ArrayList<File> testFiles;
    ArrayList<String> testDescribes;
    HealthPhotoTestAdapter testAdapter;
    // Else Photo 参数
    ArrayList<HealthPhotoEntities> elsePhotos;
    ArrayList<Bitmap> elseBitmaps;
    ArrayList<File> elseFiles;
    ArrayList<String> elseDescribes;
    HealthPhotoElseAdapter elseAdapter;

    @Override
    public void initParams(Bundle bundle) {
        super.initParams(bundle);
        fromPage = getIntent().getStringExtra("from");
        patientId = getIntent().getStringExtra("pId");

        if (bundle != null) {
            fromPage = bundle.getString("from");
            patientId = bundle.getString("pId");
            savedStature = bundle.getString("Stature");
            savedWeight = bundle.getString("Weight");
            savedBloodType = bundle.getString("BloodType");
            savedHeartRate = bundle.getString("HeartRate");
            savedLowTension = bundle.getString("LowTension");
            savedHighPressure = bundle.getString("HighPressure");
            savedBloodGlucose = bundle.getString("BloodGlucose");
            savedFormerly = bundle.getString("Formerly");
            savedFamily = bundle.getString("Family");

            savedElsePhotos = new ArrayList<>();
            savedTestPhotos = new ArrayList<>();
            savedXPhotos = new ArrayList<>();

            // getParcelableArrayList returns null for a missing key, so the saved lists can still
            // be null after a restore.
            savedElsePhotos = bundle.getParcelableArrayList("eData");
            savedTestPhotos = bundle.getParcelableArrayList("tData");
            savedXPhotos = bundle.getParcelableArrayList("xData");

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The keys written here must match the ones read in initParams, or restored values come
        // back null.
        outState.putString("from", fromPage);
        outState.putString("pId", patientId);
        outState.putString("Stature", mStature.getText().toString());
        outState.putString("Weight", mWeight.getText().toString());
        outState.putString("BloodType", mBloodType.getText().toString());
        outState.putString("HeartRate", mHeartRate.getText().toString());
        outState.putString("LowTension", mLowTension.getText().toString());
        outState.putString("HighPressure", mHighPressure.getText().toString());
        outState.putString("BloodGlucose", mBloodGlucose.getText().toString());
        outState.putString("Formerly", mFormerly.getText().toString());
        outState.putString("Family", mFamily.getText().toString());
        // The saved lists include the trailing add-image placeholder in edit mode, which is why
        // the restore branch does not add it again.
        outState.putParcelableArrayList("eData", elsePhotos);
        outState.putParcelableArrayList("tData", testPhotos);
        outState.putParcelableArrayList("xData", xPhotos);

        super.onSaveInstanceState(outState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_patient_health_record;
    }

    @Override
    public void initViews() {
        // Read-only view of another patient's record: no submit button and no editable fields.
        if (fromPage != null && fromPage.equals("details")) {
            // 查看某一位患者的健康档案,禁止编辑
            initToolbar("健康档案", true, true).showBackButton();
            mStature.setEnabled(false);
            mWeight.setEnabled(false);
            mHeartRate.setEnabled(false);
            mLowTension.setEnabled(false);
            mHighPressure.setEnabled(false);
            mBloodGlucose.setEnabled(false);
            mBloodType.setEnabled(false);
            mTvFamily.setVisibility(View.GONE);
            mTvFormerly.setVisibility(View.GONE);
            mFormerly.setEnabled(false);
            mBloodType.setEnabled(false);
            mFamily.setEnabled(false);
        } else {
            // 当前医生用于增加数据
            initToolbar("健康档案", true, true).showBackButton().showRightText("提交");
        }

        /**********************************
         * 实现 Scroll View 与 Recycler View 兼容
         ************************************/
        mScroll.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        // Together with FOCUS_BEFORE_DESCENDANTS this lets the scroll view hold focus itself, so a
        // child RecyclerView does not take focus and pull the scroll position to it.
        mScroll.setFocusable(true);
        mScroll.setFocusableInTouchMode(true);
        mScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so scrolling still works after
                // focus moves to the scroll view.
                v.requestFocusFromTouch();
                return false;
            }
        });
        // X 光部分
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        mRvX.setLayoutManager(manager);
        mRvX.setHasFixedSize(true);
        // Nested scrolling is turned off so the outer NestedScrollView does all the scrolling and
        // each list lays out at its full height.
        mRvX.setNestedScrollingEnabled(false);
        mRvX.setLayoutManager(new LinearLayoutManager(this));
        mRvX.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The photo lists are created here, not in initParams, so they are empty until
        // onPatientInfoLoaded fills them.
        xPhotos = new ArrayList<>();
        xBitmaps = new ArrayList<>();
        xFiles = new ArrayList<>();
        xDescribes = new ArrayList<>();
        // The adapter receives fromPage as well, along with the shared file and bitmap lists.
        xAdapter = new HealthPhotoXAdapter(this, R.layout.apt_health_x, xPhotos,
                mRvX, xFiles, xBitmaps, fromPage);
        mRvX.setAdapter(xAdapter);
        // 检验报告部分
        mRvTest.setLayoutManager(manager);
        mRvTest.setHasFixedSize(true);
        mRvTest.setNestedScrollingEnabled(false);
        mRvTest.setLayoutManager(new LinearLayoutManager(this));
        mRvTest.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        testPhotos = new ArrayList<>();
        testBitmaps = new ArrayList<>();
        testFiles = new ArrayList<>();
        testDescribes = new ArrayList<>();
        testAdapter = new HealthPhotoTestAdapter(this, R.layout.apt_health_x, testPhotos,
                mRvTest, testFiles, testBitmaps, fromPage);
        mRvTest.setAdapter(testAdapter);
        // 其他影像部分
        mRvElse.setLayoutManager(manager);
        mRvElse.setHasFixedSize(true);
        mRvElse.setNestedScrollingEnabled(false);
        mRvElse.setLayoutManager(new LinearLayoutManager(this));
        mRvElse.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        elsePhotos = new ArrayList<>();
        elseBitmaps = new ArrayList<>();
        elseDescribes = new ArrayList<>();
        elseFiles = new ArrayList<>();
        elseAdapter = new HealthPhotoElseAdapter(this, R.layout.apt_health_x, elsePhotos,
                mRvElse, elseFiles, elseBitmaps, fromPage);
        mRvElse.setAdapter(elseAdapter);

    }

    @Override
    public void initEvents() {
        super.initEvents();
        // The activity serves as both context and listener, so load and submit results come back
        // to onPatientInfoLoaded and onResult.
        healthRequest = new PatientRecordPresenter<>(this, this);
        // The response fills the lists that initViews created, so those lists must exist before
        // this callback arrives.
        healthRequest.fetchPatientHealth("https://records.example/chief/getPatientInfo.php", patientId);
    }

    @OnClick({R.id.ll_BloodType, R.id.ll_Formerly_Title, R.id.ll_Formerly, R.id.ll_Family_Title, R.id.ll_Family})
    public void onViewClicked(View view) {
        // In details mode every case stops at its guard, so the rows do nothing.
        switch (view.getId()) {
            case R.id.ll_BloodType:// 血型
                if (fromPage != null && fromPage.equals("details")) {
                    break;
                }
                healthRequest.showBloodTypeDialog(mBloodType);
                break;
            case R.id.ll_Formerly_Title:// 既往史标题
                if (fromPage != null && fromPage.equals("details")) {
                    break;
                }
                // Request code 11 is handled in onActivityResult, which appends the returned text
                // to the past-history field.
                launchIntentForResult(new Intent(this, MedicalHistoryAty.class)
                        .putExtra("content", "").putExtra("type", "1"), 11);
                break;
            case R.id.ll_Formerly:// 既往史
                if (fromPage != null && fromPage.equals("details")) {
                    break;
                }
                // Opens a text input dialog for mFormerly directly, in place of the separate
                // history screen.
                InputUtils.showInputDialog(this, mFormerly);
                break;
            case R.id.ll_Family_Title:// 家族史
                if (fromPage != null && fromPage.equals("details")) {
                    break;
                }
                launchIntentForResult(new Intent(this, MedicalHistoryAty.class)
                        .putExtra("content", "").putExtra("type", "2"), 12);
                break;
            case R.id.ll_Family:
                if (fromPage != null && fromPage.equals("details")) {
                    break;
                }
                InputUtils.showInputDialog(this, mFamily);
                break;
        }
    }

    @Override
    public void onPatientInfoLoaded(PatientHealthEntities entities) {
        // With no data nothing is filled and the lists stay empty, without even the add-image
        // placeholders.
        if (entities.getData() != null) {
            // Restored lists take priority over server data; if any of the three was restored, the
            // server response is ignored apart from the data null check.
            if (savedElsePhotos == null && savedTestPhotos == null && savedXPhotos == null) {
                mBloodType.setText(entities.getData().getBloodtype());
                mBloodGlucose.setText(entities.getData().getBloodglucose());
                mHighPressure.setText(entities.getData().getHigh());
                mLowTension.setText(entities.getData().getLow());
                mHeartRate.setText(entities.getData().getHeartrate());
                mFormerly.setText(entities.getData().getAnamnesis());
                mFamily.setText(entities.getData().getFamilydisease());
                mStature.setText(entities.getData().getHeight());
                mWeight.setText(entities.getData().getWeight());

                // 添加所有照片
                List<PatientHealthEntities.DataBean.FileBean> file = entities.getData().getFile();
                // The type picks the list: "1" is X-ray, "2" is lab report, "3" is other, and any
                // other value is skipped. For example, a file with type "2" and image path "a.jpg"
                // becomes a test photo whose address is the server base path followed by "a.jpg".
                for (int i = 0; i < file.size(); i++) {
                    PatientHealthEntities.DataBean.FileBean bean = file.get(i);
                    if (bean.getPfType().equals("1"))
                        xPhotos.add(new HealthPhotoEntities("https://records.example/chief/" +
                                bean.getImgurl(), bean.getImgdescribe()));
                    else if (bean.getPfType().equals("2"))
                        testPhotos.add(new HealthPhotoEntities("https://records.example/chief/" +
                                bean.getImgurl(), bean.getImgdescribe()));
                    else if (bean.getPfType().equals("3"))
                        elsePhotos.add(new HealthPhotoEntities("https://records.example/chief/" +
                                bean.getImgurl(), bean.getImgdescribe()));
                }

                // 添加 按钮 如果是查看阶段不加按钮
                if (fromPage == null || !fromPage.equals("details")) {
                    xPhotos.add(new HealthPhotoEntities("添加图片"));
                    testPhotos.add(new HealthPhotoEntities("添加图片"));
                    elsePhotos.add(new HealthPhotoEntities("添加图片"));
                }
            } else {
                mBloodType.setText(savedBloodType);
                mBloodGlucose.setText(savedBloodGlucose);
                mHighPressure.setText(savedHighPressure);
                mLowTension.setText(savedLowTension);
                mHeartRate.setText(savedHeartRate);
                mFormerly.setText(savedFormerly);
                mFamily.setText(savedFamily);
                mStature.setText(savedStature);
                mWeight.setText(savedWeight);

                // 添加保存的数据
                xPhotos.addAll(savedXPhotos);
                testPhotos.addAll(savedTestPhotos);
                elsePhotos.addAll(savedElsePhotos);
            }

            // The other-images adapter uses setImages where the other two use loadPhotos.
            xAdapter.loadPhotos(xPhotos);
            testAdapter.loadPhotos(testPhotos);
            elseAdapter.setImages(elsePhotos);

        }
    }

    @Override
    public void onRightTextClick(TextView view) {
        super.onRightTextClick(view);

        // 在此提交所有患者档案
        xDescribes.clear();
        xFiles.clear();
        testDescribes.clear();
        testFiles.clear();
        elseDescribes.clear();
        elseFiles.clear();
        // Stops one short to skip the trailing placeholder: with two photos and the placeholder,
        // size is 3 and i runs 0 and 1. Entries without a path add a description but no file, so
        // the describe and file lists can differ in length.
        for(int i=0; i<xPhotos.size()-1; i++) {
            xDescribes.add(xPhotos.get(i).getDescribe());
            if(xPhotos.get(i).getPath()!=null)
                xFiles.add(new File(xPhotos.get(i).getPath()));
        }
        for(int i=0; i<testPhotos.size()-1; i++) {
            testDescribes.add(testPhotos.get(i).getDescribe());
            if(testPhotos.get(i).getPath()!=null)
                testFiles.add(new File(testPhotos.get(i).getPath()));
        }
        for(int i=0; i<elsePhotos.size()-1; i++) {
            elseDescribes.add(elsePhotos.get(i).getDescribe());
            if(elsePhotos.get(i).getPath()!=null)
                elseFiles.add(new File(elsePhotos.get(i).getPath()));
        }
        // The doctor id is a constant from AppConstants; on a response the presenter calls
        // onResult, which closes the screen.
        healthRequest.submitPatientRecord("https://records.example/chief/addHealthInfo.php", AppConstants.defaultDoctorId, patientId, mStature.getText().toString(),
                mWeight.getText().toString(), mHeartRate.getText().toString(), mHighPressure.getText().toString(),
                mLowTension.getText().toString(), mFormerly.getText().toString(), mFamily.getText().toString(),
                mBloodType.getText().toString(), mBloodGlucose.getText().toString(), xFiles, xDescribes,
                testFiles, testDescribes, elseFiles, elseDescribes);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            // 添加 X 光照片
            if (requestCode == 100) {
                CommonDialogBuilder builder = new CommonDialogBuilder(PatientHealthRecordAty.this);
                builder.create().setTitle("图片描述").enableInput().setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The selection is read when the button is clicked, and only its first
                        // item's compressed path is used; the description is the dialog's static
                        // inputText at that moment.
                        addXPhoto(PictureSelector.obtainMultipleResult(data).get(0).getCompressPath(), CommonDialogBuilder.inputText);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel still adds the photo, just with an empty description.
                        addXPhoto(PictureSelector.obtainMultipleResult(data).get(0).getCompressPath(), "");
                    }
                }).show();
            }
            // 添加检验报告照片
            if (requestCode == 10) {
                CommonDialogBuilder builder = new CommonDialogBuilder(PatientHealthRecordAty.this);
                builder.create().setTitle("图片描述").enableInput().setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addTestPhoto(PictureSelector.obtainMultipleResult(data).get(0).getCompressPath(), CommonDialogBuilder.inputText);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addTestPhoto(PictureSelector.obtainMultipleResult(data).get(0).getCompressPath(), "");
                    }
                }).show();
            }
            // 添加其他影像
            if (requestCode == 1) {
                CommonDialogBuilder builder = new CommonDialogBuilder(PatientHealthRecordAty.this);
                builder.create().setTitle("图片描述").enableInput().setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addElsePhoto(PictureSelector.obtainMultipleResult(data).get(0).getCompressPath(), CommonDialogBuilder.inputText);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addElsePhoto(PictureSelector.obtainMultipleResult(data).get(0).getCompressPath(), "");
                    }
                }).show();
            }
            // 获取既往史数据
            if (requestCode == 11) {
                // The returned text is appended to what the field already holds, not used in its
                // place.
                String content = data.getStringExtra("content");
                mFormerly.setText(mFormerly.getText().toString() + content);
            }
            // 获取家族史数据
            if (requestCode == 12) {
                String content = data.getStringExtra("content");
                // Same append rule for family history, under request code 12.
                mFamily.setText(mFamily.getText().toString() + content);
            }

        }
    }

    /**
     * 添加 XPhoto
     *
     * @param path     路径
     * @param describe 描述
     */
    private void addXPhoto(String path, String describe) {
        // Builds a local photo entry that has a file path and no remote address.
        HealthPhotoEntities entity = new HealthPhotoEntities();
        entity.setPath(path);
        // Two full-width spaces are prefixed to every description, including an empty one.
        entity.setDescribe("　　" + describe);
        // Inserting at size()-1 keeps the placeholder last: [p1, add] becomes [p1, new, add].
        xPhotos.add(xPhotos.size() - 1, entity);
        // The adapter is refreshed with the shared bitmap and file lists alongside the photo list.
        xAdapter.refresh(xBitmaps, xFiles, xPhotos);
    }

    /**
     * 添加 Test Photo
     *
     * @param path     路径
     * @param describe 描述
     */
    private void addTestPhoto(String path, String describe) {
        HealthPhotoEntities entity = new HealthPhotoEntities();
        entity.setPath(path);
        entity.setDescribe("　　" + describe);
        // Same insertion rule as the X-ray list, keeping the placeholder last.
        testPhotos.add(testPhotos.size() - 1, entity);
        testAdapter.refresh(testBitmaps, testFiles, testPhotos);
    }

    /**
     * 添加 Else Photo
     *
     * @param path     路径
     * @param describe 描述
     */
    private void addElsePhoto(String path, String describe) {
        HealthPhotoEntities entity = new HealthPhotoEntities();
        entity.setPath(path);
        entity.setDescribe("　　" + describe);
        elsePhotos.add(elsePhotos.size() - 1, entity);
        // The other-images adapter is refreshed through updateData, not refresh.
        elseAdapter.updateData(elseBitmaps, elseFiles, elsePhotos);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResult(Result result) {
        // Called by the presenter after the submit request completes; it closes the screen with
        // the back transition.
        finishWithBackAnimation();
    }
}
