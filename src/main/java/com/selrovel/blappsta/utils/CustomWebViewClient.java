/*
 * WebViewClient that sends every URL the page tries to load to CustomWebViewLinkingUtils, built
 * from the constructor's arguments. When a page finishes, it passes the page title to an optional
 * listener.
 */
package com.selrovel.blappsta.utils;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selrovel.blappsta.activitys.MainActivity;
import com.selrovel.blappsta_backend_sdk.data.models.Language;

public class CustomWebViewClient extends WebViewClient {
    public OnPageFinishedListener pageFinishedListener;
    public final CustomWebViewLinkingUtils linkingUtils;

    public CustomWebViewClient(String sharedContentUrl, MainActivity activity, Language language, boolean iframeCanNavigateBackAndForth, String fallbackUrl) {
        linkingUtils = new CustomWebViewLinkingUtils(activity, language, iframeCanNavigateBackAndForth, fallbackUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading (WebView view, String url){
        return linkingUtils.handleUrl(url, false);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // The listener is a public field that may be null. It must be set before a page finishes,
        // or that page's title is missed.
        if(pageFinishedListener != null){
            pageFinishedListener.onTitleAvailable(view.getTitle());
        }
    }

    public interface OnNavigateBackListener{}
    public interface OnPageFinishedListener{
        public void onTitleAvailable(String title);
    }
    public interface OnPDFLinkClickedListener{
        public void onPdfLinkClicked(String pdfUrl);
    }

    }
