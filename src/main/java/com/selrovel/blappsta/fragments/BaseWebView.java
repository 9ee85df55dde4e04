package com.selrovel.blappsta.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.lifecycle.ViewModelProvider;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.utils.CustomWebViewClient;
import com.selrovel.blappsta.viewModels.MainActivityViewModel;
import com.selrovel.blappsta.viewModels.RootWebViewModel;

/**
 * Base of the web view screens: sets up the toolbar and the web view of webview_view and loads the
 * address or HTML that the screen's RootWebViewModel holds.
 */
public abstract class BaseWebView extends MainActivityToolbarFragment {

    public WebView webView;

    // the activity's view model: settings, language and profile
    public MainActivityViewModel app;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super runs first so viewModel is set before it is copied to app.
        super.onCreateView(inflater, container, savedInstanceState);
        app = viewModel;
        // Returns no view; a subclass has to inflate its own layout and pass it to initView.
        return null;
    }

    /**
     * The subclass's view model: the provider hands out the one instance per fragment.
     */
    public final RootWebViewModel getWebViewModel() {
        return new ViewModelProvider(this).get(RootWebViewModel.class);
    }

    public void initView(View rootView) {
        final RootWebViewModel model = getWebViewModel();

        toolbar.setColors(app.getSettings().getColors().getColorsArticleView());
        // Falls back to the root item's title; with neither, the empty title is still passed to
        // the toolbar.
        if (StringUtils.isEmpty(model.title) && model.itemRoot != null) {
            model.title = model.itemRoot.getTitle();
        }
        setToolbarTitle(model.title);

        // browser options: open the page outside the app
        if (model.showBrowserOptions) {
            toolbar.showRightImageButton(R.drawable.ic_open_in_browser,
                    ColorUtils.parseColor(app.getSettings().getColors().getColorsArticleView().getColorToolbarIconRight()));
            toolbar.setRightIconListener(v -> {
                // Checked at click time, since the activity may be gone and the url may have
                // changed after setup.
                if (getMainActivity() != null && !StringUtils.isEmpty(model.url)) {
                    getMainActivity().openExternalUrl(model.url);
                }
            });
        }

        webView = rootView.findViewById(R.id.webview);
        // JavaScript and DOM storage are on for every page this view loads.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The client gets the url as it is now; a later change to model.url does not reach it.
        webView.setWebViewClient(new CustomWebViewClient(model.url, getMainActivity(), app.getLanguage(), true, model.url));
    }

    /**
     * Shows the HTML content if there is one, else loads the address.
     */
    public void loadContent() {
        RootWebViewModel model = getWebViewModel();
        if (!StringUtils.isEmpty(model.htmlContent)) {
            webView.loadDataWithBaseURL(null, model.htmlContent, "text/html", "utf-8", null);
        } else {
            loadWebView();
        }
    }

    public void loadWebView() {
        RootWebViewModel model = getWebViewModel();
        // Skipped before initView has set the web view, or when there is no url.
        if (webView != null && !StringUtils.isEmpty(model.url)) {
            webView.loadUrl(model.url);
        }
    }
}
