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
import java.util.Objects;

import app.ui.ToolbarStyler;

/**
 * This fragment shows a grid view with an overview of the content of a category.
 * If sub categories are enabled, they are loaded as well.
 */
public class CategoryView extends MainActivityToolbarFragment {

    /**
     * Identifies this fragment instance in screen tracking; it resolves to the runtime class name,
     * so a subclass would report its own name.
     */
    public final String tag = getClass().getSimpleName();

    public CategoryGridAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;

    public CategoryViewModel viewModel4;

    /**
     * Both flags start true so finishLoading can hide the overlay when a load path never starts
     * one of the two requests; loadData sets a flag false only for the request it actually sends.
     */
    public boolean subcategoriesLoaded = true, overviewPostsLoaded = true;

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

        // Scoped to this fragment, so the loaded articles, page counter and adapter items survive
        // a configuration change and the view is rebuilt from them without reloading.
        viewModel4 = new ViewModelProvider(this).get(CategoryViewModel.class);
        return v;
    }


    @Override
    public void onResume() {
        super.onResume();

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
        if (savedInstanceState == null || (viewModel4.itemRoot == null && StringUtils.isEmpty(viewModel4.categoryId))) {
            // get data from params
            final Bundle bundle = getArguments();
            if (bundle != null) {
                viewModel4.itemRoot = (ItemRoot) bundle.getParcelable("category_params");
                viewModel4.categoryId = bundle.getString("category_id");
                itemType = bundle.getString("category_itemtype");
                viewModel4.categoryName = bundle.getString("category_title");
            }
            // Runs even when there were no arguments, in which case it is built from null.
            viewModel4.itemType = ItemType.create(itemType);
        }

        // Without an item root or a request title there is nothing to load, so the view stays
        // unstyled and empty.
        if (viewModel4.itemRoot == null && StringUtils.isEmpty(viewModel4.categoryId)) {
            return;
        }

        ActivityUtils.setSystemBarsColor(getActivity(), viewModel.getSettings().getColors().getColorsCategoryView().getColorToolbarBackground());
        toolbar.setColors(viewModel.getSettings().getColors().getColorsCategoryView());
        ToolbarStyler.showSyncTitle(viewModel, toolbar);

        if(!StringUtils.isEmpty(viewModel4.categoryName)){
            setToolbarTitle(viewModel4.categoryName);
        } else if(viewModel4.itemRoot!=null) {
            setToolbarTitle(viewModel4.itemRoot.getTitle());
        }

        setIndicatorColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsCategoryView().getColorActivityindicator()));

        if (viewModel4.itemRoot != null) {
            if (viewModel4.itemRoot.getId() != null && viewModel4.itemRoot.getTitle() != null) {
                getMainActivity().analytics.logItemEvent(AnalyticsTriggerPoints.FIREBASE_SELECTEDCONTENT, viewModel4.itemRoot.getInternalType(), viewModel4.itemRoot.getId(), viewModel4.itemRoot.getTitle());
            }
        }

        // Everything below needs resources and a context; a detached fragment stops here after the
        // analytics call.
        if (getContext() == null) {
            return;
        }

        view.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsCategoryView().getColorBackground()));

        // SwipeRefreshLayout
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsCategoryView().getColorActivityindicator()));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh restarts paging from offset zero; currentPage counts items,
                // not pages.
                viewModel4.currentPage = 0;
                loadData(Boolean.FALSE, Boolean.TRUE);
            }
        });

        if (viewModel4.itemRoot != null) {
            if (viewModel4.itemRoot.getSubcategoriesTitle() != null)
                viewModel4.subCategoriesTitle = viewModel4.itemRoot.getSubcategoriesTitle();
        }

        // Add rows to the grid
        final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsCategoryView().getColorGridBackground()));

        // Two columns; the divider decorators below are also built for a span count of 2 and must
        // change with it.
        final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setVerticalScrollBarEnabled(false);

        float horizontalDividerThickness = getResources().getDimensionPixelSize(R.dimen.categoryview_grid_horizontal_divider_thickness);
        float verticalDividerThickness = getResources().getDimensionPixelSize(R.dimen.categoryview_grid_vertical_divider_thickness);

        recyclerView.addItemDecoration(new DividerItemDecorator3(getActivity().getApplicationContext(),
                ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsCategoryView().getColorGriddividerVertical()), verticalDividerThickness, 1, 2));
        recyclerView.addItemDecoration(new DividerItemDecorator3(getActivity().getApplicationContext(),
                ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsCategoryView().getColorGriddividerHorizontal()), horizontalDividerThickness, 0, 2));

        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);

        // The adapter shares the view model's adapterItems list, so updateAdapterItems followed by
        // notifyDataSetChanged is enough to redraw.
        adapter = new CategoryGridAdapter(getActivity(), viewModel4.adapterItems, viewModel.getSettings(), recyclerView);

        recyclerView.setAdapter(adapter);

        ItemClickSupport.getOrCreate(recyclerView).onItemClickListener = new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, View v) {
                if (getMainActivity() == null)
                    return;

                // Only rows holding an article react to a click; other rows are ignored.
                if (viewModel4.adapterItems.get(position) != null && viewModel4.adapterItems.get(position).article != null) {
                    // Articles, posts and pages open with a shared-element image transition; every
                    // other type goes through openItem without animation.
                    if (viewModel4.adapterItems.get(position).article.getInternalType() == ItemType.ARTICLE || viewModel4.adapterItems.get(position).article.getInternalType() == ItemType.POST || viewModel4.adapterItems.get(position).article.getInternalType() == ItemType.PAGE) {
                        final Fragment fragment = FragmentLink.createFragment(viewModel4.adapterItems.get(position).article.getInternalType(), null, viewModel4.adapterItems.get(position).article, null);

                        ImageView imageView = v.findViewById(R.id.imageView);

                        Transition changeImageTransform = TransitionInflater.from(getActivity()).inflateTransition(R.transition.change_image_transform);
                        fragment.setSharedElementEnterTransition(changeImageTransform);

                        // Fade transition
                        fragment.setEnterTransition(new Fade());
                        setExitTransition(new Fade());

                        fragment.setSharedElementReturnTransition(changeImageTransform);
                        // The transition name must match the one set on the target fragment's
                        // image view, or the shared image does not animate.
                        getMainActivity().showFragment(fragment, imageView, "imageView_article");

                    } else {
                        getMainActivity().switchToFragment(viewModel4.adapterItems.get(position).article.getInternalType(), null, viewModel4.adapterItems.get(position).article, null);
                    }
                }
            }
        };

        adapter.onLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Any existing loading row is removed first so at most one placeholder is ever in
                // the list.
                adapter.removeLoadingItem();
                // hasMorePages is set true when the last response was empty or partial, so it
                // reads as "no more pages": false means keep loading.
                if (!viewModel4.hasMorePages) {
                    // Placeholder item for the loading indicator
                    adapter.items.add(null);
                    adapter.notifyItemInserted(adapter.items.size() - 1);
                    loadOverviewPosts(Boolean.FALSE);
                } else {
                    if (getMainActivity() != null) {
                        // The "all loaded" message is shown only once more than one page has
                        // arrived.
                        if (viewModel4.pageSize < viewModel4.articles.size()) {
                            getMainActivity().showMessage(viewModel.getLanguage().getListviewLoadingMoreDataCompleted());
                        }
                    }
                }
            }
        };

        // From here the item root's id and extra parameter override the title and parent title
        // taken from the arguments; they become the backend request keys.
        if (viewModel4.itemRoot != null) {
            if (!StringUtils.isEmpty(viewModel4.itemRoot.getId())) {
                viewModel4.categoryId = viewModel4.itemRoot.getId();
            }

            if (!StringUtils.isEmpty(viewModel4.itemRoot.getExtraRequestParam())) {
                viewModel4.parentTitle = viewModel4.itemRoot.getExtraRequestParam();
            }
        }
        // Skipped when the view model already holds articles, such as after rotation, so existing
        // data is shown instead of refetched.
        if (viewModel4.articles.size() == 0) {
            showLoadingOverlay();
            adapter.loadMoreRequested = true;
            loadData(Boolean.TRUE, Boolean.FALSE);
        }
    }

    /**
     * Called by both requests; the refresh spinner stops after each, but the overlay hides only
     * when both flags are true again.
     */
    public void finishLoading() {
        swipeRefreshLayout.setRefreshing(false);

        if (overviewPostsLoaded && subcategoriesLoaded) {
            swipeRefreshLayout.setRefreshing(false);
            hideLoadingOverlay();
        }
    }

    /**
     * Pass refresh true to bypass cached data and restart the list; false appends the next page at
     * currentPage.
     */
    public void loadOverviewPosts(final Boolean refresh) {
        if (StringUtils.isEmpty(viewModel4.categoryId))
            return;

        final HashMap<String, String> params = new HashMap<>();
        if (!StringUtils.isEmpty(viewModel4.categoryId)) {
            params.put("cardno", viewModel4.categoryId);
        }

        if (viewModel.getProfile() != null) {
            if (!StringUtils.isEmpty(viewModel.getProfile().getLocationid())) {
                params.put("locationid", viewModel.getProfile().getLocationid());
            }
        }

        NH_Application.backendApi.getArticlesOrNewsfeed(refresh, viewModel4.itemType, viewModel4.categoryId, viewModel4.parentTitle, params, viewModel4.currentPage, viewModel4.pageSize, new Callback() {
            @Override
            public void onSuccess(final Object data, final Boolean isCacheData) {
                final List result = (List) data;
                if (!isAdded())
                    return;

                Objects.toString(result);

                // A refresh, or cached data for the first page, replaces the list rather than
                // appending to it.
                if ((refresh) || (viewModel4.currentPage == 0 && isCacheData)) {
                    viewModel4.articles.clear();
                    viewModel4.hasMorePages = false;
                }

                adapter.removeLoadingItem();

                if (result.size() != 0) {
                    // A new page is appended only while the list holds whole pages; e.g. with
                    // pageSize 20, 40 articles accept more, but 35 mean the last page was partial
                    // and paging stops.
                    if (viewModel4.articles.size() % viewModel4.pageSize == 0) {
                        viewModel4.articles.addAll(result);
                        viewModel4.updateAdapterItems(viewModel.getLanguage());
                        adapter.notifyDataSetChanged();
                    } else {
                        viewModel4.hasMorePages = true;
                    }
                } else {
                    viewModel4.hasMorePages = true;
                }
                adapter.loadMoreRequested = false;
                // Advances by the page size even when nothing was appended, so the next request
                // asks for the following offset.
                viewModel4.currentPage += viewModel4.pageSize;
                overviewPostsLoaded = true;
                finishLoading();
            }

            @Override
            public void onError(Callback.Error error, RootBaseModel rootBaseModel) {
                if (!isAdded())
                    return;

                Objects.toString(error);
                Objects.toString(rootBaseModel);

                overviewPostsLoaded = true;
                finishLoading();

                // NO_NEW_DATA is not treated as a failure: the loading row stays and no alert is
                // shown.
                if (error != Callback.Error.NO_NEW_DATA) {
                    adapter.removeLoadingItem();

                    // Only alert if there are no overview posts
                    if (rootBaseModel != null) {
                        if(!StringUtils.isEmpty(rootBaseModel.getAlertMessage())) {
                            if (viewModel4.articles.size() == 0) {
                                // The alert and back navigation happen only when the screen would
                                // otherwise be empty, meaning no subcategories are shown either.
                                if (viewModel4.itemRoot.getInternalShowsubcategories() == IntToBoolean.NO) {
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

    public void loadData(final Boolean reset, final Boolean refresh) {
        if (getContext() == null) {
            return;
        }

        if (viewModel4.itemRoot != null) {
            // Load categories
            // But only if the categories should be shown
            if (viewModel4.itemRoot.getInternalShowsubcategories() == IntToBoolean.YES) {
                // Cleared before the request so finishLoading keeps the overlay up until this
                // response or its error arrives.
                subcategoriesLoaded = false;

                // Load categories
                final HashMap<String, String> params = new HashMap<>();
                if (viewModel.getProfile() != null) {
                    if (!StringUtils.isEmpty(viewModel.getProfile().getLocationid()))
                        params.put("locationid", viewModel.getProfile().getLocationid());
                }
                NH_Application.backendApi.getCategories(refresh, viewModel4.categoryId, viewModel4.parentTitle, params, new Callback() {
                    @Override
                    public void onSuccess(Object data, Boolean isCache) {
                        List result = (List) data;
                        if (!isAdded()) {
                            return;
                        }
                        Objects.toString(result);
                        // A null result keeps the previous subcategories; a non-null one replaces
                        // them.
                        if (result != null) {
                            viewModel4.subCategories.clear();
                            viewModel4.subCategories.addAll(result);
                            viewModel4.updateAdapterItems(viewModel.getLanguage());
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
                        Objects.toString(error);
                        Objects.toString(rootBaseModel);

                        subcategoriesLoaded = true;
                        finishLoading();

                        if (error != Callback.Error.NO_NEW_DATA) {
                            if (rootBaseModel != null) {
                                if(!StringUtils.isEmpty(rootBaseModel.getAlertMessage())) {
                                    if (viewModel4.subCategories.size() == 0) {
                                        // Alerts and navigates back only when overview posts are
                                        // hidden, since the screen would then have no content.
                                        if (viewModel4.itemRoot.getInternalHideoverviewposts() == IntToBoolean.YES) {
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
            if (viewModel4.itemRoot.getInternalHideoverviewposts() == IntToBoolean.NO) {
                // Set here rather than inside loadOverviewPosts, so a load-more call leaves the
                // flag untouched and the overlay is not shown again.
                overviewPostsLoaded = false;
                loadOverviewPosts(refresh);
            }
        } else {
            // Without an item root neither request runs, so the overlay shown by the caller is
            // hidden here directly.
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

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
