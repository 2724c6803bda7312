/*
 * Shows a web page in a WebView with JavaScript on, titled by the "title" extra or a default.
 */
package com.daldedex.doctor.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.daldedex.doctor.R;
import com.daldedex.doctor.ui.base.BaseActivity;

/**
 * Shows the page at the "url" extra, under the "title" extra or a default title.
 */
public class BannerWeb extends BaseActivity {
    @BindView(R.id.web)
    WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.aty_banner_web;
    }

    @Override
    public void initViews() {
        String title = getIntent().getStringExtra("title");
        // A missing "title" extra falls back to the fixed default title.
        initToolbar(title == null ? "详情" : title, true, true).showBackButton();
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of passing them to a
        // browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }
}
