package com.selrovel.blappsta.utils;

import android.net.Uri;

import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.activitys.MainActivity;
import com.selrovel.blappsta_backend_sdk.data.models.Language;

import java.util.Locale;

/**
 * Decides what happens with a link tapped in a web view: phone and mail links go to the dialer or
 * the mail app, PDFs to the PDF handler, web links stay in the web view when it may navigate, else
 * they open outside the app.
 */
public class CustomWebViewLinkingUtils {
    public final MainActivity activity;
    public final Language language;
    public final boolean iframeCanNavigateBackAndForth;
    public final String fallbackUrl;

    // receives PDF links; without it the activity downloads the PDF itself
    public CustomWebViewClient.OnPDFLinkClickedListener titleListener;

    public CustomWebViewLinkingUtils(MainActivity activity, Language language, boolean iframeCanNavigateBackAndForth, String fallbackUrl) {
        this.activity = activity;
        this.language = language;
        this.iframeCanNavigateBackAndForth = iframeCanNavigateBackAndForth;
        this.fallbackUrl = fallbackUrl;
    }

    /**
     * @return true when the link was handled here, false when the web view loads it itself
     */
    public boolean handleUrl(String url, boolean openOutside) {
        // an empty link leads back to the page the view started with
        if (StringUtils.isEmpty(url)) url = fallbackUrl;
        // With no activity, or no fallback either, the web view handles the link itself.
        if (activity == null || StringUtils.isEmpty(url)) return false;

        // The scheme is compared as written: an upper-case TEL or MAILTO link does not match these
        // checks.
        String scheme = Uri.parse(url).getScheme();
        if ("tel".equals(scheme)) {
            activity.showCallPhoneDialog(Uri.parse(url).getSchemeSpecificPart(), language);
            return true;
        }
        if ("mailto".equals(scheme)) {
            activity.openUrlInBrowser(url);
            return true;
        }
        // Only the path is checked, so a query after ".pdf" still counts; ROOT lower-casing
        // matches ".PDF" whatever the device locale.
        if (Uri.parse(url).getPath() != null && Uri.parse(url).getPath().toLowerCase(Locale.ROOT).endsWith(".pdf")) {
            if (titleListener != null) titleListener.onPdfLinkClicked(url);
            else activity.downloadPdf(url);
            return true;
        }
        // Web links stay in the view only when it may navigate and the caller did not ask to open
        // outside.
        if (!openOutside && iframeCanNavigateBackAndForth) return false;

        activity.openExternalUrl(url);
        return true;
    }
}
