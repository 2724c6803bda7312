/*
 * Shows an article in a WebView with JavaScript enabled, loading a fixed page with the intent's
 * "id" extra as the query parameter.
 */
package com.daldedex.doctor.ui.activity.dynamic;

import android.net.Uri;
import android.webkit.WebView;

import butterknife.BindView;

import com.daldedex.doctor.R;
import com.daldedex.doctor.ui.base.BaseActivity;

public class DynamicDetailsAty extends BaseActivity {
    @BindView(R.id.web)
    WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.aty_dynamic_details;
    }

    @Override
    public void initViews() {
        initToolbar("文章详情", true, true).showBackButton().showRightTextWithColor("分享", R.color.white);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Uri.encode escapes the id, e.g. "a b" becomes "a%20b"; if the extra is missing, encode
        // returns null and the URL ends in "?id=null".
        mWebView.loadUrl("https://api.clinic.example/chief/sartDetail.php" + "?id=" + Uri.encode(getIntent().getStringExtra("id")));
    }

}
