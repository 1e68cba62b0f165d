/*
 * Shows web content in an embedded WebView, either a remote URL or an HTML string with an optional
 * base URL. The static factories put the content into the fragment arguments, and onCreateView
 * installs the clients, applies the settings and calls loadContent once. While a page loads, a
 * frosted overlay and a progress bar cover it. The progress callbacks fill the bar, and the page
 * start and finish callbacks show and hide both views. The WebView's own lifecycle (pause, resume,
 * destroy) is driven from the fragment's lifecycle.
 */
package com.weldaza.fma.views.fragments;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.weldaza.fma.util.ColorAlphaUtil;
import com.weldaza.properrideshop.R;

/**
 * Hosts a browser view.
 */
public class BrowserFragment extends FMAFragment {

    /**
     * Argument keys. When EXTRA_DATA is present it wins, and EXTRA_URL is read only as its base
     * URL; otherwise EXTRA_URL is loaded directly.
     */
    private static final String EXTRA_DATA = "BrowserActivity.EXTRA_DATA";
    private static final String EXTRA_URL = "BrowserActivity.EXTRA_URL";

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; the page client uses it to defer view changes.
     */
    protected Handler handler = new Handler();
    private WebView webView;
    private ProgressBar progressBar;
    private View modalView;

    public static FMAFragment newInstanceForUrl(@NonNull String url) {
        BrowserFragment fragment = new BrowserFragment();
        Bundle args = new Bundle();

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }

        args.putString(EXTRA_URL, url);
        fragment.setArguments(args);

        return fragment;
    }

    public static FMAFragment newInstanceForData(@NonNull String data, @Nullable String baseUrl) {
        BrowserFragment fragment = new BrowserFragment();
        Bundle args = new Bundle();

        // A null baseUrl is still stored under EXTRA_URL, so that key exists but reads back as
        // null in loadContent.
        args.putString(EXTRA_DATA, data);
        args.putString(EXTRA_URL, baseUrl);
        fragment.setArguments(args);

        return fragment;
    }

    /*
     * Override this to instantiate your own version of a ChromeClient
     */
    protected WebChromeClient createWebChromeClient() {
        return new ProgressChromeClient();
    }

    /*
     * Override this to instantiate your own version of a WebViewClient
     */
    protected WebViewClient createWebViewClient() {
        return new LoadingWebViewClient();
    }

    /**
     * With null args nothing is loaded and the WebView stays blank. Data is always loaded as UTF-8
     * HTML, and a null base URL takes the second branch.
     */
    protected void loadContent(Bundle args) {
        if (args != null) {
            if (args.containsKey(EXTRA_DATA)) {
                String data = args.getString(EXTRA_DATA);
                String baseUrl = args.getString(EXTRA_URL, null);
                if (baseUrl != null) {
                    webView.loadDataWithBaseURL(baseUrl, data,
                            "text/html; charset=utf-8", "UTF-8", null);
                } else {
                    webView.loadDataWithBaseURL(null, data,
                            "text/html; charset=utf-8", "UTF-8", null);
                }
            } else if (args.containsKey(EXTRA_URL)) {
                String url = args.getString(EXTRA_URL);
                webView.loadUrl(url);
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_browser, container, false);
        webView = root.findViewById(R.id.webview);
        // Accepts cookies from hosts other than the loaded page's host, for this WebView only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        progressBar = root.findViewById(R.id.progressbar);
        modalView = root.findViewById(R.id.modal);

        // The overlay that covers the page during loads gets the frost colour with an alpha factor
        // of 0.8.
        modalView.setBackgroundColor(ColorAlphaUtil.applyAlpha(
                ContextCompat.getColor(root.getContext(), R.color.menuBackgroundFrost),
                0.8f));

        Bundle args = getArguments();

        // Clients come from the overridable factories and are set before any load, so the first
        // page's start, progress and finish callbacks reach them.
        webView.setWebViewClient(createWebViewClient());
        webView.setWebChromeClient(createWebChromeClient());
        ViewCompat.setNestedScrollingEnabled(webView, true);

        // Settings are applied before loadContent, so the first page already runs JavaScript, uses
        // a wide viewport and has pinch zoom without on-screen zoom buttons.
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);

        loadContent(args);

        return root;
    }

    @Override
    public void onDestroyView() {
        // The field still refers to the destroyed WebView, so no method may touch it after this
        // until onCreateView runs again.
        webView.destroy();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // pauseTimers pauses JavaScript timers for every WebView in the process, not only this
        // one; onResume undoes both calls in mirrored order, after super.
        webView.pauseTimers();
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
    }

    /**
     * Copies load progress (0–100) onto the progress bar; console messages go to the default
     * handling unchanged.
     */
    private class ProgressChromeClient extends WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);

        }

    }

    /**
     * Shows the overlay and the bar when a page starts and hides them when it finishes; both
     * changes are posted through handler instead of being made inside the callback.
     */
    protected class LoadingWebViewClient extends WebViewClient {

        private void hideViews() {
            progressBar.setVisibility(View.GONE);
            modalView.setVisibility(View.GONE);
        }

        private void showViews() {
            modalView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            // Resets the bar so a new load does not start at the previous page's 100.
            progressBar.setProgress(0);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            handler.post(this::hideViews);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            handler.post(this::showViews);
        }

        /**
         * Loads every navigated URL in this same WebView and returns true, so the original
         * navigation is not handled a second time.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

}
