/*
 * Shows a category as a two-column staggered grid of its overview posts and, when the category
 * enables them, its subcategories, both merged into one adapter list held by a fragment-scoped
 * CategoryViewModel. onViewCreated copies the arguments into that view model, styles the toolbar,
 * builds the grid and starts loadData. loadData fires up to two backend requests, each clearing
 * its own loaded flag; each callback sets its flag again and calls finishLoading, which hides the
 * overlay only when both are done. Paging is driven by the adapter's load-more callback and by
 * pull to refresh, which restarts at offset zero.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.adapters.CategoryGridAdapter;
import com.selrovel.blappsta.adapters.OnLoadMoreListener;
import com.selrovel.blappsta.utils.DividerItemDecorator3;
import com.selrovel.blappsta.utils.FragmentLink;
import com.selrovel.blappsta.utils.ItemClickSupport;
import com.selrovel.blappsta.utils.analytics.AnalyticsTriggerPoints;
import com.selrovel.blappsta.viewModels.CategoryViewModel;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.enums.IntToBoolean;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;

import java.util.HashMap;
import java.util.List;

import app.ui.ToolbarStyler;

/**
 * This fragment shows a grid view with an overview of the content of a category.
 * If sub categories are enabled, they are loaded as well.
 */
public class CategoryView extends MainActivityToolbarFragment {

    /**
     * Simple class name, passed as the second argument of the screen-view analytics event in
     * onResume.
     */
    public final String tag = getClass().getSimpleName();

    public CategoryGridAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;

    public CategoryViewModel categoryViewModel;

    /**
     * Both start true so that finishLoading can hide the overlay when only one of the two requests
     * is issued; loadData clears each flag only for the request it actually starts, and the
     * matching callback sets it again on success or error.
     */
    public boolean subcategoriesLoaded = true, overviewPostsLoaded = true;

    /**
     * Adds the info menu ahead of whatever the superclass adds; onCreateView switches options-menu
     * participation off for this fragment.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.info, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.category_view, container, false);
        v.setTag("CategoryView");

        // Making sure menu is not shown
        setHasOptionsMenu(false);

        // Scoped to this fragment, so the loaded articles, subcategories, paging offset and copied
        // arguments outlive a configuration change and onViewCreated can skip re-reading arguments
        // and reloading.
        categoryViewModel = new ViewModelProvider(this).get(CategoryViewModel.class);
        return v;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Logs a screen view on every resume, skipped while the fragment has no main activity.
        if (getMainActivity() != null) {
            getMainActivity().analytics.logScreenView("CategoryView", tag);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String itemType = null;
        // Arguments are read on first creation, or when state was restored but the view model is
        // empty, as after the process was recreated; after a plain configuration change the view
        // model already holds them and they are not read again.
        if (savedInstanceState == null || (categoryViewModel.itemRoot == null && StringUtils.isEmpty(categoryViewModel.categoryId))) {
            // get data from params
            final Bundle bundle = getArguments();
            if (bundle != null) {
                categoryViewModel.itemRoot = (ItemRoot) bundle.getParcelable("category_params");
                categoryViewModel.categoryId = bundle.getString("category_id");
                itemType = bundle.getString("category_itemtype");
                categoryViewModel.categoryName = bundle.getString("category_title");
            }
            // Runs even when there were no arguments, in which case it is built from null.
            categoryViewModel.itemType = ItemType.create(itemType);
        }

        // Without a root item or a category id there is nothing to load, so the layout stays
        // unstyled and no grid, refresh or click handling is set up.
        if (categoryViewModel.itemRoot == null && StringUtils.isEmpty(categoryViewModel.categoryId)) {
            return;
        }

        ActivityUtils.setSystemBarsColor(getActivity(), viewModel.getSettings().getColors().getColorsCategoryView().getColorToolbarBackground());
        toolbar.setColors(viewModel.getSettings().getColors().getColorsCategoryView());
        ToolbarStyler.showSyncTitle(viewModel, toolbar);

        // An explicit title argument wins over the root item's title; with neither, the toolbar
        // title is left unchanged.
        if(!StringUtils.isEmpty(categoryViewModel.categoryName)){
            setToolbarTitle(categoryViewModel.categoryName);
        } else if(categoryViewModel.itemRoot!=null) {
            setToolbarTitle(categoryViewModel.itemRoot.getTitle());
        }

        setIndicatorColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsCategoryView().getColorActivityindicator()));

        if (categoryViewModel.itemRoot != null) {
            // The selected-content analytics event is sent only when the root item has both an id
            // and a title.
            if (categoryViewModel.itemRoot.getId() != null && categoryViewModel.itemRoot.getTitle() != null) {
                getMainActivity().analytics.logItemEvent(AnalyticsTriggerPoints.FIREBASE_SELECTEDCONTENT, categoryViewModel.itemRoot.getInternalType(), categoryViewModel.itemRoot.getId(), categoryViewModel.itemRoot.getTitle());
            }
        }

        // Stops before any setup that needs resources or a context once the fragment is no longer
        // attached.
        if (getContext() == null) {
            return;
        }

        view.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsCategoryView().getColorBackground()));

        // SwipeRefreshLayout
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsCategoryView().getColorActivityindicator()));
        // Pull to refresh restarts paging at offset zero and asks the backend for fresh data;
        // because refresh is true, loadOverviewPosts then clears the existing articles instead of
        // appending.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                categoryViewModel.currentPage = 0;
                loadData(Boolean.FALSE, Boolean.TRUE);
            }
        });

        // The view model's subcategory title is replaced only when the root item provides one.
        if (categoryViewModel.itemRoot != null) {
            if (categoryViewModel.itemRoot.getSubcategoriesTitle() != null)
                categoryViewModel.subCategoriesTitle = categoryViewModel.itemRoot.getSubcategoriesTitle();
        }

        // Add rows to the grid
        final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsCategoryView().getColorGridBackground()));

        // Two columns scrolling vertically; cells in the staggered layout may have different
        // heights.
        final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setVerticalScrollBarEnabled(false);

        float horizontalDividerThickness = getResources().getDimensionPixelSize(R.dimen.categoryview_grid_horizontal_divider_thickness);
        float verticalDividerThickness = getResources().getDimensionPixelSize(R.dimen.categoryview_grid_vertical_divider_thickness);

        // One decorator per divider direction, each with its own color from the settings and its
        // thickness in pixels from dimension resources.
        recyclerView.addItemDecoration(new DividerItemDecorator3(getActivity().getApplicationContext(),
                ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsCategoryView().getColorGriddividerVertical()), verticalDividerThickness, 1, 2));
        recyclerView.addItemDecoration(new DividerItemDecorator3(getActivity().getApplicationContext(),
                ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsCategoryView().getColorGriddividerHorizontal()), horizontalDividerThickness, 0, 2));

        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);

        // The adapter is given the view model's adapterItems list; the load callbacks refresh it
        // through updateAdapterItems and then call notifyDataSetChanged.
        adapter = new CategoryGridAdapter(getActivity(), categoryViewModel.adapterItems, viewModel.getSettings(), recyclerView);

        recyclerView.setAdapter(adapter);

        ItemClickSupport.getOrCreate(recyclerView).onItemClickListener = new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, View v) {
                if (getMainActivity() == null)
                    return;

                // Entries that are null or carry no article ignore the click.
                if (categoryViewModel.adapterItems.get(position) != null && categoryViewModel.adapterItems.get(position).article != null) {
                    // Articles, posts and pages open with a shared-element transition from the
                    // tapped cell's image under the name imageView_article, plus a fade for the
                    // new fragment and for this one; every other item type is opened through
                    // switchToFragment with no transition set here.
                    if (categoryViewModel.adapterItems.get(position).article.getInternalType() == ItemType.ARTICLE || categoryViewModel.adapterItems.get(position).article.getInternalType() == ItemType.POST || categoryViewModel.adapterItems.get(position).article.getInternalType() == ItemType.PAGE) {
                        final Fragment fragment = FragmentLink.createFragment(categoryViewModel.adapterItems.get(position).article.getInternalType(), null, categoryViewModel.adapterItems.get(position).article, null);

                        ImageView imageView = v.findViewById(R.id.imageView);

                        Transition changeImageTransform = TransitionInflater.from(getActivity()).inflateTransition(R.transition.change_image_transform);
                        fragment.setSharedElementEnterTransition(changeImageTransform);

                        // Fade transition
                        fragment.setEnterTransition(new Fade());
                        setExitTransition(new Fade());

                        fragment.setSharedElementReturnTransition(changeImageTransform);
                        getMainActivity().showFragment(fragment, imageView, "imageView_article");

                    } else {
                        getMainActivity().switchToFragment(categoryViewModel.adapterItems.get(position).article.getInternalType(), null, categoryViewModel.adapterItems.get(position).article, null);
                    }
                }
            }
        };

        // Called by the adapter when the end of the grid is reached. It drops any existing loading
        // row first, then either appends a null row for the indicator and fetches the page at
        // currentPage, or, once hasMorePages was set by a short or empty page, may show the
        // completed message.
        adapter.onLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                adapter.removeLoadingItem();
                if (!categoryViewModel.hasMorePages) {
                    // Placeholder item for the loading indicator
                    adapter.items.add(null);
                    adapter.notifyItemInserted(adapter.items.size() - 1);
                    loadOverviewPosts(Boolean.FALSE);
                } else {
                    if (getMainActivity() != null) {
                        // Shown only when more articles than one page are loaded; with pageSize
                        // 10, 15 articles show it while exactly 10 stay silent.
                        if (categoryViewModel.pageSize < categoryViewModel.articles.size()) {
                            getMainActivity().showMessage(viewModel.getLanguage().getListviewLoadingMoreDataCompleted());
                        }
                    }
                }
            }
        };

        // The root item's id and extra request parameter replace the argument values before
        // loading, so both requests use them as category id and parent title.
        if (categoryViewModel.itemRoot != null) {
            if (!StringUtils.isEmpty(categoryViewModel.itemRoot.getId())) {
                categoryViewModel.categoryId = categoryViewModel.itemRoot.getId();
            }

            if (!StringUtils.isEmpty(categoryViewModel.itemRoot.getExtraRequestParam())) {
                categoryViewModel.parentTitle = categoryViewModel.itemRoot.getExtraRequestParam();
            }
        }
        // Loads only when no articles are held yet, so a recreated view with a populated view
        // model shows the kept data without a request; loadMoreRequested marks the fetch as in
        // progress and is cleared in the success callback.
        if (categoryViewModel.articles.size() == 0) {
            showLoadingOverlay();
            adapter.loadMoreRequested = true;
            loadData(Boolean.TRUE, Boolean.FALSE);
        }
    }

    /**
     * Stops the pull-to-refresh spinner after each response; the loading overlay goes away only
     * once neither request is pending.
     */
    public void finishLoading() {
        swipeRefreshLayout.setRefreshing(false);

        if (overviewPostsLoaded && subcategoriesLoaded) {
            swipeRefreshLayout.setRefreshing(false);
            hideLoadingOverlay();
        }
    }

    /**
     * Fetches one page of articles starting at the offset currentPage with pageSize items, sending
     * the category id as cardno and the profile's location id when one is set; nothing is
     * requested without a category id.
     */
    public void loadOverviewPosts(final Boolean refresh) {
        if (StringUtils.isEmpty(categoryViewModel.categoryId))
            return;

        final HashMap<String, String> params = new HashMap<>();
        if (!StringUtils.isEmpty(categoryViewModel.categoryId)) {
            params.put("cardno", categoryViewModel.categoryId);
        }

        if (viewModel.getProfile() != null) {
            if (!StringUtils.isEmpty(viewModel.getProfile().getLocationid())) {
                params.put("locationid", viewModel.getProfile().getLocationid());
            }
        }

        NH_Application.backendApi.getArticlesOrNewsfeed(refresh, categoryViewModel.itemType, categoryViewModel.categoryId, categoryViewModel.parentTitle, params, categoryViewModel.currentPage, categoryViewModel.pageSize, new Callback() {
            @Override
            public void onSuccess(final Object data, final Boolean isCacheData) {
                final List result = (List) data;
                if (!isAdded())
                    return;
                // A refresh, or cached data for offset zero, replaces the article list instead of
                // appending and reopens paging by clearing hasMorePages.
                if ((refresh) || (categoryViewModel.currentPage == 0 && isCacheData)) {
                    categoryViewModel.articles.clear();
                    categoryViewModel.hasMorePages = false;
                }

                adapter.removeLoadingItem();

                if (result.size() != 0) {
                    // New results are appended only while the current count is a whole number of
                    // pages. With pageSize 10, a first page of 10 gives 10 % 10 = 0, so the next
                    // page is appended; if the first page brought 7, a later page is dropped
                    // because 7 % 10 = 7, and hasMorePages is set instead, as it is for an empty
                    // result.
                    if (categoryViewModel.articles.size() % categoryViewModel.pageSize == 0) {
                        categoryViewModel.articles.addAll(result);
                        categoryViewModel.updateAdapterItems(viewModel.getLanguage());
                        adapter.notifyDataSetChanged();
                    } else {
                        categoryViewModel.hasMorePages = true;
                    }
                } else {
                    categoryViewModel.hasMorePages = true;
                }
                adapter.loadMoreRequested = false;
                // currentPage is an item offset, advanced by pageSize after every successful
                // response whether or not its results were kept; with pageSize 10 it goes 0, 10,
                // 20.
                categoryViewModel.currentPage += categoryViewModel.pageSize;
                overviewPostsLoaded = true;
                finishLoading();
            }

            @Override
            public void onError(Callback.Error error, RootBaseModel rootBaseModel) {
                // Responses arriving after the fragment was removed are dropped without touching
                // views; the same guard opens every callback here.
                if (!isAdded())
                    return;
                overviewPostsLoaded = true;
                finishLoading();

                // NO_NEW_DATA is treated as a quiet outcome. For other errors the loading row is
                // removed, and a backend alert message is shown only when no articles are loaded
                // and subcategories are not shown, so the screen would stay empty; confirming it
                // navigates back.
                if (error != Callback.Error.NO_NEW_DATA) {
                    adapter.removeLoadingItem();

                    // Only alert if there are no overview posts
                    if (rootBaseModel != null) {
                        if(!StringUtils.isEmpty(rootBaseModel.getAlertMessage())) {
                            if (categoryViewModel.articles.size() == 0) {
                                if (categoryViewModel.itemRoot.getInternalShowsubcategories() == IntToBoolean.NO) {
                                    MessageUtils.showOkDialog(getContext(), "", rootBaseModel.getAlertMessage(),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    navigateBack();
                                                }
                                            });
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Starts the subcategory and overview-post requests the root item's flags allow, forwarding
     * refresh to the backend. Without a root item nothing is requested and the overlay is hidden
     * directly.
     */
    public void loadData(final Boolean reset, final Boolean refresh) {
        if (getContext() == null) {
            return;
        }

        if (categoryViewModel.itemRoot != null) {
            // Load categories
            // But only if the categories should be shown
            if (categoryViewModel.itemRoot.getInternalShowsubcategories() == IntToBoolean.YES) {
                // Cleared before the request so that an overview-post response arriving first
                // cannot hide the overlay early.
                subcategoriesLoaded = false;

                // Load categories
                final HashMap<String, String> params = new HashMap<>();
                if (viewModel.getProfile() != null) {
                    if (!StringUtils.isEmpty(viewModel.getProfile().getLocationid()))
                        params.put("locationid", viewModel.getProfile().getLocationid());
                }
                NH_Application.backendApi.getCategories(refresh, categoryViewModel.categoryId, categoryViewModel.parentTitle, params, new Callback() {
                    @Override
                    public void onSuccess(Object data, Boolean isCache) {
                        List result = (List) data;
                        if (!isAdded()) {
                            return;
                        }
                        // A non-null result replaces the subcategory list as a whole, unlike
                        // articles, which are appended page by page.
                        if (result != null) {
                            categoryViewModel.subCategories.clear();
                            categoryViewModel.subCategories.addAll(result);
                            categoryViewModel.updateAdapterItems(viewModel.getLanguage());
                            adapter.notifyDataSetChanged();
                        }
                        subcategoriesLoaded = true;
                        finishLoading();
                    }

                    @Override
                    public void onError(Callback.Error error, RootBaseModel rootBaseModel) {

                        if (!isAdded()) {
                            return;
                        }
                        subcategoriesLoaded = true;
                        finishLoading();

                        if (error != Callback.Error.NO_NEW_DATA) {
                            if (rootBaseModel != null) {
                                if(!StringUtils.isEmpty(rootBaseModel.getAlertMessage())) {
                                    // The alert appears only when no subcategories are present and
                                    // overview posts are hidden, so nothing else would fill the
                                    // screen; confirming it navigates back.
                                    if (categoryViewModel.subCategories.size() == 0) {
                                        if (categoryViewModel.itemRoot.getInternalHideoverviewposts() == IntToBoolean.YES) {
                                            MessageUtils.showOkDialog(getContext(), "", rootBaseModel.getAlertMessage(),
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                            navigateBack();
                                                        }
                                                    });
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }

            // Load overview posts
            // But only if the overview posts should be shown
            if (categoryViewModel.itemRoot.getInternalHideoverviewposts() == IntToBoolean.NO) {
                overviewPostsLoaded = false;
                loadOverviewPosts(refresh);
            }
        } else {
            hideLoadingOverlay();
        }

    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public String getFragmentName() {
        return "CategoryView";
    }

    /**
     * Only delegates; the screen's data is kept in the fragment-scoped view model, not in the
     * bundle.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
