package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;

/**
 * Holds what a web view screen shows: its item, a url or html content, the title and whether the
 * browser options are offered.
 */
public class RootWebViewModel extends ViewModel {
    public ItemRoot itemRoot;
    public String url;
    /**
     * Used when content comes as html, not as a url.
     */
    public String htmlContent;
    public String title;
    /**
     * Off unless the caller turns it on.
     */
    public boolean showBrowserOptions = false;
}
