/*
 * Shows a web page in an in-app WebView, with the title and URL chosen from the launching intent's
 * extras. An index of 1, 2 or 3 takes both the title and the URL from the Singleton's banner
 * fields; otherwise a non-empty "url" extra supplies the page. startWebView installs a progress
 * listener, enables JavaScript and starts the load. After that, onCreate sets the title font for
 * the current language and installs its own WebViewClient.
 */
package com.lanvimex.lanvimex;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvimex.lanvimex.singleton.Singleton;
import com.lanvimex.lanvimex.utils.LanviMexUtils;

public class WebViewActivity extends BaseActivity {
    WebViewActivity activity;
    Context context;
    /**
     * Stays empty when the intent has no extras or none of the branches below applies.
     */
    private String strUrl = "";
    private String intentUrl;
    /**
     * Bundle.getInt returns 0 when the "index" key is absent, so a missing index falls through to
     * the url extra.
     */
    private int index;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.browserView)
    WebView webView;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;


    @Override
    protected int setLayoutId() {
        return R.layout.webview_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        ivLogo.setVisibility(View.GONE);
        tvName.setVisibility(View.VISIBLE);
        tvName.setText(getResources().getString(R.string.web_view));
        Bundle extraBundle = getIntent().getExtras();
        if (extraBundle != null) {
            index = extraBundle.getInt("index");
            intentUrl = extraBundle.getString("url");

            // Indexes 1, 2 and 3 all read the same Singleton banner text and URL and ignore the
            // url extra.
            if (index == 1) {
                tvName.setText(Singleton.getInstance().bannerText);
                strUrl = Singleton.getInstance().bannerUrl;
            } else if (index == 2) {
                tvName.setText(Singleton.getInstance().bannerText);
                strUrl = Singleton.getInstance().bannerUrl;
            } else if (index == 3) {
                tvName.setText(Singleton.getInstance().bannerText);
                strUrl = Singleton.getInstance().bannerUrl;
            } else if (!isNullOrEmpty(intentUrl)) {
                strUrl = intentUrl;
            } else if (index == 4) {
                strUrl = intentUrl;
            }


        }

        // Zoom support and overview mode are set before the load starts, so the first page opens
        // zoomed out to fit the screen width.
        if (webView != null) {
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setLoadWithOverviewMode(true);
        }
        startWebView(strUrl);
        if (isEnglishLanguage()) {
            LanviMexUtils.FontUtils.applyFonts(WebViewActivity.this, "Colfax-Medium.otf", tvName);
        } else {
            LanviMexUtils.FontUtils.applyFonts(WebViewActivity.this, "Dubai-Medium.ttf", tvName);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return super.shouldOverrideUrlLoading(view, url);

            }
        });


    }

    /**
     * Sets the progress listener and JavaScript before calling loadUrl, so the first page already
     * runs with them.
     */
    private void startWebView(String url) {

        // shows page loading progress in the progress bar
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {

                // Looks up the bar by id on every callback and stores it back in the bound field.
                progressBar = (ProgressBar) findViewById(R.id.progressbar);
                progressBar.setProgress(progress);
                // Progress runs from 0 to 100. The bar hides only at 100 and reappears for any
                // lower value, for example when a new page starts loading.
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }

            }

        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });


        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl(url);


    }

    /**
     * Back arrow closes the web view screen; the binding class routes its debounced click here.
     */
    @OnClick(R.id.iv_back)
    void click() {
        finish();
    }
}
