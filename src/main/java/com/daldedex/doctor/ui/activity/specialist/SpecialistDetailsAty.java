/*
 * Shows one specialist's detail page in a WebView, loaded by the Did of the parcelable "item"
 * extra, and offers sharing, a history screen and booking. Booking first checks login and auth
 * state in AppConstants. If a "type" extra was given, it opens AppointAty directly; otherwise an
 * AppointmentPopup asks for the booking kind and reports back through onTypeSelected. A RESULT_OK
 * from AppointAty under request 1 or 2 is passed on to this screen's caller as an int "type". The
 * WebView is torn down in onDestroy.
 */
package com.daldedex.doctor.ui.activity.specialist;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.daldedex.doctor.R;
import com.daldedex.doctor.entities.SpecialistEntities;
import com.daldedex.doctor.ui.activity.LoginActivity;
import com.daldedex.doctor.ui.activity.mine.MineAuthAty;
import com.daldedex.doctor.ui.base.BaseActivity;
import com.daldedex.doctor.utils.AppConstants;
import com.daldedex.doctor.utils.popup.AppointmentPopup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SpecialistDetailsAty extends BaseActivity implements AppointmentPopup.AppointmentListener {
    @BindView(R.id.web_SpecialList)
    WebView mWebView;
    /**
     * Read from the "item" extra in initViews; the page URL, share text and appointment intents
     * all depend on it being present.
     */
    SpecialistEntities.DataBean expert;
    @BindView(R.id.ll_Black)
    LinearLayout mBlack;
    /**
     * This activity is its listener, so closing the popup hides the dim layer through onDismissed.
     */
    AppointmentPopup outtypePopup;
    String type;
    /**
     * Fixed path that initViews writes the launcher icon to and that the share sheet reads as its
     * image.
     */
    String shareImagePath = "/storage/emulated/0/Android/data/com.daldedex.doctor/doctor.jpg";
    String shareUrl;

    @Override
    public int getLayoutId() {
        return R.layout.aty_speciallist_details;
    }

    @Override
    public void initViews() {
        initToolbar("专家详情", true, true).showBackButton().showRightImage(R.mipmap.ic_share);
        WebSettings settings = mWebView.getSettings();
        expert = getIntent().getParcelableExtra("item");
        settings.setJavaScriptEnabled(true);
        type = getIntent().getStringExtra("type");
        mWebView.loadUrl("https://api.example/chief/expertDetail.php?Did=" + expert.getDid());
        // The share link is the same detail-page URL, so opening a shared link shows this page.
        shareUrl = "https://api.example/chief/expertDetail.php?Did=" + expert.getDid();
        outtypePopup = new AppointmentPopup(this);
        outtypePopup.setListener(this);
        // 把应用图标写到本地，作为分享图片
        File file = new File(shareImagePath);
        // Runs on every creation and overwrites the file; copyStream also closes the raw resource
        // stream.
        copyStream(getResources().openRawResource(R.mipmap.ic_launcher), file);
    }

    /**
     * Copies in 8 KB chunks until read returns -1; both streams are closed in the end.
     */
    public static void copyStream(InputStream inputStream, File file) {
        OutputStream os = null;

        try {
            os = new FileOutputStream(file);
            // Only len bytes are written each pass because the last read can fill less than the
            // buffer. For example, if each read fills the buffer, 20000 bytes are written as 8192,
            // 8192 and 3616.
            byte[] data = new byte[1024*8];
            int len;
            while ((len = inputStream.read(data, 0, data.length)) != -1) {
                os.write(data, 0, len);
            }

        } catch (Exception e) {
            // Errors are printed, not rethrown, so the caller carries on either way.
            e.printStackTrace();
        } finally {
            try {
                // os is still null if the file could not be opened, hence the check before closing
                // it.
                if (os != null) os.close();
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRightImageClick() {//显示分享面板
        super.onRightImageClick();
        showShareDialog();
    }

    public void showShareDialog() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // The title joins the name and the professional title with a space. shareUrl is reused as
        // the title link, content link and site link.
        oks.setTitle(expert.getDName() + " " + expert.getDProfessionalTitle());
        oks.setTitleUrl(shareUrl);
        oks.setText("首席医生");
        oks.setImagePath(shareImagePath);
        oks.setUrl(shareUrl);
        oks.setComment("赞！");
        oks.setSite(expert.getDName());
        oks.setSiteUrl(shareUrl);
        // 启动分享GUI
        oks.show(this);
    }

    @OnClick({R.id.ll_his_share, R.id.ll_appointment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_his_share:
                launchIntent(new Intent(this, HisShareAty.class).putExtra("Did",expert.getDid()));
                break;
            case R.id.ll_appointment:
                // A doctor id of "-1" is treated as not logged in, so login is opened for result
                // with code 100.
                if (AppConstants.defaultDoctorId.equals("-1")){
                    launchIntentForResult(new Intent(this, LoginActivity.class), 100);
                    Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                } else if (!AppConstants.defaultAuthState.equals("9")) {
                    launchIntent(new Intent(this, MineAuthAty.class));
                    Toast.makeText(this, "请先认证", Toast.LENGTH_SHORT).show();
                } else {
                    // With no preset type, the popup is shown for the expert's outtype and the dim
                    // layer stays visible until onDismissed. With a preset type, the string must
                    // be numeric because it becomes the request code. "1" gets the outpatient
                    // title and any other value gets the surgery title.
                    if (type == null) {
                        outtypePopup.show(view, expert.getOuttype());
                        setBlackVisibility(mBlack, View.VISIBLE);
                    } else {
                        launchIntentForResult(new Intent(this, AppointAty.class)
                                .putExtra("title", type.equals("1") ? "预约门诊" : "预约手术")
                                .putExtra("item", expert)
                                .putExtra("type", type), Integer.parseInt(type));
                    }

                }
                break;
        }
    }

    @Override
    public void onDismissed() {
        setBlackVisibility(mBlack, View.GONE);
    }

    @Override
    public void onTypeSelected(int outtype) {
        // The request code equals the chosen type, so onActivityResult can map 1 or 2 back to the
        // same type for the caller. Any other value starts nothing.
        outtypePopup.dismiss();
        switch (outtype) {
            case 1:
                launchIntentForResult(new Intent(this, AppointAty.class)
                        .putExtra("title", "预约门诊")
                        .putExtra("item", expert)
                        .putExtra("type", "1"), 1);
                break;
            case 2:
                launchIntentForResult(new Intent(this, AppointAty.class)
                        .putExtra("title", "预约手术")
                        .putExtra("item", expert)
                        .putExtra("type", "2"), 2);
                break;
        }
    }

    /**
     * Only VISIBLE and GONE are applied; any other flag, such as INVISIBLE, leaves the view
     * unchanged.
     */
    public void setBlackVisibility(View view, int flag) {
        switch (flag) {
            case View.VISIBLE:
                view.setVisibility(View.VISIBLE);
                break;
            case View.GONE:
                view.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Finishing after a completed booking returns past this page to the caller, with the
            // booked type as an int.
            if (requestCode == 1) {
                setResult(Activity.RESULT_OK, new Intent().putExtra("type", 1));
                finishWithBackAnimation();
            }
            if (requestCode == 2) {
                setResult(Activity.RESULT_OK, new Intent().putExtra("type", 2));
                finishWithBackAnimation();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // Removing the WebView from its parent comes first, because destroy expects it to be
            // detached from the view hierarchy. The next calls stop and clear the page, and any
            // error thrown by destroy is ignored.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();

            try {
                mWebView.destroy();
            } catch (Throwable ex) {

            }
        }
    }
}
