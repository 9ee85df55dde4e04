/*
 * Shows the push notification categories as a list with one switch per row and stores the user's
 * choices. onCreateView calls viewModel.buildNotifications. onViewCreated styles the toolbar and
 * the list from the push center colors, connects the adapter to the items list and observes
 * viewModel.categoriesLiveData. A tap on a row leads to the switch being toggled. The switch then
 * clicks the row again, and that click flips the item, rewrites the active and inactive category
 * ID sets in NHSharedPreferences and asks the main activity to register push notifications again.
 */
package com.selrovel.blappsta.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.inputmethod.CallbackDispatcher;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.adapters.PushCenterAdapter;
import com.selrovel.blappsta.adapters.utils.PushAdapterItem;
import com.selrovel.blappsta.utils.ItemClickSupport;
import com.selrovel.blappsta.viewModels.PushCenterViewModel;
import com.selrovel.blappsta_backend_sdk.data.models.Categories;

import java.util.ArrayList;
import java.util.HashSet;

import app.ui.ToolbarStyler;

public class PushCenterView extends MainActivityToolbarFragment {

    public static final int DEFAULT_VALUE = 0;

    //TAG
    public final String TAG = this.getClass().getSimpleName();
    /**
     * The adapter and the click handler share this list, so a row position points to the same
     * entry in both; the reference is final and only its contents change.
     */
    public final ArrayList<PushAdapterItem> items = new ArrayList<PushAdapterItem>();
    public PushCenterAdapter adapter;
    public TextView noItemsView;
    public PushCenterViewModel pushCenterViewModel;

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public String getFragmentName() {
        return "PushCenterView";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        final View v = inflater.inflate(R.layout.pushcenter_view, container, false);
        v.setTag("PushCenterView");

        setHasOptionsMenu(false);

        // Scoped to this fragment, so it outlives configuration changes but not the fragment; here
        // it only keeps the title.
        pushCenterViewModel = new ViewModelProvider(this).get(PushCenterViewModel.class);
        viewModel.buildNotifications(getContext());

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skipped when no main activity is attached, in which case no screen view is logged.
        if (getMainActivity() != null)
            getMainActivity().analytics.logScreenView("PushCenterView", TAG);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Cleared first so a title left in the retained view model does not stay when the
        // arguments no longer carry one.
        pushCenterViewModel.title = null;
        if (getArguments() != null) {
            pushCenterViewModel.title = getArguments().getString("PushCenterView_title");
        }

        ActivityUtils.setSystemBarsColor(getActivity(), viewModel.getSettings().getColors().getColorsPushCenter().getColorToolbarBackground());

        toolbar.setColors(viewModel.getSettings().getColors().getColorsPushCenter());
        ToolbarStyler.showSyncTitle(viewModel, toolbar);

        // A title from the arguments wins; an empty or missing one falls back to the localized
        // notifications title.
        if (!StringUtils.isEmpty(pushCenterViewModel.title))
        {
            setToolbarTitle(pushCenterViewModel.title);
        }
        else
        {
            setToolbarTitle(viewModel.getLanguage().getNotificationsViewTitle());
        }

        setIndicatorColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsPushCenter().getColorActivityindicator()));
        showLoadingOverlay();
        view.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsPushCenter().getColorBackground()));

        final RecyclerView listView = view.findViewById(R.id.recyclerView);
        listView.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsPushCenter().getColorListBackground()));

        // A span count of one turns the grid into a single column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        listView.setVerticalScrollBarEnabled(false);
        listView.setLayoutManager(gridLayoutManager);
        listView.setHasFixedSize(true);

        adapter = new PushCenterAdapter(items, viewModel.getSettings());
        listView.setAdapter(adapter);

        ItemClickSupport.getOrCreate(listView).onItemClickListener = new ItemClickSupport.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {

                // Guards against a position past the end of the list; such taps do nothing.
                if (items.size() > position) {
                    // A tap beside the switch toggles it; its listener clicks the row again, and
                    // that click flips and saves the item below.
                    CompoundButton switchView = v.findViewById(R.id.simpleSwitch);
                    if (switchView.isChecked() == items.get(position).selected) {
                        switchView.toggle();
                        return;
                    }
                    // Trace: the item is unselected and its switch unchecked, and the user taps
                    // beside it; the switch is toggled to checked, the second click sees checked
                    // (true) differ from selected (false), and selected becomes true here.
                    items.get(position).selected = !items.get(position).selected;

                    // Both sets are rebuilt from every item on each change and replace the stored
                    // ones, so the saved state always covers the whole list; a category ID that
                    // appears twice is stored once.
                    HashSet<String> activePushIDs = new HashSet<String>();
                    HashSet<String> inactivePushIDs = new HashSet<String>();

                    for (PushAdapterItem item : items) {
                        // Items without a category have no ID and are left out of both sets.
                        if (item.category != null) {
                            if (item.selected) {
                                activePushIDs.add(item.category.getId());
                            } else
                                inactivePushIDs.add(item.category.getId());
                        }
                    }

                    Context context = getContext();
                    NHSharedPreferences.putStringSet(context, "activePushIDs", activePushIDs);
                    NHSharedPreferences.putStringSet(context, "inactivePushIDs", inactivePushIDs);

                    // Registration runs only after both sets are written; a detached fragment
                    // skips it but keeps the saved sets.
                    if (getMainActivity() != null)
                        getMainActivity().registerPushNotifications();
                }
            }
        };

        noItemsView = view.findViewById(R.id.textView_noItems);
        noItemsView.setTextColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsPushCenter().getColorNoResultText()));
        // Starts hidden; its text is set now so it is ready if it is shown.
        noItemsView.setVisibility(View.GONE);
        noItemsView.setText(viewModel.getLanguage().getNotificationsViewnoCategories());

        // create the categories live data on first use
        if (viewModel.categoriesLiveData == null) {
            viewModel.categoriesLiveData = new MutableLiveData<>();
            // Seed with an empty Categories object so the observer fires at once and the adapter
            // gets built by the observer without waiting for a load.
            viewModel.categoriesLiveData.setValue(new Categories());
        }
        // Observing with the view lifecycle owner drops the observer when the view is destroyed,
        // so rebuilt views do not pile up observers on the same live data.
        viewModel.categoriesLiveData.observe(getViewLifecycleOwner(), new CallbackDispatcher(this, 19));
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
