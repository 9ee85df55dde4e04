package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

import com.selrovel.blappsta.adapters.utils.ImagesAdapterItem;
import com.selrovel.blappsta_backend_sdk.data.models.Article;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;

import java.util.ArrayList;

/**
 * State of one article screen: what to load (item root or article id), what was loaded, and the
 * header images, kept across a rebuild of the view.
 */
public class ArticleViewModel extends ViewModel {
    /**
     * Either itemRoot or articleId tells which article to load.
     */
    public ItemRoot itemRoot;
    public String articleId;
    public String title;
    public Article article;
    /**
     * Kept here so the header images are not rebuilt when the view is recreated.
     */
    public ArrayList<ImagesAdapterItem> imageItems;
}
