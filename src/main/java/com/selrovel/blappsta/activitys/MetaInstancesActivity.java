/*
 * Lets the user pick one backend instance from a list fetched from the meta data endpoint, and
 * saves that instance's url as the base url. onCreate shows the loading overlay, wires the
 * RecyclerView to the view model's items LiveData and requests the meta data. The fetch callback
 * wraps each instance in an adapter item and posts the list, and the observer hands it to the
 * adapter. Row taps and checkbox taps both go through toggleItemSelection, which edits the shared
 * list in place and re-emits it. The button reads the selection back from the same LiveData,
 * stores the url, reconfigures the backend API and leaves the screen.
 */
package com.selrovel.blappsta.activitys;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.google.android.material.button.MaterialButton;
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.adapters.MetaInstancesAdapter;
import com.selrovel.blappsta.adapters.OnCheckBoxClickedListener;
import com.selrovel.blappsta.adapters.utils.MetaInstancesAdapterItem;
import com.selrovel.blappsta.utils.ItemClickSupport;
import com.selrovel.blappsta.viewModels.MetaInstancesActivityViewModel;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.metaData.Item;
import com.selrovel.blappsta_backend_sdk.data.models.metaData.MetaDataInstances;

import java.util.ArrayList;
import java.util.List;

/**
 * MetaInstances activity, shows a list of all meta instances and stores the url of the selected one as base url.
 */
public class MetaInstancesActivity extends MasterActivity {
    /**
     * Starts with an empty list and is refilled by the items observer every time the LiveData
     * emits.
     */
    public MetaInstancesAdapter adapter;
    public MetaInstancesActivityViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //setup UI
        setContentView(R.layout.metainstances_activity);

        // ViewModelProvider returns the same view model across configuration changes, so the
        // fetched list and the selection flags survive a rotation.
        viewModel = new ViewModelProvider(this).get(MetaInstancesActivityViewModel.class);

        if (savedInstanceState == null) {
            getIntent().getExtras();
        }

        ActivityUtils.setSystemBarsColor(this, Integer.toHexString(ContextCompat.getColor(this, R.color.metadatainstances_background)));
        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, R.color.metadatainstances_background));

        loadingOverlay = findViewById(R.id.loading_overlay);
        ContentLoadingProgressBar activityIndicator = findViewById(R.id.loading_overlay_activityIndicator);
        activityIndicator.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.metadatainstances_activityindicator)));

        // The overlay stays up until the fetch below succeeds or fails.
        showLoading();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Checkbox taps and whole-row taps are routed to the same toggleItemSelection call, so
        // both select a row in the same way.
        adapter = new MetaInstancesAdapter(new ArrayList<>());
        adapter.checkBoxListener = new OnCheckBoxClickedListener() {
            @Override
            public void onCheckBoxClicked(int position) {
                toggleItemSelection(MetaInstancesActivity.this, position);
            }
        };
        recyclerView.setAdapter(adapter);

        ItemClickSupport.getOrCreate(recyclerView).onItemClickListener = new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, View v) {
                toggleItemSelection(MetaInstancesActivity.this, position);
            }
        };

        // The observer is bound to this activity's lifecycle and runs for the posted fetch result
        // and for every re-emit from toggleItemSelection, handing the same list object back to the
        // adapter.
        viewModel.items.observe(this, new Observer<List<MetaInstancesAdapterItem>>() {
            @Override
            public void onChanged(List<MetaInstancesAdapterItem> metaInstancesAdapterItems) {
                adapter.setItems(metaInstancesAdapterItems);
            }
        });

        MaterialButton button = findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Stays null when nothing is selected or the list has not loaded; the loop keeps
                // the url of the last selected item, which is the only one because
                // toggleItemSelection leaves at most one flag set.
                String selectedUrl = null;
                if (viewModel.items.getValue() != null) {
                    for (MetaInstancesAdapterItem item : viewModel.items.getValue()) {
                        if (item.selected) selectedUrl = item.item.getUrl();
                    }
                }
                // A null or empty url shows the alert toast and keeps the screen open.
                if (!StringUtils.isEmpty(selectedUrl)) {
                    // The url is written to preferences under "baseurl" before the backend API is
                    // reconfigured, and the screen is then left through back navigation.
                    NHSharedPreferences.putString(MetaInstancesActivity.this, "baseurl", selectedUrl);
                    ((NH_Application) getApplication()).configureBackendApi();
                    onBackPressed();
                } else {
                    MessageUtils.showLongToast(MetaInstancesActivity.this, getString(R.string.metadatainstance_alert));
                }
            }
        });

        // On success, a null response, null instances or null item list still produces an empty
        // list, which is posted so the observer runs; postValue can be called from any thread. On
        // error only the overlay is hidden and the items are not changed.
        NH_Application.backendApi.getMetaData(new Callback<MetaDataInstances>() {
            @Override
            public void onSuccess(MetaDataInstances metaDataInstances, Boolean isLocaleData) {
                ArrayList<MetaInstancesAdapterItem> adapterItems = new ArrayList<>();
                if (metaDataInstances != null && metaDataInstances.getInstances() != null && metaDataInstances.getInstances().getItems() != null) {
                    for (Item instance : metaDataInstances.getInstances().getItems()) {
                        MetaInstancesAdapterItem adapterItem = new MetaInstancesAdapterItem();
                        adapterItem.item = instance;
                        adapterItems.add(adapterItem);
                    }
                }
                viewModel.items.postValue(adapterItems);
                hideLoading();
            }

            @Override
            public void onError(Error error, RootBaseModel rootBaseModel) {
                hideLoading();
            }
        });
    }

    /**
     * Mutates the item objects inside the current list, then sets the same list again, because
     * LiveData notifies observers on every setValue without comparing values. Every flag is
     * cleared first and then the tapped one is negated, so the tapped row always ends up selected.
     * Example: with A selected and B not, tapping B leaves A false and B true; tapping B again
     * keeps B selected. setValue must run on the main thread, which holds for the click callbacks
     * that call this method.
     */
    public static void toggleItemSelection(MetaInstancesActivity activity, int position) {
        if (activity.viewModel.items.getValue() != null && position <= activity.viewModel.items.getValue().size()) {

                if (activity.viewModel.items.getValue() != null) {
                    for (MetaInstancesAdapterItem item : activity.viewModel.items.getValue()) {
                        item.selected = false;
                    }
                }
                activity.viewModel.items.getValue().get(position).selected = !activity.viewModel.items.getValue().get(position).selected;

            activity.viewModel.items.setValue(activity.viewModel.items.getValue());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
