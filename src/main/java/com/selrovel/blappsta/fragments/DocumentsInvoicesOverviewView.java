/*
 * Shows a screen with two swipeable tabs, one for documents and one for invoices, under a toolbar
 * styled from the settings colors. onCreateView inflates the layout and gets the fragment-scoped
 * view model, and onViewCreated reads the arguments, applies the colors, finds the pager and tab
 * strip, and records each selected page in the view model. onStart, which runs after
 * onViewCreated, builds the two child fragments, hands them to a ViewPagerAdapter and restores the
 * saved page. Because the view model survives configuration changes, the selected tab, params and
 * title carry over when the fragment is re-created.
 */
package com.selrovel.blappsta.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.blappsta.ahebert.R;
import com.google.android.material.tabs.TabLayout;
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.viewModels.MainActivityViewModel;
import com.selrovel.blappsta.viewModels.DocumentsInvoicesOverviewViewModel;

import java.util.ArrayList;

import app.ui.ToolbarStyler;

public class DocumentsInvoicesOverviewView extends MainActivityToolbarFragment {

    public final String logTag = getClass().getSimpleName();

    public DocumentsInvoicesOverviewViewModel viewModel;
    public MainActivityViewModel provider;

    public ViewPager viewPager;
    public TabLayout tabLayout;




    /**
     * Returns Name of the fragment
     *
     * @return fragment name
     */
    @Override
    public String getFragmentName() {
        return "DocumentsInvoicesOverviewView";
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        // Copies the superclass's viewModel field, which this class's own viewModel field hides,
        // into provider; all later language and color lookups in this class go through provider.
        provider = super.viewModel;

        final View view = inflater.inflate(R.layout.documents_invoices_overview_view, container, false);
        view.setTag("DocumentsInvoicesOverviewView");
        setHasOptionsMenu(false);

        // Create view model
        viewModel = new ViewModelProvider(this).get(DocumentsInvoicesOverviewViewModel.class);

        return view;
    }   // end method onCreateView


    @Override
    public void onResume() {
        super.onResume();

        // Track screen view
        if (getMainActivity() != null) {
            // Logged on every resume, not just the first; the null check skips logging when the
            // fragment is not attached to the main activity.
            getMainActivity().analytics.logScreenView(getFragmentName(), logTag);
        }
    }   // end onResume


    /**
     * Setup and bind the view pager
     */
    @Override
    public void onStart() {
        super.onStart();

        // Relies on viewPager having been found in onViewCreated, which the lifecycle runs before
        // onStart.
        final ViewPager viewPager = this.viewPager;

        // Setup and add tabs
        MainActivityToolbarFragment documentsView = (MainActivityToolbarFragment) DocumentsView.newInstance(null, this.provider.getLanguage().getDocumentsInvoicesOverview_documents_title());
        // The children are shown inside this screen's pager, so each child's hideToolbar flag is
        // set before the fragment is handed to the adapter.
        documentsView.hideToolbar = true;
        MainActivityToolbarFragment invoicesView = (MainActivityToolbarFragment) InvoicesView.newInstance(null, this.provider.getLanguage().getDocumentsInvoicesOverview_invoices_title());
        invoicesView.hideToolbar = true;

        final ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        String documentsTitle = this.provider.getLanguage().getDocumentsInvoicesOverview_documents_title();
        // fragments and titles are parallel lists, so each add pair must stay in the same order:
        // index 0 is documents and index 1 is invoices.
        viewPagerAdapter.fragments.add(documentsView);
        viewPagerAdapter.titles.add(documentsTitle);
        String invoicesTitle = this.provider.getLanguage().getDocumentsInvoicesOverview_invoices_title();
        viewPagerAdapter.fragments.add(invoicesView);
        viewPagerAdapter.titles.add(invoicesTitle);

        viewPager.setAdapter(viewPagerAdapter);
        // Restores the page last recorded by the onPageSelected listener, for example 1 if the
        // invoices tab was open before the view was rebuilt.
        viewPager.setCurrentItem(viewModel.selectedPosition);
        // Builds one tab per adapter page, labelled by getPageTitle, so the adapter must be set
        // first.
        this.tabLayout.setupWithViewPager(this.viewPager);
    }   // end method onStart


    /**
     * The fragment's ui has been initialized
     *
     * @param view view
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Get data passed to this fragment
        // Arguments are read on a fresh start or when the view model holds no params. After
        // re-creation the view model, which survives configuration changes, still holds params
        // and title.
        if (savedInstanceState == null || viewModel.params == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                viewModel.params = bundle.getParcelable("documentsinvoices_params");
                // if title is not empty, override default title from params
                viewModel.title = bundle.getString("documentsinvoices_title");
            }
        }

        // Style system bars
        ActivityUtils.setSystemBarsColor(getActivity(), this.provider.getSettings().getColors().getColorsDocumentsInvoicesOverview().getColorToolbarBackground());

        // Get the toolbar's layout & color from theme
        this.toolbar.setColors(provider.getSettings().getColors().getColorsDocumentsInvoicesOverview());

        // Style toolbar
        ToolbarStyler.showSyncTitle(this.provider, this.toolbar);

        // Set the toolbar's title
        if (StringUtils.isEmpty(viewModel.title)) {
            if (viewModel.params != null) {
                setToolbarTitle(viewModel.params.getTitle());
            }
        } else {
            setToolbarTitle(viewModel.title);
        }

        // Change activity indicator progress color
        setIndicatorColor(ColorUtils.parseColor(this.provider.getSettings().getColors().getColorsDocumentsInvoicesOverview().getColorActivityindicator()));

        // Set the background color
        view.setBackgroundColor(ColorUtils.parseColor(this.provider.getSettings().getColors().getColorsDocumentsInvoicesOverview().getColorBackground()));

        // Get viewpager & it's tabLayout
        this.viewPager = view.findViewById(R.id.viewpager);
        // Both views are looked up here rather than in onStart, so onStart can bind the adapter to
        // them.
        this.tabLayout = view.findViewById(R.id.tabs);

        // Set tabLayout color
        this.tabLayout.setBackgroundColor(ColorUtils.parseColor(this.provider.getSettings().getColors().getColorsDocumentsInvoicesOverview().getColorTabsBackground()));
        this.tabLayout.setTabTextColors(ColorUtils.parseColor(this.provider.getSettings().getColors().getColorsDocumentsInvoicesOverview().getColorTabsUnselectedTab()),
                                        ColorUtils.parseColor(this.provider.getSettings().getColors().getColorsDocumentsInvoicesOverview().getColorTabsSelectedTab()));
        this.tabLayout.setSelectedTabIndicatorColor(ColorUtils.parseColor(this.provider.getSettings().getColors().getColorsDocumentsInvoicesOverview().getColorTabsSelectedTabIndicator()));

        // Keep track of selected page
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }   // end method onPageScrolled

            @Override
            public void onPageSelected(final int position) {
                // Saving each selection in the view model lets onStart reopen the same tab after
                // the fragment restarts or is re-created.
                viewModel.selectedPosition = position;
            }   // end method onPageSelected

            @Override
            public void onPageScrollStateChanged(final int state) {
            }   // end method onPageScrollStateChanged
        });

    }   // end method onViewCreated


    @Override
    public void onClick(View view) {

    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * ViewPager Adapter
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {

        /**
         * Filled by the owning fragment after construction; getCount reads only this list, so
         * titles needs at least as many entries or getPageTitle fails with an index error.
         */
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance for the position, e.g. position 0 gives the documents
            // fragment added first.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
