package com.zenlator.pda.phone.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView for the account pages: scripts and DOM storage on, and every link the page opens is first
 * offered to the OnLoadingUrlListener, which returns true to take it over instead of loading it.
 */
public class BaseWebView extends WebView {

    private OnLoadingUrlListener onLoadingUrlListener;

    @SuppressLint("SetJavaScriptEnabled")
    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return onLoadingUrlListener != null && onLoadingUrlListener.onLoadingUrl(request.getUrl().toString());
            }
        });
    }

    public void setOnLoadingUrlListener(OnLoadingUrlListener listener) {
        onLoadingUrlListener = listener;
    }
}
