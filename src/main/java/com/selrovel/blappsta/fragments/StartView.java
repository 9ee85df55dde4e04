/*
 * Shows the start screen: a looping, snapping teaser slider with a page indicator, above a
 * two-column grid. The grid holds either paged recent articles or home presets, depending on the
 * settings' home screen type. loadStartItems requests the teasers and the grid items in parallel;
 * each callback sets its own loaded flag and calls finishLoadingIfReady, which ends the refresh
 * only once both flags are true. All colours come from the start-view colour settings. When a
 * FOURPLUS home preset is shown and the profile has no birthday, a date picker asks for one, and
 * the chosen date is saved through ProfileSaveCallback, which then reloads the screen.
 */
package com.selrovel.blappsta.fragments;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.androidutils.TimeUtils;
import com.selrovel.blappsta.AppConfig;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.activitys.MainActivity;
import com.selrovel.blappsta.adapters.StartviewGridAdapter;
import com.selrovel.blappsta.adapters.StartviewLoopingSliderAdapter;
import com.selrovel.blappsta.adapters.utils.LoopingList;
import com.selrovel.blappsta.models.enums.AlertType;
import com.selrovel.blappsta.utils.DividerItemDecorator3;
import com.selrovel.blappsta.utils.ItemClickSupport;
import com.selrovel.blappsta.utils.ItemRootFilters;
import com.selrovel.blappsta.utils.NHToolbar;
import com.selrovel.blappsta.utils.customViews.DatePickerFragment;
import com.selrovel.blappsta.viewModels.StartViewModel;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.JsonUtils;
import com.selrovel.blappsta_backend_sdk.data.models.ArticlesItem;
import com.selrovel.blappsta_backend_sdk.data.models.HomepresetsItem;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.TeaserItem;
import com.selrovel.blappsta_backend_sdk.data.models.enums.HomeScreenType;
import com.selrovel.blappsta_backend_sdk.data.models.enums.IntToBoolean;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;
import com.selrovel.blappsta_backend_sdk.data.models.enums.Theme;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.ui.ToolbarNavigationListener;
import app.ui.ToolbarStyler;

/**
 * Serves as the toolbar right-button listener and as both the date-set and the cancel listener for
 * the birthday picker it opens.
 */
public class StartView extends MainActivityToolbarFragment implements NHToolbar.OnRightNavigationButtonClickedListener,
        DatePickerDialog.OnDateSetListener, DialogInterface.OnCancelListener {

    /**
     * Simple class name, logged together with the screen name as a screen view in onResume.
     */
    public final String tag = this.getClass().getSimpleName();

    /**
     * Used both as the first article offset when refreshing and as the slider's start marker in
     * OnScrollListener.
     */
    public static final int ZERO_INDEX = 0;

    /**
     * These view fields are assigned in onViewCreated and used later by the load callbacks, the
     * scroll listener and finishLoadingIfReady.
     */
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView teaserRecycler;
    public StartviewLoopingSliderAdapter teaserAdapter;
    public RecyclerView gridRecycler;
    public StartviewGridAdapter gridAdapter;
    public PageIndicatorView pageIndicator;
    public ConstraintLayout teaserLayout;
    /**
     * Kept as a field so loadStartItems can update its itemCount after the teaser list changes.
     */
    public OnScrollListener scrollListener;
    public StartViewModel startViewModel;

    /**
     * Both flags are reset at the start of each loadStartItems. The teaser callbacks set
     * listLoaded and the grid callbacks set articlesLoaded, on success and on error alike.
     * finishLoadingIfReady acts only when both are true.
     */
    public boolean listLoaded = false;
    public boolean articlesLoaded = false;
    /**
     * Set on every slider scroll and cleared on every AutoScrollTask tick, so a tick skips its
     * automatic move if any scroll happened since the previous tick.
     */
    public boolean userScrolled = false;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public String getFragmentName() {
        return "StartView";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // startViewModel holds the teasers, grid items, paging state and loading flag.
        // ViewModelProvider returns the same instance while the fragment lives, so these survive a
        // recreated view.
        startViewModel = new ViewModelProvider(this).get(StartViewModel.class);
        View rootView;
        // The EVEREST theme gets its own layout; any other theme, or missing settings, use the
        // default start_view layout.
        if (viewModel.getSettings() != null && viewModel.getSettings().getInternalTheme() == Theme.EVEREST) {
            rootView = inflater.inflate(R.layout.start_view_everest, container, false);
        } else {
            rootView = inflater.inflate(R.layout.start_view, container, false);
        }
        rootView.setTag("StartView");
        // With the options menu turned off, the system does not call onCreateOptionsMenu for this
        // fragment.
        setHasOptionsMenu(false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set the system bars color to be the same as the toolbar
        ActivityUtils.setSystemBarsColor(getActivity(), viewModel.getSettings().getColors().getColorsStartView().getColorToolbarBackground());
        toolbar.setColors(viewModel.getSettings().getColors().getColorsStartView());
        ToolbarStyler.showSyncTitle(viewModel, toolbar);//style the toolbar

        // The hosting activity must implement the navigation-icon listener; otherwise this cast
        // throws ClassCastException.
        NHToolbar.OnNavigationIconClickedListener navigationListener = (NHToolbar.OnNavigationIconClickedListener) getActivity();
        int navigationIconColor = ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsStartView().getColorToolbarIconLeft());
        toolbar.setNavigationIcon(R.drawable.menu);
        if (toolbar.getNavigationIcon() != null) {
            toolbar.getNavigationIcon().setColorFilter(navigationIconColor, PorterDuff.Mode.SRC_IN);
        }
        toolbar.setNavigationOnClickListener(navigationListener);

        setIndicatorColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsStartView().getColorActivityindicator()));
        // The right toolbar bell exists only when AppConfig.secondaryTrue is set; updateAlertIcon
        // repeats the same check, so other callers are covered too.
        if (AppConfig.secondaryTrue) {
            toolbar.setRightIconListener(rightNavigationListener);
            updateAlertIcon(Boolean.FALSE);
        }
        // startViewModel.loading becomes true once finishLoadingIfReady has seen both loads
        // complete, so the full-screen overlay appears only until the first complete load, even
        // when the view is rebuilt.
        if (!startViewModel.loading) {
            showLoadingOverlay();
        }

        String logoUrl = viewModel.getSettings().getLogo();
        String colorActivityIndicator = viewModel.getSettings().getColors().getColorsStartView().getColorActivityindicator();
        toolbar.setLogoImage(logoUrl, colorActivityIndicator);
        view.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsStartView().getColorBackground()));

        refreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeColors(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsStartView().getColorActivityindicator()));
        // Pull to refresh reloads both parts with refresh true, which restarts article paging at
        // index 0.
        refreshLayout.setOnRefreshListener(() -> {
            loadStartItems(true);
        });

        //Teaser
        teaserLayout = view.findViewById(R.id.constraintLayout_teaser);
        teaserAdapter = new StartviewLoopingSliderAdapter(getContext(), startViewModel.getTeasers(), viewModel.getSettings());
        teaserRecycler = view.findViewById(R.id.recyclerViewTeaser);
        teaserRecycler.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsStartView().getColorTeaseritemBackground()));
        teaserRecycler.setAdapter(teaserAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        teaserRecycler.setLayoutManager(layoutManager);

        // Makes every fling stop on a single teaser, so the slider moves one page at a time.
        SnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(teaserRecycler);

        // The position is checked against the size of the model's looping list, and the teaser is
        // then read from the adapter's own teasers list; out-of-range clicks do nothing.
        ItemClickSupport.getOrCreate(teaserRecycler).onItemClickListener = (position, v) -> {
            RecyclerView.Adapter<?> adapter = teaserRecycler.getAdapter();
            if (adapter instanceof StartviewLoopingSliderAdapter) {
                if (position >= 0 && position < startViewModel.getTeasers().size()) {
                    LoopingList<TeaserItem> teasers = startViewModel.getTeasers();
                    // Replaces a null backing list with an empty one; the same guard appears
                    // before every direct read of items in this class.
                    if (teasers.items == null) {
                        teasers.items = new ArrayList<>();
                    }
                    // The adapter's looping list maps the position to the teaser it shows. A null
                    // result is ignored.
                    TeaserItem teaser = ((StartviewLoopingSliderAdapter) adapter).teasers.get(position);
                    if (teaser != null) {
                        ItemRoot itemRoot = teaser;
                        if (itemRoot != null) {
                            ((MainActivity) getActivity()).switchToFragment(itemRoot.getInternalType(), null, itemRoot, null);
                        }
                    }
                }
            }
        };

        // The listener starts with the adapter's current count. The count must follow the adapter,
        // because the loop jumps are computed from it.
        scrollListener = new OnScrollListener(teaserAdapter.getItemCount(), layoutManager);
        teaserRecycler.addOnScrollListener(scrollListener);

        pageIndicator = view.findViewById(R.id.recyclerviewPageIndicator);
        pageIndicator.setSelectedColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsStartView().getColorPageindicator()));
        pageIndicator.setUnselectedColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsStartView().getColorPageindicatorSecondcolor()));
        pageIndicator.setAnimationType(AnimationType.FILL);
        // The indicator gets one dot per entry in the backing items list rather than per adapter
        // position.
        LoopingList<TeaserItem> teasers = startViewModel.getTeasers();
        if (teasers.items == null) {
            teasers.items = new ArrayList<>();
        }
        pageIndicator.setCount(teasers.items.size());
        // Created on the thread running onViewCreated, the main thread, so AutoScrollTask runs
        // there every 4000 ms while the fragment stays added.
        final Handler handler = new Handler();
        handler.postDelayed(new AutoScrollTask(this, layoutManager, handler), 4000);

        //Grid
        gridRecycler = view.findViewById(R.id.recyclerView);
        gridRecycler.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsStartView().getColorGridBackground()));
        // Two columns; both divider decorations below are also given a span count of 2 to match.
        GridLayoutManager layoutManager2 = new GridLayoutManager(getContext(), 2);
        gridRecycler.setVerticalScrollBarEnabled(false);
        // Grid dividers are drawn unless the settings hide them, with thicknesses read in pixels
        // from dimension resources.
        if (viewModel.getSettings().getInternalHideStartviewGridDivider() != IntToBoolean.YES) {
            float horizontalThickness = getResources().getDimensionPixelSize(R.dimen.startview_grid_horizontal_divider_thickness);
            float verticalThickness = getResources().getDimensionPixelSize(R.dimen.startview_grid_vertical_divider_thickness);

            gridRecycler.addItemDecoration(new DividerItemDecorator3(getContext(), ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsStartView().getColorGriddividerVertical()), verticalThickness, LinearLayoutManager.VERTICAL, 2));
            gridRecycler.addItemDecoration(new DividerItemDecorator3(getContext(), ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsStartView().getColorGriddividerHorizontal()), horizontalThickness, LinearLayoutManager.HORIZONTAL, 2, true));
        }
        gridRecycler.setLayoutManager(layoutManager2);
        gridRecycler.setHasFixedSize(true);

        gridAdapter = new StartviewGridAdapter(getContext(), startViewModel.getItems(), viewModel.getSettings(), gridRecycler);
        gridRecycler.setAdapter(gridAdapter);
        // A tap opens the item's screen through MainActivity using its internal type; out-of-range
        // positions and null items are ignored.
        ItemClickSupport.getOrCreate(gridRecycler).onItemClickListener = (position, v) -> {
            RecyclerView.Adapter<?> adapter = gridRecycler.getAdapter();
            if (adapter instanceof StartviewGridAdapter) {
                if (position >= 0 && position < startViewModel.getItems().size()) {
                    ItemRoot itemRoot = ((StartviewGridAdapter) adapter).getItem(position);
                    if (itemRoot != null) {
                        ((MainActivity) getActivity()).switchToFragment(itemRoot.getInternalType(), null, itemRoot, null);
                    }
                }
            }
        };
        // Only the recent-articles grid pages: reaching the end loads with refresh false, which
        // continues from startViewModel.pageIndex.
        if (viewModel.getSettings().getInternalHomescreenType() == HomeScreenType.RECENTARTICLES) {
            gridAdapter.setLoadMoreListener(() -> {
                loadStartItems(false);
            });
        }
    }

    /**
     * An inner class, so it can set the fragment's userScrolled flag and move pageIndicator. It
     * keeps the slider looping by jumping, without animation, between the ends of the adapter
     * range.
     */
    public class OnScrollListener extends RecyclerView.OnScrollListener {

        public int itemCount;
        public LinearLayoutManager layoutManager;

        public OnScrollListener(int count, LinearLayoutManager layoutManager) {
            itemCount = count;
            this.layoutManager = layoutManager;
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            userScrolled = true;

            // Worked example with itemCount 5: positions 1 to 3 scroll normally, position 4 gives
            // 4 % 4 == 0 and jumps to 1, and position 0 jumps to 4.
            int position = layoutManager.findFirstVisibleItemPosition();

            // Jump between the ends of the looping list so the slider appears endless
            if (position > 0 && (position % (itemCount - 1)) == ZERO_INDEX) {
                recyclerView.scrollToPosition(1);
            } else if (position == ZERO_INDEX) {
                recyclerView.scrollToPosition(itemCount - 1);
            }
            // The dot index is the visible position minus one, taken before any jump, so position
            // 1 selects the first dot.
            pageIndicator.setSelection(position - 1);
        }
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    /**
     * Rebuilds the notifications and picks the bell from the highest alert type. High and low
     * priority show the ringing-bell drawable with their own overlay colours, and only their
     * RINGING variants animate. Any other type shows the silent bell with a transparent overlay. A
     * showBanner of true starts the animation after whichever branch ran.
     */
    public void updateAlertIcon(Boolean showBanner) {
        if (!AppConfig.secondaryTrue) {
            return;
        }
        viewModel.buildNotifications(getContext());
        AlertType highestAlertType = viewModel.getHighestAlertType();
        if (highestAlertType == AlertType.HIGHPRIORITY || highestAlertType == AlertType.HIGHPRIORITYRINGING) {
            toolbar.showRightImageButton(R.drawable.animation_bell_outline, ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsStartView().getColorToolbarIconRight()));
            toolbar.showRightImageButtonOverlay(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsStartView().getColorToolbarIconAlertHighPriority()));
            if (highestAlertType == AlertType.HIGHPRIORITYRINGING) {
                toolbar.startRightIconAnimations();
            } else {
                toolbar.stopRightIconAnimations();
            }
        } else if (highestAlertType == AlertType.LOWPRIORITY || highestAlertType == AlertType.LOWPRIORITYRINGING) {
            toolbar.showRightImageButton(R.drawable.animation_bell_outline, ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsStartView().getColorToolbarIconRight()));
            toolbar.showRightImageButtonOverlay(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsStartView().getColorToolbarIconAlertLowPriority()));
            if (highestAlertType == AlertType.LOWPRIORITYRINGING) {
                toolbar.startRightIconAnimations();
            } else {
                toolbar.stopRightIconAnimations();
            }
        } else {
            toolbar.stopRightIconAnimations();
            toolbar.showRightImageButton(R.drawable.bell_no_ring, ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsStartView().getColorToolbarIconRight()));
            toolbar.showRightImageButtonOverlay(android.R.color.transparent);
        }
        if (showBanner) {
            toolbar.startRightIconAnimations();
        }
    }

    /**
     * Starts the teaser request and one grid request, either paged articles or home presets.
     * refresh true starts articles at index 0, while false continues from
     * startViewModel.pageIndex. Returns at once without a context, because the callbacks pass
     * getContext() to the filters and toasts.
     */
    public void loadStartItems(Boolean refresh) {
        if (getContext() == null) {
            return;
        }
        int pageIndex = refresh ? ZERO_INDEX : startViewModel.pageIndex;

        // Reset before either request starts, so the spinner and overlay stay until both new
        // replies, success or error, have arrived.
        listLoaded = false;
        articlesLoaded = false;
        NH_Application.backendApi.getTeasers(refresh, viewModel.getProfile().getLocationid(), new Callback<List<TeaserItem>>() {
            @Override
            public void onSuccess(List<TeaserItem> itemList, Boolean isPaginationRequest) {
                if (isAdded()) {
                    LoopingList<TeaserItem> currentTeasers = startViewModel.getTeasers();
                    if (currentTeasers.items == null) {
                        currentTeasers.items = new ArrayList<>();
                    }
                    // Rebuilds the slider only when the reply differs from the stored items, so an
                    // identical reply leaves the slider where it is. The stored list receives only
                    // the teasers that pass ItemRootFilters for the current profile.
                    if (!currentTeasers.items.equals(itemList)){
                        startViewModel.getTeasers().clear();
                        List<TeaserItem> filteredTeasers = (List<TeaserItem>) ItemRootFilters.filterItemRoots(getContext(), itemList, viewModel.getProfile());
                        startViewModel.getTeasers().addAll(filteredTeasers);
                        teaserAdapter.notifyDataSetChanged();

                        // The scroll listener's jump targets depend on the count, so it must match
                        // the adapter's new size before any scroll.
                        scrollListener.itemCount = teaserAdapter.getItemCount();

                        // Position 1 is where the loop jumps lead back to, so the slider restarts
                        // on the first dot.
                        teaserRecycler.scrollToPosition(1);
                        LoopingList<TeaserItem> updatedTeasers = startViewModel.getTeasers();
                        if (updatedTeasers.items == null) {
                            updatedTeasers.items = new ArrayList<>();
                        }
                        pageIndicator.setCount(updatedTeasers.items.size());
                    }
                    // The teaser area is shown only while at least one teaser is stored, after a
                    // successful reply or an error.
                    if (startViewModel.getTeasers().size() > 0) {
                        teaserLayout.setVisibility(View.VISIBLE);
                    } else {
                        teaserLayout.setVisibility(View.GONE);
                    }
                    listLoaded = true;
                    finishLoadingIfReady(StartView.this);
                }
            }

            @Override
            public void onError(Error errorType, RootBaseModel rootBaseModel) {
                if (!isAdded()) {
                    return;
                }
                if (startViewModel.getTeasers().size() > 0) {
                    teaserLayout.setVisibility(View.VISIBLE);
                } else {
                    teaserLayout.setVisibility(View.GONE);
                }
                listLoaded = true;
                finishLoadingIfReady(StartView.this);
            }
        });

        if (viewModel.getSettings().getInternalHomescreenType() == HomeScreenType.RECENTARTICLES) {

            HashMap<String, String> options = new HashMap<>();
            if (viewModel.getProfile() != null && !StringUtils.isEmpty(viewModel.getProfile().getLocationid())) {
                options.put("locationid", viewModel.getProfile().getLocationid());
            }

            // pageIndex counts items, not pages. Each append adds pageSize, so with a pageSize of
            // 20 the third load-more request starts at offset 40.
            NH_Application.backendApi.getArticles(refresh, pageIndex, startViewModel.pageSize, options, new Callback<List<ArticlesItem>>() {
                @Override
                public void onSuccess(List<ArticlesItem> itemList, Boolean isPaginationRequest) {
                    if (isAdded()) {
                        boolean refreshedListEqualsOldList = false;
                        // The reply counts as unchanged when it equals the first itemList.size()
                        // stored articles. Example: 40 are stored and a refresh returns 20 that
                        // match the first 20. Neither the clear nor the append below runs, so all
                        // 40 stay, together with pageIndex.
                        if (startViewModel.getItems().size() > 0 && startViewModel.getItems().size() >= itemList.size()) {
                            refreshedListEqualsOldList = startViewModel.getItems().subList(0, itemList.size()).equals(itemList);
                        }
                        // Clears the grid when a refresh brings a different first page, or when a
                        // pagination reply arrives while the index is at zero; the index then
                        // restarts at 0.
                        if (refresh && !refreshedListEqualsOldList || (startViewModel.pageIndex == ZERO_INDEX && isPaginationRequest)) {
                            startViewModel.getItems().clear();
                            startViewModel.pageIndex = ZERO_INDEX;
                        }

                        // Appends on every load-more, on a changed refresh, or whenever the grid
                        // is empty. The adapter's loading items are removed first, so they do not
                        // stay mixed into the list.
                        if (!refresh || !refreshedListEqualsOldList || startViewModel.getItems().size() == 0) {
                            gridAdapter.removeLoadingItems();
                            startViewModel.getItems().addAll(itemList);
                            startViewModel.pageIndex += startViewModel.pageSize;
                        }

                        gridAdapter.notifyDataSetChanged();

                        gridAdapter.setLoadingDone();
                        articlesLoaded = true;
                        finishLoadingIfReady(StartView.this);
                    }
                }

                @Override
                public void onError(Error errorType, RootBaseModel rootBaseModel) {
                    if (!isAdded()) {
                        return;
                    }
                    // A failed request still counts as loaded, so the spinner does not keep
                    // running. A message from the backend, if present, is shown as a long toast.
                    articlesLoaded = true;
                    finishLoadingIfReady(StartView.this);
                    gridAdapter.removeLoadingItems();
                    if (rootBaseModel != null && !StringUtils.isEmpty(rootBaseModel.getMessage())) {
                        MessageUtils.showLongToast(getContext(), rootBaseModel.getMessage());
                    }
                }
            });

        } else {

            HashMap<String, String> options = new HashMap<>();
            if (viewModel.getProfile() != null && !StringUtils.isEmpty(viewModel.getProfile().getLocationid())) {
                options.put("locationid", viewModel.getProfile().getLocationid());
            }

            NH_Application.backendApi.getHomePresets(refresh, options, new Callback<List<HomepresetsItem>>() {
                @Override
                public void onSuccess(List<HomepresetsItem> itemList, Boolean isPaginationRequest) {
                    if (isAdded()) {
                        // Home presets are not paged, so each reply replaces the whole grid; a
                        // null reply leaves the grid empty.
                        startViewModel.getItems().clear();
                        if (itemList != null) {
                            List<? extends ItemRoot> filteredGridItems = ItemRootFilters.filterItemRoots(getContext(), itemList, viewModel.getProfile());
                            startViewModel.getItems().addAll(filteredGridItems);
                        }

                        gridAdapter.notifyDataSetChanged();

                        articlesLoaded = true;
                        finishLoadingIfReady(StartView.this);

                        // Scans the filtered items for a FOURPLUS module, stopping at the first
                        // match.
                        boolean hasKnowledge = false;
                        for (ItemRoot item : startViewModel.getItems()) {
                            if (item.getInternalType() == ItemType.FOURPLUS) {
                                hasKnowledge = true;
                                break;
                            }
                        }

                        // viewModel.loadingDone is set by onDateSet and onCancel, so the picker is
                        // offered only until the user has answered it once.
                        if (hasKnowledge && !viewModel.loadingDone) {
                            // A 4+ module is shown, so ask for the birthday if it is still unknown
                            Profile p = viewModel.getProfile();
                            if (p != null && p.getBirthdayDate(getContext()) == null) {
                                // The tag lookup keeps repeated reloads, such as the one in
                                // onResume, from opening a second picker while one is already
                                // showing.
                                if (getChildFragmentManager().findFragmentByTag("fourPlusInknownAgeDialog") == null) {
                                    Date date = new Date();
                                    // The current date fills two date arguments, and this fragment
                                    // is the listener that receives onDateSet; cancelListener
                                    // below routes a cancel to onCancel.
                                    DatePickerFragment datePicker = DatePickerFragment.newInstance(DatePickerFragment.DatePickerType.SPINNER, viewModel.getLanguage().getFourPlus_FillOutBirthday_title(), date, null, date, StartView.this);
                                    datePicker.cancelListener = StartView.this;

                                    datePicker.show(getChildFragmentManager(), "fourPlusInknownAgeDialog");
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(Error errorType, RootBaseModel rootBaseModel) {
                    if (!isAdded()) {
                        return;
                    }
                    articlesLoaded = true;
                    finishLoadingIfReady(StartView.this);
                }
            });
        }
    }

    /**
     * Shows the chat button and pads the grid's bottom by the button's height plus 20 pixels so
     * the last row can scroll clear of it, with zero padding when the button is not shown. It then
     * reloads with refresh true for every home screen type except HOMEPRESETS, and loads the
     * profile's conversations.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getMainActivity() != null) {
            getMainActivity().setChatButtonVisible(true);
            if (getMainActivity() != null && getMainActivity().chatFab != null &&
                    getMainActivity().chatFab.isShown()) {
                gridRecycler.setPadding(gridRecycler.getPaddingLeft(), gridRecycler.getPaddingTop(),
                        gridRecycler.getPaddingRight(), getMainActivity().chatFab.getHeight() + 20);
            } else {
                gridRecycler.setPadding(gridRecycler.getPaddingLeft(), gridRecycler.getPaddingTop(),
                        gridRecycler.getPaddingRight(), 0);
            }
            getMainActivity().analytics.logScreenView("StartView", tag);
        }
        loadStartItems(viewModel.getSettings().getInternalHomescreenType() != HomeScreenType.HOMEPRESETS);
        viewModel.loadConversations(viewModel.getProfile().getId());
    }

    @Override
    public void onPause() {
        // Hides the chat button that onResume showed, so it appears only while this screen is
        // resumed.
        super.onPause();
        if (getMainActivity() != null) {
            getMainActivity().setChatButtonVisible(false);
        }
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    // Ends the refresh once both the teasers and the grid items have been loaded
    public static void finishLoadingIfReady(StartView view) {
        // Called by each teaser and grid callback; whichever of the pair finishes first returns
        // here without effect.
        if (view.listLoaded && view.articlesLoaded) {
            view.refreshLayout.setRefreshing(false);
            // Records that a full load has happened, which keeps onViewCreated from showing the
            // overlay again.
            view.startViewModel.loading = true;
            view.hideLoadingOverlay();
        }
    }

    /**
     * Built by the field initialisers, so it already exists when onViewCreated attaches it to the
     * right toolbar icon.
     */
    public final ToolbarNavigationListener rightNavigationListener = new ToolbarNavigationListener(this, 0);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the click helpers from both recyclers as the view goes away; onViewCreated
        // attaches new ones to the new recyclers.
        ItemClickSupport.removeFrom(teaserRecycler);
        ItemClickSupport.removeFrom(gridRecycler);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker reports months from 0, so a March pick arrives as 2 and is passed on as 3.
        Date date = TimeUtils.createDate(year, month + 1, dayOfMonth);
        Profile profile = viewModel.getProfile();
        profile.setBirthdayDate(getContext(), date);

        showLoadingOverlay();
        // The updated profile is converted to a JsonObject with the fragment's Gson and handed to
        // ProfileSaveCallback, which saves it and leads to a reload on success.
        new JsonUtils(getGson()).toJsonObjectAsync(profile, new ProfileSaveCallback(this));

        // Stops the picker from being offered again on later home preset loads.
        viewModel.loadingDone = true;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // age won't be changed with a cancel, so we need to avoid further/multiple calls of the dialog
        viewModel.loadingDone = true;
    }
}
