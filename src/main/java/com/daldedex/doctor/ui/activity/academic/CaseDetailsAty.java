/*
 * Shows one article in a WebView, chosen by the "item" extra, and lets the user share it or mark
 * it as a favourite. The "from" extra picks between two detail pages and two collect types, and
 * initViews must run before initEvents and any click, because both read source. Tapping any link
 * in the page opens that URL in a full-screen picture preview instead of navigating. The favourite
 * state lives in collected: the status query sets it, each heart click sends a save or a remove
 * based on it, and onResult flips it along with the heart icon.
 */
package com.daldedex.doctor.ui.activity.academic;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.daldedex.doctor.R;
import com.daldedex.doctor.callback.CollectCallbacks;
import com.daldedex.doctor.entities.CollectStatusEntities;
import com.daldedex.doctor.entities.Result;
import com.daldedex.doctor.presenter.CollectRequest;
import com.daldedex.doctor.ui.activity.LoginActivity;
import com.daldedex.doctor.ui.base.BaseActivity;
import com.daldedex.doctor.utils.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class CaseDetailsAty extends BaseActivity implements CollectCallbacks.CollectListener<CollectStatusEntities> {

    @BindView(R.id.web_CaseDetails)
    WebView mWebView;
    @BindView(R.id.click_Img)
    ImageView mImage;
    @BindView(R.id.iv_heart)
    ImageView mHeart;
    /**
     * True when the server reports this item as collected; decides whether the next heart click
     * saves or removes.
     */
    boolean collected;
    String itemId, collectType;
    CollectRequest<CollectStatusEntities> collectPresenter;
    /**
     * Both lists are rebuilt on each link tap and hold only the tapped URL and mImage.
     */
    List<String> imagePaths;
    List<ImageView> imageViews;
    String shareImagePath = "/storage/emulated/0/Android/data/com.daldedex.doctor/doctor.jpg";
    /**
     * Reused across taps; cleared before each preview so index 0 is always the tapped image.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.aty_casedetails;
    }

    String source, articleUrl;

    @Override
    public void initViews() {
        source = getIntent().getStringExtra("from");
        // Null becomes empty so the equals checks here and in later methods never hit null. Empty
        // selects the first detail page and collect type 1; anything else selects the second page
        // and type 2.
        source = source == null ? "" : source;
        if (source.equals(""))
            initToolbar("学术详情", true, true).showRightImage(R.mipmap.ic_share);
        else
            initToolbar("文章详情", true, true).showRightImage(R.mipmap.ic_share);


        itemId = getIntent().getStringExtra("item");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            // every link tap is treated as an image URL and opened in the picture preview
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null || url.equals("")) {
                    Toast.makeText(CaseDetailsAty.this, "未获取到图片信息", Toast.LENGTH_SHORT).show();
                } else {
                    RequestOptions options = new RequestOptions().centerCrop()
                            .placeholder(R.mipmap.ic_empty_photo);
                    Glide.with(CaseDetailsAty.this).load(url)
                            .apply(options).into(mImage);
                    imagePaths = new ArrayList<>();
                    imageViews = new ArrayList<>();
                    imageViews.add(mImage);
                    imagePaths.add(url);
                    mediaList.clear();
                    for (String path : imagePaths) {
                        // The type is image/jpeg only for a .jpeg ending, and other endings pass
                        // through bare, so photo.png gives png. A URL with no dot yields the whole
                        // URL, since lastIndexOf returns -1 and substring starts at 0.
                        mediaList.add(new LocalMedia(path, 0L, 0,
                                path.substring(path.lastIndexOf('.') + 1).equals("jpeg") ? "image/jpeg" : path.substring(path.lastIndexOf('.') + 1)));
                    }
                    PictureSelector.create(CaseDetailsAty.this).externalPicturePreview(0, mediaList);
                }
                // Returning true stops the WebView from loading the tapped URL, so the article
                // stays on screen.
                return true;
            }


        });
        if (source.equals(""))
            mWebView.loadUrl("https://api.example/chief/artDetail.php?id=" + itemId);
        else
            mWebView.loadUrl("https://api.example/chief/sartDetail.php?id=" + itemId);

        // Kept equal to the loaded URL so the share dialog links to the same page.
        if (source.equals(""))
            articleUrl = "https://api.example/chief/artDetail.php?id=" + itemId;
        else
            articleUrl = "https://api.example/chief/sartDetail.php?id=" + itemId;


        // the share dialog reads its image from this file
        copyStream(getResources().openRawResource(R.mipmap.ic_launcher), new File(shareImagePath));
    }

    @Override
    public void initEvents() {
        super.initEvents();

        if (source.equals(""))
            collectType = "1";
        else
            collectType = "2";
        // The activity is both context and listener, so status replies come back to
        // onCollectStatus and save or remove replies to onResult.
        collectPresenter = new CollectRequest<>(this, this);

        collectPresenter.queryCollectStatus("https://api.example/chief/getMyCollect.php",
                AppConstants.defaultDoctorId, itemId, collectType);


    }


    @Override
    public void onRightImageClick() {
        super.onRightImageClick();
        showShareDialog();
    }

    public void showShareDialog() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // Title and site name both come from the title extra, while title URL, URL and site URL
        // all point at articleUrl.
        oks.setTitle(getIntent().getStringExtra("title"));
        oks.setTitleUrl(articleUrl);
        oks.setText("首席医生");
        oks.setImagePath(shareImagePath);
        oks.setUrl(articleUrl);
        oks.setComment("赞！");
        oks.setSite(getIntent().getStringExtra("title"));
        oks.setSiteUrl(articleUrl);

// 启动分享GUI
        oks.show(this);
    }


    @OnClick({R.id.iv_heart, R.id.tv_heart})
    public void clickHeart() {
        // A doctor id of "-1" marks a logged-out user; request code 200 lets onActivityResult
        // reload the page after login.
        if (AppConstants.defaultDoctorId.equals("-1")) {
            launchIntentForResult(new Intent(this, LoginActivity.class), 200);
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
        } else {
            if (source.equals(""))
                collectType = "1";
            else
                collectType = "2";
            // Not collected sends a save and collected sends a remove.
            if (!collected)
                collectPresenter.saveCollect("https://api.example/chief/collectArticle.php",
                        AppConstants.defaultDoctorId, itemId, collectType);
            else
                collectPresenter.removeCollect("https://api.example/chief/deleteArticle.php",
                        AppConstants.defaultDoctorId, itemId, collectType);
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the login screen reloads; other results are ignored.
        if (resultCode == RESULT_OK && requestCode == 200) {
            mWebView.reload();
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through pages visited inside the WebView before closing the screen; clickBack
        // does the same for the toolbar arrow.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finishWithBackAnimation();
        }
    }

    @Override
    public void clickBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finishWithBackAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // Detaches the WebView from its parent before tearing it down; any error from destroy
            // is ignored.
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

    @Override
    public void onCollectStatus(CollectStatusEntities entities) {
        // A flag of "1" means collected; any other value shows the empty heart.
        if (entities.getFlag().equals("1")) {
            mHeart.setImageResource(R.mipmap.selected_heart);
            collected = true;
        } else {
            mHeart.setImageResource(R.mipmap.unselected_heart);
            collected = false;
        }
    }

    @Override
    public void onResult(Result result) {
        // Flips the state without reading result, so it assumes the last save or remove matched
        // the old value of collected.
        if (!collected) {
            mHeart.setImageResource(R.mipmap.selected_heart);
            collected = true;
        } else {
            mHeart.setImageResource(R.mipmap.unselected_heart);
            collected = false;
        }
    }


    /**
     * Copies is into file in 8192-byte chunks and closes both streams; any failure is printed and
     * swallowed, leaving the file missing or partial.
     */
    public static void copyStream(InputStream is, File file) {
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            byte[] data = new byte[8192];
            int length;
            while ((length = is.read(data, 0, data.length)) != -1) {
                os.write(data, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null) os.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}
