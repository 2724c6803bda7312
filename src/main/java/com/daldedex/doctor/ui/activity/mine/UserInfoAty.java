/*
 * Shows and edits the signed-in doctor's profile screen. initViews fills each label from
 * SharedPreferences and loads the avatar with Glide. initEvents builds the presenter and requests
 * departments, assistants and, when a city is stored, hospitals; it reads prefs, so initViews must
 * have run first. onSection fills two parallel lists that the department picker later reads.
 * onViewClicked sends each row tap to a presenter picker, the sex dialog, the hospital activity or
 * the image picker, and onActivityResult handles what comes back from the last two.
 */
package com.daldedex.doctor.ui.activity.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.daldedex.doctor.MyApplication;
import com.daldedex.doctor.R;
import com.daldedex.doctor.callback.HospitalSectionCallbacks;
import com.daldedex.doctor.presenter.DoctorInfoPresenter;
import com.daldedex.doctor.entities.HospitalEntities;
import com.daldedex.doctor.entities.Result;
import com.daldedex.doctor.entities.SectionEntities;
import com.daldedex.doctor.ui.base.BaseActivity;
import com.daldedex.doctor.utils.AppConstants;
import com.bralenor.matecommon.commondialog.CommonDialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserInfoAty extends BaseActivity implements HospitalSectionCallbacks.HospitalSectionListener<Result> {

    @BindView(R.id.tv_Sex)
    TextView mSex;
    @BindView(R.id.tv_Area)
    TextView mArea;
    @BindView(R.id.tv_Section)
    TextView mSection;
    @BindView(R.id.tv_Phone)
    TextView mPhone;
    @BindView(R.id.tv_Name)
    TextView mName;
    @BindView(R.id.iv_avatar)
    AvatarImageView mAvatar;
    @BindView(R.id.iv_avatar2)
    ImageView mAvatar2;
    @BindView(R.id.tv_Call)
    TextView mCall;
    @BindView(R.id.tv_Hospital)
    TextView mHospital;
    @BindView(R.id.tv_Assistant)
    TextView mAssistant;

    /**
     * One preference store backs every label; prefsEditor is only created when the sex choice is
     * saved.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    DoctorInfoPresenter<Result> presenter;

    List<ImageView> avatarViews;
    List<String> avatarUrls;
    /**
     * Parallel lists: subSectionNames.get(i) holds the sub-department names of
     * sectionNames.get(i), so both must grow together.
     */
    List<String> sectionNames;
    List<List<String>> subSectionNames;

    /**
     * The index order matters: sexIndex 0 means the first entry and 1 the second, and the chosen
     * string itself is what gets stored and sent.
     */
    private String[] sexOptions = new String[]{"男", "女"};
    AlertDialog.Builder dialogBuilder;
    AlertDialog dialog;

    String picturePath;
    ArrayList<Bitmap> bitmaps;

    /**
     * Preselected item in the sex dialog, kept in step with the stored sex value.
     */
    int sexIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.aty_userinfo;
    }

    @Override
    public void initViews() {
        // Assigned before anything else because every label below and initEvents read from it.
        prefs = getSharedPreferences(AppConstants.infoKey, Context.MODE_PRIVATE);
        initToolbar("详细资料", true, true).showBackButton();

        sectionNames = new ArrayList<>();
        subSectionNames = new ArrayList<>();
        avatarViews = new ArrayList<>();
        avatarViews.add(mAvatar2);
        avatarUrls = new ArrayList<>();
        avatarUrls.add("https://service.example/chief/" + prefs.getString(AppConstants.avatarKey, ""));
        bitmaps = new ArrayList<>();

        // Missing keys fall back to placeholders; mArea's "请选择" default is the exact text the
        // ll_Hospital case checks to block choosing a hospital before an area.
        mArea.setText(prefs.getString(AppConstants.doctorCityKey, "请选择"));
        mSection.setText(prefs.getString(AppConstants.level2DepartmentKey, "请选择"));
        mName.setText(prefs.getString(AppConstants.doctorNameKey, "请输入"));
        mPhone.setText(prefs.getString(AppConstants.doctorPhoneKey, ""));
        mAssistant.setText(prefs.getString(AppConstants.aNameKey, "请选择"));
        mSex.setText(prefs.getString(AppConstants.doctorSexKey, "男"));
        // Any stored value other than "男", including an unexpected string, maps to index 1.
        if (prefs.getString(AppConstants.doctorSexKey, "男").equals("男")){
            sexIndex = 0;
        } else {
            sexIndex = 1;
        }
        mCall.setText(prefs.getString(AppConstants.professionalTitleKey, ""));
        mHospital.setText(prefs.getString(AppConstants.doctorHospitalKey, ""));

        // Placeholder and error share the default avatar icon, so a slow or failed load shows that
        // icon instead of an empty view.
        RequestOptions options = new RequestOptions().
                centerCrop().
                placeholder(R.mipmap.ic_avatar).
                error(R.mipmap.ic_avatar);
        Glide.with(this).
                load("https://service.example/chief/" + prefs.getString(AppConstants.avatarKey, "")).
                apply(options).
                into(mAvatar);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // The activity is passed both as context and as the listener that receives onResult,
        // onSection and onHospital.
        presenter = new DoctorInfoPresenter<>(this, this);
        presenter.loadDepartments("https://service.example/chief/getSection.php");
        presenter.loadAssistants("https://service.example/chief/getAssistant.php");
        // Hospitals are only requested once a city has been stored; the province and city
        // arguments come from the same prefs.
        if (! prefs.getString(AppConstants.doctorCityKey, "").equals(""))
        presenter.loadHospitals("https://service.example/chief/getAreaHospital.php",
                prefs.getString(AppConstants.doctorProvinceKey, ""),
                prefs.getString(AppConstants.doctorCityKey, ""), null);
    }

    @Override
    public void onResult(Result result) {

    }

    @Override
    public void onSection(SectionEntities entities) {
        // Entries are appended in server order, and each section's sub-names are added at the same
        // index, so the two lists stay aligned.
        for (SectionEntities.KeyBean key : entities.getKey()) {
            sectionNames.add(key.getName());

            List<String> subs = new ArrayList<>();
            for (SectionEntities.KeyBean.SubBean sub : key.getSub()) {
                subs.add(sub.getName());
            }
            subSectionNames.add(subs);
        }

    }

    @Override
    public void onHospital(HospitalEntities entities) {
    }

    /**
     * One handler serves every row; the binding class routes each listed id here.
     */
    @OnClick({R.id.ll_Name, R.id.ll_Sex, R.id.ll_Area, R.id.ll_Section,
            R.id.ll_Hospital, R.id.ll_Call, R.id.ll_Assistant, R.id.ll_avatar,
            R.id.iv_avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_Name:
                presenter.editNickname(mName);
                break;
            case R.id.ll_Sex:
                // The dialog is kept in a field so the item listener can dismiss it through
                // UserInfoAty.this.dialog; that field is set at dialog creation, before the list
                // can be clicked.
                dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setTitle("性别选择");
                dialogBuilder.setSingleChoiceItems(sexOptions, sexIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A pick updates the label and index, closes the dialog, and saves the
                        // choice with commit, which writes at once. It then sends only the sex to
                        // the server, leaving every other detail argument as an empty string.
                        mSex.setText(sexOptions[which]);
                        sexIndex = which;
                        UserInfoAty.this.dialog.dismiss();
                        prefsEditor = prefs.edit();
                        prefsEditor.putString(AppConstants.doctorSexKey, sexOptions[which]);
                        prefsEditor.commit();
                        presenter.updateDoctorDetail("https://service.example/chief/modDoctorDetail.php",
                                AppConstants.defaultDoctorId,
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                sexOptions[which]);
                    }
                });
                dialog = dialogBuilder.create();
                dialog.show();
                break;
            case R.id.ll_Area:
                // Province and city come from static fields on MyApplication, and the presenter
                // writes the pick into mArea.
                presenter.pickCity(MyApplication.province, MyApplication.city, mArea);
                break;
            case R.id.ll_Section:
                // Uses the lists filled by onSection; if the department request has not answered
                // yet, both lists are still empty.
                presenter.pickDepartment(sectionNames, subSectionNames, mSection);
                break;
            case R.id.ll_Hospital:
                // Compares the visible text with the placeholder, so a stored area or one just
                // picked into mArea lets the user through.
                if (mArea.getText().toString().equals("请选择")) {
                    Toast.makeText(this, "请先选择地区", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Request code 1 is the value onActivityResult checks to refresh the hospital
                // label.
                launchIntentForResult(new Intent(this, ModifyHospitalAty.class), 1);
                break;
            case R.id.ll_Call:
                presenter.pickRole(mCall);
                break;
            case R.id.ll_Assistant:
                presenter.pickAssistant(mAssistant);
                break;
            case R.id.ll_avatar:
                openPictureSelector();
                break;
            case R.id.iv_avatar:
                // Tapping the avatar only opens the picker while no avatar is set yet
                if (prefs.getString(AppConstants.avatarKey, "").equals("")) {
                    openPictureSelector();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            // 188: result of the picture selector started in openPictureSelector()
            if (requestCode == 188) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // The picker is set to exactly one image with compression on, so index 0 is the
                // one chosen image and its compressed file is the one uploaded.
                picturePath = selectList.get(0).getCompressPath();
                File file = new File(picturePath);
                uploadAvatar(picturePath, file);
            }
            // 1: hospital chosen in ModifyHospitalAty
            if (requestCode == 1) {
                mHospital.setText(prefs.getString(AppConstants.doctorHospitalKey, ""));
            }
        }
    }


    /**
     * The url argument is the local compressed path from onActivityResult; it is only used to
     * preview the image before the file is sent.
     */
    private void uploadAvatar(final String url, final File file) {
        new CommonDialogBuilder(this).create()
                .setTitle("确认修改头像")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RequestOptions options = new RequestOptions().
                                centerCrop().
                                placeholder(R.color.color_f6).
                                diskCacheStrategy(DiskCacheStrategy.ALL);
                        // The preview is drawn before the upload call, so the avatar view changes
                        // as soon as the user confirms.
                        Glide.with(UserInfoAty.this).
                                load(url).
                                apply(options).
                                into(mAvatar);
                        presenter.uploadAvatar("https://service.example/chief/modDoctorAvatar.php",
                                AppConstants.defaultDoctorId,
                                file);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each bitmap held in the list is recycled once the activity is gone.
        for (int i = 0; i < bitmaps.size(); i++) {
            bitmaps.get(i).recycle();
        }
    }

    public void openPictureSelector() {
        // Opens an image-only gallery with a camera option and a single-pick limit, with
        // compressed output. The result comes back to onActivityResult under request code 188.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(2)
                .previewImage(true)
                .compressGrade(3)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .compressMode(2)
                .glideOverride(160, 160)
                .forResult(188);
    }
}
