/*
 * Opens a web page whose URL depends on how many days old the user's stored birthday is.
 * onViewCreated takes the item, title and browser flag from the arguments into the view model.
 * onResume then either runs the birthday check or leaves when the item has no FourPlus properties.
 * Without a birthday, a date picker is shown. Picking a date saves the profile and reruns the
 * check, while cancelling leaves the screen.
 */
package com.selrovel.blappsta.fragments;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.blappsta.ahebert.R;
import com.google.gson.JsonObject;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.androidutils.TimeUtils;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.utils.customViews.DatePickerFragment;
import com.selrovel.blappsta.viewModels.RootWebViewModel;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.JsonCallback;
import com.selrovel.blappsta_backend_sdk.data.JsonUtils;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

import org.jetbrains.annotations.NotNull;

import java.util.Date;

public class FourPlusWebView extends BaseWebView implements DatePickerDialog.OnDateSetListener, DialogInterface.OnCancelListener {
    /**
     * Keeps itemRoot, title, url and showBrowserOptions across recreation; url is set by
     * checkBirthdayAndLoad before loadWebView.
     */
    public RootWebViewModel webViewModel;
    public final String logTag = this.getClass().getSimpleName();
    public static final int STATE_NONE = 0;

    // THIS IS THE TAG!
    private static final String TAG = "FourPlusWebView";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        super.onCreateView(inflater, container, savedInstanceState);
        final View myFragmentView = inflater.inflate(R.layout.webview_view, container, false);
        myFragmentView.setTag(TAG);
        setHasOptionsMenu(false);
        webViewModel = new ViewModelProvider(this).get(RootWebViewModel.class);

        return myFragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();

        if(getMainActivity() != null)
            getMainActivity().analytics.logScreenView("FourPlusWebView", logTag);

        // onResume runs after onViewCreated, so itemRoot has already been read from the arguments
        // when this check runs.
        if(webViewModel.itemRoot != null && webViewModel.itemRoot.getExtraProperties() != null && webViewModel.itemRoot.getExtraProperties().getFourPlus() != null) {
            checkBirthdayAndLoad();
        } else {
            navigateBack();
        }
    }

    @Override
    public void onViewCreated(@NonNull View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Arguments are read on first creation or when the view model holds no itemRoot; after
        // recreation the view model keeps its values.
        if(savedInstanceState == null || webViewModel.itemRoot == null) {
            Bundle args = getArguments();
            if (args != null) {
                webViewModel.itemRoot = (ItemRoot) args.getParcelable("webview_params");
                webViewModel.title = args.getString("webview_title");
                webViewModel.showBrowserOptions = args.getBoolean("webview_showBrowserOptions");
            }
        }

        // Falls back to the item's own title when none was passed. Skipped when itemRoot is not
        // set.
        if (StringUtils.isEmpty(webViewModel.title) && webViewModel.itemRoot != null) {
            if (!StringUtils.isEmpty(webViewModel.itemRoot.getTitle())) {
                webViewModel.title = webViewModel.itemRoot.getTitle();
            }
        }

        initView(v);
    }

    /**
     * Compares the days from the birthday to the start of today with the item's birthday limit.
     * For example, with a limit of 100, a birthday 40 days ago gives 40 < 100 and the below-limit
     * URL; 100 or more days gives the above-limit URL.
     */
    public void checkBirthdayAndLoad() {
        if(app.getProfile().getBirthdayDate(getContext()) == null)
        {
            final Date now = new Date();
            // This fragment is the date-set listener and also, on the next line, the cancel
            // listener, so the dialog reports back through onDateSet or onCancel.
            DatePickerFragment dpFragment = DatePickerFragment.newInstance(DatePickerFragment.DatePickerType.SPINNER, app.getLanguage().getFourPlus_FillOutBirthday_title(), now, null, now, this);
            dpFragment.cancelListener = this;
            dpFragment.show(getChildFragmentManager(),"FourPlusDialog");
        } else {
            Date now = TimeUtils.startOfDay(new Date());
            if(TimeUtils.daysBetween(app.getProfile().getBirthdayDate(getContext()), now) < webViewModel.itemRoot.getExtraProperties().getFourPlus().getBirthdayLimit()) {
                // < birthdayLimit
                webViewModel.url = webViewModel.itemRoot.getExtraProperties().getFourPlus().getUrlBelowLimit();
            } else {
                // >= birthdayLimit
                webViewModel.url = webViewModel.itemRoot.getExtraProperties().getFourPlus().getUrlAboveLimit();
            }
            loadWebView();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Without a birthday the page cannot be chosen, so cancelling the picker leaves the
        // screen.
        navigateBack();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, so picking March arrives as 2 and is passed on as 3.
        Date date = TimeUtils.createDate(year, month + 1, dayOfMonth);
        Profile profile = app.getProfile();
        profile.setBirthdayDate(getContext(), date);

        // The changed profile is serialized to JSON off the main path and then saved. Only a
        // successful save reruns the check, which now finds the birthday and loads the page. On
        // error nothing further happens and no URL is loaded.
        new JsonUtils(getGson()).toJsonObjectAsync(profile, new JsonCallback<JsonObject>() {
            @Override
            public void onParsed(@NotNull JsonObject prof) {
                NH_Application.backendApi.saveProfile(prof, null, null,
                        new Callback<JsonObject>() {
                            @Override
                            public void onSuccess(@NotNull JsonObject result, Boolean success) {
                                checkBirthdayAndLoad();
                            }

                            @Override
                            public void onError(@NotNull Error failure, @Nullable RootBaseModel error) {
                                // ignored
                            }
                        });
            }
        });
    }
}
