package com.evdevan.xunoversea.mibrofit.view.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

/**
 * 网页页面: shows a page by its URL (legal pages, health tips, the keep-alive guide) or a piece of
 * text such as a help answer, under a top bar with the given title.
 */
public class WebActivity extends BaseActivity {

    private View statusBar;
    private TopBar mTopBar;
    private WebView mWebView;
    private ProgressBar mProgressBar;

    private String title;
    private String url;
    private String text;

    /**
     * Opens a page by its URL.
     */
    public static void openByUrl(Activity activity, String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        JumpUtil.go(activity, WebActivity.class, bundle);
    }

    /**
     * Shows the text, which may hold HTML, instead of loading a URL.
     */
    public static void openByText(Activity activity, String title, String text) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("text", text);
        JumpUtil.go(activity, WebActivity.class, bundle);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
        mWebView = findViewById(R.id.mWebView);
        mProgressBar = findViewById(R.id.mProgressBar);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        text = getIntent().getStringExtra("text");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(title);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Links open inside this screen rather than in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void loadData() {
        // A text is shown as given; with neither a text nor a URL the page stays blank.
        if (text != null) {
            mWebView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
        } else if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }

            @Override
            public void onClickMenu() {

            }
        });
    }

    /**
     * Back steps through the page history first, then closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
