/*
 * Lets a doctor submit two images for certification, one in slot 0 shown in mDoctor and one in
 * slot 1 shown in mCard, and reports the current certification state. The local paths of picked
 * images are kept in paths, which survives recreation through the saved-instance bundle. initViews
 * shows previously uploaded images named in preferences, then overlays any picked ones. initEvents
 * asks AuthPresenter for the state, which comes back in onAuthStatus. Tapping an image opens the
 * picker, and onActivityResult stores the compressed path. Submitting uploads the files, and
 * onAuthUploaded saves the server's image names and closes the screen.
 */
package com.daldedex.doctor.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.daldedex.doctor.R;
import com.daldedex.doctor.callback.AuthStatusCallbacks;
import com.daldedex.doctor.entities.AuthEntities;
import com.daldedex.doctor.entities.AuthStatusEntities;
import com.daldedex.doctor.presenter.AuthPresenter;
import com.daldedex.doctor.ui.base.BaseActivity;
import com.daldedex.doctor.utils.AppConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <p> 文件描述： 医生认证 <p>
 */
public class MineAuthAty extends BaseActivity implements AuthStatusCallbacks.AuthStatusListener<AuthEntities> {


    @BindView(R.id.iv_Doctor)
    ImageView mDoctor;
    @BindView(R.id.iv_Card)
    ImageView mCard;

    ArrayList<Bitmap> bitmaps;
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * The slot the next picker result fills: 0 for mDoctor, 1 for mCard. onViewClicked sets it
     * just before opening the picker.
     */
    int selectedIndex;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;



    /**
     * Files sent on submit, indexed like paths. A slot is filled only once its path is non-empty.
     */
    File[] photoFiles;
    AuthPresenter<AuthEntities> presenter;
    String[] paths;
    @Override
    public void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        // Two empty slots by default. After recreation they are replaced by the array saved under
        // "path" in onSaveInstanceState.
        paths = new String[2];
        if(savedInstanceState!=null){
            paths = savedInstanceState.getStringArray("path");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putStringArray("path", paths);
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_auth;
    }

    @Override
    public void initViews() {
        initToolbar("认证", true, true).showBackButton().showRightTextWithColor("提交", R.color.white);
        prefs = getSharedPreferences(AppConstants.infoKey, Context.MODE_PRIVATE);
        bitmaps = new ArrayList<>();
        photoFiles = new File[2];
        // An empty stored name means nothing was uploaded for this slot. Otherwise the server
        // image is loaded by appending the stored name to the fixed base path.
        if(!prefs.getString(AppConstants.image1Key,"").equals("")){
            Glide.with(this)
                    .load("https://serv2.clinic-app.example/chief/"+prefs.getString(AppConstants.image1Key,""))
                    .into(mDoctor);

        }
        if(!prefs.getString(AppConstants.image2Key,"").equals("")){
            Glide.with(this)
                    .load("https://serv2.clinic-app.example/chief/"+prefs.getString(AppConstants.image2Key,""))
                    .into(mCard);

        }
        // Runs after the server loads, so a picked image that has not been submitted yet takes
        // over the view, for example after paths are restored on rotation.
        if(paths[0]!=null&&!paths[0].equals("")){
            Glide.with(this)
                    .load(paths[0])
                    .into(mDoctor);
        }
        if(paths[1]!=null&&!paths[1].equals("")){
            Glide.with(this)
                    .load(paths[1])
                    .into(mCard);
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
        presenter = new AuthPresenter<>(this, this);
        // The id is the static AppConstants.defaultDoctorId, which MineAppointmentAty fills from
        // preferences with "-1" as fallback.
        presenter.loadAuthStatus("https://serv2.clinic-app.example/chief/getDAuthState.php",AppConstants.defaultDoctorId);

    }

    @OnClick(R.id.btn_submit)
    public void clickSubmit() {
        // Only non-empty paths become files. For example, on a first submit with only the card
        // picked, photoFiles is {null, card file}; a file set by an earlier submit stays in its
        // slot.
        for (int i = 0; i < paths.length; i++) {
            if(paths[i]!=null&&!paths[i].equals("")){
                photoFiles[i] = new File(paths[i]);
            }
        }
        presenter.uploadAuthImages("https://serv2.clinic-app.example/chief/accreDoctor.php",photoFiles);
    }

    @Override
    public void onRightTextClick(TextView rightText) {
        super.onRightTextClick(rightText);
        // The toolbar's submit text runs the same upload as the submit button.
        clickSubmit();
    }

    @OnClick({R.id.iv_Doctor, R.id.iv_Card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_Doctor:
                selectedIndex = 0;
                break;
            case R.id.iv_Card:
                selectedIndex = 1;
                break;
            default:
                break;
        }
        // The result comes back in onActivityResult, which uses selectedIndex to choose the slot.
        openPicker();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188：图片选择器的请求码
        if (resultCode == RESULT_OK && requestCode == 188) {
            // openPicker sets both the minimum and maximum selection to 1, so only the first entry
            // is read. Its compressed path is used because openPicker turns compression on.
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            if (selectedIndex == 0) {
                paths[0] = selectedMedia.get(0).getCompressPath();
                RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.color.color_f6).diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide
                        .with(this)
                        .load(selectedMedia.get(0).getCompressPath())
                        .apply(requestOptions)
                        .into(mDoctor);

            } else if (selectedIndex == 1) {
                paths[1] = selectedMedia.get(0).getCompressPath();
                RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.color.color_f6).diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide
                        .with(this)
                        .load(selectedMedia.get(0).getCompressPath())
                        .apply(requestOptions)
                        .into(mCard);


            }
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (int i = 0; i < bitmaps.size(); i++) {
            bitmaps.get(i).recycle();
        }
    }

    @Override
    public void onAuthUploaded(AuthEntities authEntities) {

        // Saves the server's names for both images, so the next initViews can show them from the
        // server.
        editor = prefs.edit();
        editor.putString(AppConstants.image1Key, authEntities.getDimage1());
        editor.putString(AppConstants.image2Key, authEntities.getDimage2());
        // commit writes synchronously, so the names are stored before the screen finishes.
        editor.commit();
        finishWithBackAnimation();
    }

    @Override
    public void onAuthStatus(AuthStatusEntities entities) {
        editor = prefs.edit();
        String msg;
        // Only the first data entry is read. State "1" shows "not certified" and "2" shows
        // "pending review"; any other value is stored as "9" and shows "certified". Both the
        // preference and the static AppConstants.defaultAuthState receive the code.
        if (entities.getData().get(0).getDAuthState().equals("1")) {
            msg = "未认证";
            editor.putString(AppConstants.authStateKey, "1");
            AppConstants.defaultAuthState = "1";
        } else if (entities.getData().get(0).getDAuthState().equals("2")) {
            msg = "待审核";
            editor.putString(AppConstants.authStateKey, "2");
            AppConstants.defaultAuthState = "2";
        } else {
            msg = "已认证";
            editor.putString(AppConstants.authStateKey, "9");
            AppConstants.defaultAuthState = "9";
        }
        editor.commit();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the image gallery, with a camera option, for exactly one compressed image. The result
     * returns to onActivityResult under request code 188.
     */
    public void openPicker() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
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
