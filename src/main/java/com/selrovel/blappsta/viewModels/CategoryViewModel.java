/*
 * Builds the flat row list for a category screen from its subcategories and articles, and keeps
 * the paging, title and item identity state that goes with it. updateAdapterItems rebuilds
 * adapterItems in a fixed order: an optional header, the subcategory rows, a second optional
 * header, then the article rows. The two headers appear only when both lists are non-empty, so a
 * category with only one kind of content shows plain rows.
 */
package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.adapters.utils.CategoryAdapterItem;
import com.selrovel.blappsta_backend_sdk.data.models.ArticlesItem;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;
import com.selrovel.blappsta_backend_sdk.data.models.Language;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;

import java.util.ArrayList;

public class CategoryViewModel extends ViewModel {
    public String categoryName;
    public String itemId;
    public ItemType itemType;
    public String parentTitle = null;
    public String subCategoriesTitle = "";
    public String articlesTitle = "";
    public int pageSize = 20;
    public int currentPage = 0;
    public boolean hasMorePages = false;
    public ArrayList<ArticlesItem> articles = new ArrayList<>();
    public ArrayList<ArticlesItem> subCategories = new ArrayList<>();
    public ArrayList<CategoryAdapterItem> adapterItems = new ArrayList<>();
    public ItemRoot itemRoot;
    public String categoryId;

    /**
     * Example: with 2 subcategories and 3 articles, adapterItems becomes header, 2 subcategory
     * rows, header and 3 article rows, 7 items in all. With no subcategories and 3 articles it
     * holds just the 3 article rows.
     */
    public final void updateAdapterItems(Language language) {
        // Clearing first means calling this again after the lists change replaces the rows instead
        // of appending to them.
        this.adapterItems.clear();

                    /* Fill categories and articles */
        if ((this.subCategories.size() > 0) && (this.articles.size() > 0)) {
            String categoryListTitle;
            // A non-empty custom title wins; otherwise the localized text from language is used.
            if (StringUtils.isEmpty(this.subCategoriesTitle)) {
                categoryListTitle = language.getSubCategoriesTitle();
            } else {
                categoryListTitle = this.subCategoriesTitle;
            }
            CategoryAdapterItem item = new CategoryAdapterItem();
            item.title = categoryListTitle;
            item.isHeader = true;
            this.adapterItems.add(item);
        }
        if (this.subCategories.size() > 0) {
            for (ArticlesItem oneSubCategory : this.subCategories) {
                CategoryAdapterItem item = new CategoryAdapterItem();
                item.article = oneSubCategory;
                item.isSubCategory = true;
                this.adapterItems.add(item);
            }
            // The flag is set only when there is exactly one subcategory, and that row is then the
            // last item added so far, since no article rows exist yet. With two or more
            // subcategories no row gets the flag here.
            if (this.subCategories.size() == 1) {
                this.adapterItems.get(this.adapterItems.size() - 1).isLastSubCategory = true;
            }
        }
        if ((this.subCategories.size() > 0) && (this.articles.size() > 0)) {
            String articlesListTitle;
            // This uses the same fallback rule as the subcategory header: an empty articlesTitle
            // falls back to the language text.
            if (StringUtils.isEmpty(this.articlesTitle)) {
                articlesListTitle = language.getArticlesTitle();
            } else
                articlesListTitle = this.articlesTitle;
            CategoryAdapterItem articlesListitem = new CategoryAdapterItem();
            articlesListitem.title = articlesListTitle;
            articlesListitem.isHeader = true;
            this.adapterItems.add(articlesListitem);
        }
        if (this.articles.size() > 0) {
            // Article rows set only article and leave the header and subcategory flags untouched.
            for (ArticlesItem oneArticle : this.articles) {
                CategoryAdapterItem item = new CategoryAdapterItem();
                item.article = oneArticle;
                this.adapterItems.add(item);
            }
        }
    }
}
