/*
 * Hosts one WebView for the page URL given in the intent, with a spinner shown while each page
 * loads. onCreate wires the header, the back text and the page client before loading the URL, and
 * the back button steps through the page's history before it closes the activity.
 */
package shared.common.modules.web_view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ir.zalredor.kacharcar.R;

/**
 * In-app browser. Loads the "URL" extra and keeps the links it follows inside the app.
 * "SHOW_ZALREDOR" (default true) shows the app's header bar above the page.
 */
public class WebViewActivity extends com.microsoft.clarity.i.b {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        View progress = findViewById(R.id.web_view_prg_loading);
        findViewById(R.id.web_view_lay_header).setVisibility(
                getIntent().getBooleanExtra("SHOW_ZALREDOR", true) ? View.VISIBLE : View.GONE);
        // The back text goes through onBackPressed, so it steps back in the page first, like the
        // system button.
        findViewById(R.id.web_view_txt_back).setOnClickListener(v -> onBackPressed());

        webView = findViewById(R.id.web_view_web_page);
        // Scripts and DOM storage are enabled before the first load so pages that need them work
        // from the start.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progress.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
