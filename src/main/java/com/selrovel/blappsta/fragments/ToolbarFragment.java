/*
 * Base fragment that wires a shared toolbar and a full-screen loading overlay into any subclass
 * layout that contains the expected view ids. Subclasses inflate their own layout, and
 * onViewCreated then looks up the toolbar, overlay and indicator and attaches the back handler.
 * The toolbar is shown or hidden according to hideToolbar. Later calls such as setToolbarTitle,
 * applyStyle and the overlay methods act on the views found there. Until onViewCreated has run,
 * those view fields are null.
 */
package com.selrovel.blappsta.fragments;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;

import com.blappsta.ahebert.R;
import com.google.gson.Gson;
import com.selrovel.androidutils.KeyboardUtils;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.activitys.MasterActivity;
import com.selrovel.blappsta.utils.NHToolbar;
import com.selrovel.blappsta_backend_sdk.data.models.Language;

public class ToolbarFragment extends Fragment implements IFragment, View.OnClickListener {

    public NHToolbar toolbar;
    public ConstraintLayout loadingOverlay;
    public ContentLoadingProgressBar loadingIndicator;

    /**
     * Read only in onViewCreated, so it must be set before the view is created; changing it later
     * has no effect until the view is rebuilt.
     */
    public boolean hideToolbar = false;

    public Language language = null;

    /**
     * Yields a Gson only while hosted by a MasterActivity; when detached or in any other activity
     * the result is null, so callers must check it.
     */
    public final Gson getGson() {
        if (getActivity() instanceof MasterActivity) {
            return ((MasterActivity) getActivity()).getGson();
        }

        return null;
    }

    /**
     * Null while the fragment is not attached to an activity.
     */
    public final NH_Application getApp() {
        if (getActivity() != null) {
            return (NH_Application) getActivity().getApplication();
        }
        return null;
    }

    /**
     * A null title leaves the current toolbar title unchanged.
     */
    public final void setToolbarTitle(String title) {
        if (title != null) {
            toolbar.setTitle(title);
        }
    }

    /**
     * Any value below 1 (zero or negative) shows the title and image and hides the loading
     * container; for example 3 hides title and image, shows the loading container and passes 3 to
     * setLoadingTime. Each toolbar part is null-checked on its own, so a toolbar missing one of
     * them still works.
     */
    @Override
    public final void applyStyle(int loadingTime) {
        if (loadingTime < 1) {
            if(toolbar.getToolbarTitleContainer() != null){
                toolbar.getToolbarTitleContainer().setVisibility(View.VISIBLE);
            }
            if(toolbar.getImageView() != null){
                toolbar.getImageView().setVisibility(View.VISIBLE);
            }
            if(toolbar.getLoadingContainer() != null){
                toolbar.getLoadingContainer().setVisibility(View.GONE);
            }
        } else {
            if(toolbar.getToolbarTitleContainer() != null){
                toolbar.getToolbarTitleContainer().setVisibility(View.GONE);
            }
            if(toolbar.getImageView() != null){
                toolbar.getImageView().setVisibility(View.GONE);
            }
            if(toolbar.getLoadingContainer() != null){
                toolbar.getLoadingContainer().setVisibility(View.VISIBLE);
            }
            toolbar.setLoadingTime(loadingTime);
        }
    }

    /**
     * The keyboard is hidden first so it does not stay open over the previous screen. With back
     * stack entries the top one is popped; otherwise the activity's own back handling runs.
     */
    public void navigateBack() {
        // hide Keyboard if open
        KeyboardUtils.hideKeyboard(getActivity());
        if (getActivity() != null) {
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getActivity().getSupportFragmentManager().popBackStack();
            } else {
                getActivity().onBackPressed();
            }
        }
    }

    @Override
    public boolean isToolbarVisible() {
        // True only for ARStartupView instances; other subclasses override this.
        if (this instanceof ARStartupView)
            return true;
        else
            return false;
    }

    @Override
    public boolean isBackEnabled() {
        // True only for EMailVerificationStatusView instances unless a subclass overrides it.
        if (this instanceof EMailVerificationStatusView)
            return true;
        else
            return false;
    }

    @Override
    public String getFragmentName() {
        return null;
    }


    /**
     * Attached to the toolbar's back icon in onViewCreated, so tapping it runs navigateBack.
     */
    public NHToolbar.OnNavigationIconClickedListener navigationListener = new NHToolbar.OnNavigationIconClickedListener() {
        @Override
        public void onClick(View v) {
            navigateBack();
        }
    };


    public ToolbarFragment() {
    }

    /**
     * Returns no view; subclasses inflate their own layout containing R.id.toolbar before
     * onViewCreated runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The subclass layout must contain R.id.toolbar, because it is used right after the
        // lookup.
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setBackIconColor(Color.BLACK);
        toolbar.setBackIconListener(navigationListener);

        if (!hideToolbar) {
            if (toolbar != null)
                toolbar.setVisibility(View.VISIBLE);
        } else {
            if (toolbar != null)
                toolbar.setVisibility(View.GONE);
        }

        // The overlay and indicator ids are optional; the show, hide and color methods do nothing
        // when they are absent.
        loadingOverlay = view.findViewById(R.id.loading_overlay);
        loadingIndicator = view.findViewById(R.id.loading_overlay_activityIndicator);
    }



    /**
     * Tints only the indeterminate animation; has no effect before onViewCreated or without an
     * indicator.
     */
    public final void setIndicatorColor(int colorInt){
        if(loadingIndicator != null){
            loadingIndicator.setIndeterminateTintList(ColorStateList.valueOf(colorInt));
        }
    }

    public final void hideLoadingOverlay() {
        if (loadingOverlay != null) {
            loadingOverlay.setVisibility(View.GONE);
        }
    }

    public final void showLoadingOverlay() {
        if (loadingOverlay != null) {
            loadingOverlay.setVisibility(View.VISIBLE);
        }
    }
}
