/*
 * Shows web content in a fragment built on BaseWebView. newInstance stores either an ItemRoot or
 * an HTML string, plus a title and a browser-options flag, in the arguments. On a fresh start
 * onViewCreated copies these into a fragment-scoped view model, derives the URL from the ItemRoot,
 * and only then calls initView and loadContent.
 */
package com.selrovel.blappsta.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.blappsta.ahebert.R;
import com.selrovel.blappsta.viewModels.RootWebViewModel;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;

public class CustomWebView extends BaseWebView {

    public final String tag = this.getClass().getSimpleName();
    public RootWebViewModel webViewModel;


    /**
     * Einen neuen Fragment erzeugen
     * @param content HTML Content oder ItemRoot
     * @param title Titel (kann auch null sein)
     * @param showBrowserOptions Browser-Optionen anzeigen
     * @param <T> either a String of html content or a ItemRoot
     * @return fragment
     */
    public static <T> Fragment newInstance(T content, String title, boolean showBrowserOptions) {
        // Only an ItemRoot or a String is stored as content; any other type leaves both content
        // keys out, and only the title and flag reach the arguments.
        Fragment fragment = new CustomWebView();
        Bundle args = new Bundle();
        if (content instanceof ItemRoot)
        {
            args.putParcelable("webview_params", (ItemRoot) content);
        }
        else if (content instanceof String)
        {
            args.putString("htmlcontent_params", (String) content);
        }
        args.putString("webview_title", title);
        args.putBoolean("webview_showBrowserOptions", showBrowserOptions);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState){
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.webview_view, container, false);

        rootView.setTag("AppWebView");
        this.setHasOptionsMenu(false);
        webViewModel = new ViewModelProvider(this).get(RootWebViewModel.class);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getMainActivity() != null) {
            getMainActivity().analytics.logScreenView("AppWebView", tag);
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // The arguments are read only on a fresh start; after recreation the fragment-scoped view
        // model still holds the values read earlier.
        if (savedInstanceState == null)
        {
            // read the content from the arguments
            final Bundle args = this.getArguments();
            if (args != null) {
                webViewModel.itemRoot = args.getParcelable("webview_params");
                webViewModel.htmlContent = args.getString("htmlcontent_params");
                webViewModel.title = args.getString("webview_title");
                webViewModel.showBrowserOptions = args.getBoolean("webview_showBrowserOptions");
            }
        }

        // The URL is set only when an ItemRoot with a non-null URL was given; for plain HTML
        // content the URL field is not touched here.
        if (webViewModel.itemRoot != null && webViewModel.itemRoot.getUrl() != null) {
            webViewModel.url = webViewModel.itemRoot.getUrl();
        }

        // initView and loadContent run after the view model has received its arguments and URL.
        initView(rootView);

        loadContent();
    }

}
