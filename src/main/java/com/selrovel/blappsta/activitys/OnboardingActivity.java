/*
 * Walks the user through a pager of onboarding pages loaded from the backend, with three planet
 * icons that rotate as pages change, then saves the collected profile data and marks onboarding as
 * done. onCreate reads a Profile from the intent, converts it to JSON asynchronously into the view
 * model's formData, and only then fetches the onboarding items. Once both steps finish, the icons,
 * the pager and the step indicator are set up and the loading overlay is hidden.
 * ScreenSlidePagerAdapter builds one OnboardingView per item and keeps weak references to live
 * fragments, so onPageSelected can restart a page's frame animation. onPageScrolled gives the
 * three planet views item icons in a rotating order and turns each view by the scroll offset.
 * sendOnboardingData posts formData and ends through finishOnboarding whether or not the save
 * succeeds.
 */
package com.selrovel.blappsta.activitys;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.blappsta.ahebert.R;
import com.google.gson.JsonObject;
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.adapters.onboarding.OnboardingListener;
import com.selrovel.blappsta.fragments.onboarding.OnboardingView;
import com.selrovel.blappsta.utils.analytics.AnalyticsTriggerPoints;
import com.selrovel.blappsta.viewModels.OnboardingActivityViewModel;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.JsonCallback;
import com.selrovel.blappsta_backend_sdk.data.JsonUtils;
import com.selrovel.blappsta_backend_sdk.data.models.OnboardingItem;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.enums.OnboardingItemType;
import com.rakshakhegde.stepperindicator.StepperIndicator;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Onboarding activity, asks the user some questions and marks the onboarding as shown when finished
 */
public class OnboardingActivity extends MasterActivity implements ViewPager.OnPageChangeListener, OnboardingListener {

    /**
     * Pager adapter with one page per onboarding item, plus a position-to-fragment map so the
     * activity can reach the page that is currently shown.
     */
    public static class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public final List<OnboardingItem> items;

        /**
         * Entries are added in instantiateItem and removed in destroyItem, so only pages the pager
         * currently holds are present. The weak references do not keep a fragment alive, so get()
         * can still return null.
         */
        public final SparseArray<WeakReference<Fragment>> fragments = new SparseArray<>();

        public ScreenSlidePagerAdapter(FragmentManager fm, List<OnboardingItem> items) {
            // With this behavior only the visible page's fragment reaches the resumed state, and
            // the other held pages stay started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.items = items;
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // super returns either a fragment restored by the FragmentManager or a new one from
            // getItem, so recording it here covers both cases; recording only in getItem would
            // miss restored pages.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.put(position, new WeakReference<>(fragment));
            return fragment;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            fragments.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public Fragment getItem(int i) {
            // Creates a new OnboardingView on each call and passes the item as a parcelable under
            // "onboarding_params" in the fragment's arguments.
            OnboardingItem item = items.get(i);
            Fragment f = new OnboardingView();
            Bundle b = new Bundle();
            b.putParcelable("onboarding_params", item);
            f.setArguments(b);
            return f;
        }

        @Override
        public int getCount() {
            return items.size();
        }
    }
    public ViewPager viewPager;
    public ScreenSlidePagerAdapter pagerAdapter;
    public OnboardingActivityViewModel viewModel;

    /**
     * Null until the onboarding items have loaded; the three views take turns showing the
     * previous, current and next item.
     */
    public ImageView planetIcon1, planetIcon2, planetIcon3;
    public StepperIndicator stepperIndicator;
    /**
     * Self reference set in onCreate; finishOnboarding finishes through it, and the nested
     * callbacks register it as the page change listener.
     */
    public OnboardingActivity activity;
    /**
     * Only read by sendOnboardingData, where true logs an extra analytics event before the start
     * button event.
     */
    public boolean dataModified = false;

    /**
     * Sets ONBOARDING_WAS_SHOWN_KEY to true and isnewuserhash to false, then finishes the activity
     * held in the activity field, which onCreate sets to that same instance.
     */
    public static void finishOnboarding(OnboardingActivity activity) {

        NHSharedPreferences.putBoolean(activity, "ONBOARDING_WAS_SHOWN_KEY", true);

        NHSharedPreferences.putBoolean(activity, "isnewuserhash", false);

        activity.activity.finish();
    }

    /**
     * Shows the overlay and never hides it, because both callbacks finish the activity. A failed
     * save still completes onboarding. formData must already be set, and that happens before the
     * pager exists.
     */
    public void sendOnboardingData() {
        showLoading();
        if (dataModified) {
            analytics.logEvent(AnalyticsTriggerPoints.ONBOARDING_DATA_MODIFIED);
        }
        analytics.logEvent(AnalyticsTriggerPoints.ONBOARDING_STARTBUTTON_CLICKED);
        NH_Application.backendApi.saveProfile(viewModel.formData, null, null, new Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result, Boolean isLocaleData) {
                finishOnboarding(OnboardingActivity.this);
            }

            @Override
            public void onError(Error error, RootBaseModel rootBaseModel) {
                finishOnboarding(OnboardingActivity.this);
            }
        });
    }

    /**
     * Makes all three icons visible again, since onCreate hides them until the first settled
     * scroll, then picks the drawable by the item's internal type. COMPLETED and CONTENTAPP get a
     * transparent image. Any other type leaves the view's current drawable, which onPageScrolled
     * has just reset to transparent.
     */
    public void setPlanetImage(OnboardingItem item, ImageView planetIcon) {
        //start - reset
        planetIcon1.setVisibility(View.VISIBLE);
        planetIcon2.setVisibility(View.VISIBLE);
        planetIcon3.setVisibility(View.VISIBLE);


        if (item.getInternalType() == OnboardingItemType.WELCOME) {
            planetIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.blappsta_planet_symbol_welcome));
        } else if (item.getInternalType() == OnboardingItemType.PROFILE) {
            planetIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.blappsta_planet_symbol_profile_information));
        } else if (item.getInternalType() == OnboardingItemType.LOCATION) {
            planetIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.blappsta_planet_symbol_location));
        } else if (item.getInternalType() == OnboardingItemType.PUSH) {
            planetIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.blappsta_planet_symbol_message));
        } else if (item.getInternalType() == OnboardingItemType.COMPLETED) {
            planetIcon.setImageResource(android.R.color.transparent);

        } else if (item.getInternalType() == OnboardingItemType.CONTENTAPP) {
            planetIcon.setImageResource(android.R.color.transparent);
        }
    }

    @Override
    public void onPageSelected(int position) {

        // hide keyboard if it is open
        InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            // Hides the keyboard through the pager's window token, so input opened on the previous
            // page does not cover the newly selected one.
            imm.hideSoftInputFromWindow(viewPager.getWindowToken(), 0);
        }
        //play animation if it needs one
        Fragment f = pagerAdapter.fragments.get(position) != null ? pagerAdapter.fragments.get(position).get() : null;
        if (f instanceof OnboardingView) {
            OnboardingView view = (OnboardingView) f;
            // Stopping first makes start replay the frame animation from its first frame each time
            // the page is selected, because start has no effect on an animation that is already
            // running.
            if (view.imageView != null && view.imageView.getBackground() != null && view.imageView.getBackground() instanceof AnimationDrawable) {
                ((AnimationDrawable) view.imageView.getBackground()).stop();
                ((AnimationDrawable) view.imageView.getBackground()).start();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        //set planet icon if next view will show
        if (positionOffset == Math.floor(positionOffset)) {

            //reset all planetIcons
            planetIcon1.setImageResource(android.R.color.transparent);
            planetIcon2.setImageResource(android.R.color.transparent);
            planetIcon3.setImageResource(android.R.color.transparent);

            // Neighbours are clamped at the ends: on the first page prevItem is the page itself,
            // and on the last page nextItem is the page itself.
            int prevItem = position - 1 < 0 ? position : position - 1;
            int nextItem = position + 1 >= pagerAdapter.getCount() ? position : position + 1;

            // position % 3 decides which view plays current, next and previous, so the roles
            // rotate. At 0, icon1 is current, icon2 next and icon3 previous. At 1, icon2 is
            // current, icon3 next and icon1 previous. At 2, icon3 is current, icon1 next and icon2
            // previous. This matches the step values used in the rotation formulas below.
            if (position % 3 == 0) {
                setPlanetImage(viewModel.onboardingItems.get(prevItem), planetIcon3);
                setPlanetImage(viewModel.onboardingItems.get(position), planetIcon1);
                setPlanetImage(viewModel.onboardingItems.get(nextItem), planetIcon2);
            } else if (1 == position % 3) {
                setPlanetImage(viewModel.onboardingItems.get(prevItem), planetIcon1);
                setPlanetImage(viewModel.onboardingItems.get(position), planetIcon2);
                setPlanetImage(viewModel.onboardingItems.get(nextItem), planetIcon3);
            } else if (2 == position % 3) {
                setPlanetImage(viewModel.onboardingItems.get(prevItem), planetIcon2);
                setPlanetImage(viewModel.onboardingItems.get(position), planetIcon3);
                setPlanetImage(viewModel.onboardingItems.get(nextItem), planetIcon1);
            }
        }

        //Orbit planet icon
        if (planetIcon1 != null && planetIcon1.getDrawable() != null) {
            // Rotation is round(-45 * (k + offset) + 45), with 360 / 8 being the integer 45 and k
            // each view's step. The view holding the current page has k = 1 and sits at 0 degrees
            // at rest, the next page's view has k = 0 and sits at 45, and the previous page's view
            // has k = 2 and sits at -45. Each full page of scroll takes 45 degrees off. Example:
            // position 1, offset 0.5 gives planetIcon2 round(-67.5 + 45) = round(-22.5) = -22.
            int degree = Math.round(-1.0f * 360 * ((position + 1) % 3 + positionOffset) / 8 + 360 / 8);
            planetIcon1.setRotation(degree);
        }

        if (planetIcon2 != null && planetIcon2.getDrawable() != null) {
            int degree = Math.round(-1.0f * 360 * (position % 3 + positionOffset) / 8 + 360 / 8);
            planetIcon2.setRotation(degree);
        }

        if (planetIcon3 != null && planetIcon3.getDrawable() != null) {
            // Java's % keeps the dividend's sign, so at position 0 the step is -1 and planetIcon3
            // turns to 90 degrees instead of wrapping to step 2.
            int degree = Math.round(-1.0f * 360 * ((position - 1) % 3 + positionOffset) / 8 + 360 / 8);
            planetIcon3.setRotation(degree);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onBackPressed() {
        // Back steps to the previous page. On the first page, or before the pager exists,
        // finishAffinity closes this activity and the ones below it in the task instead of
        // returning to an earlier screen.
        if (viewPager != null && viewPager.getCurrentItem() != 0)
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        else
            finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onboarding_activity);

        viewModel = new ViewModelProvider(this).get(OnboardingActivityViewModel.class);

        // The profile is read only on first creation; after recreation the retained view model
        // already holds it.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                viewModel.profile = (Profile) extras.getParcelable("onboarding_params");
            }
        }
        activity = this;
        // Both configuration calls run only when settings exist. The colors used below come from
        // the view model's style.
        if (getSettings() != null) {
            viewModel.setLayoutConfig(getLanguage());
        }
        if (getSettings() != null) {
            viewModel.setAppConfig(getSettings());
        }

        ActivityUtils.setSystemBarsColor(this, viewModel.getStyle().getColors().getColorsOnboardingView().getColorToolbarBackground());
        getWindow().getDecorView().setBackgroundColor(ColorUtils.parseColor(viewModel.getStyle().getColors().getColorsOnboardingView().getColorBackground()));

        loadingOverlay = findViewById(R.id.loading_overlay);
        ContentLoadingProgressBar activityIndicator = findViewById(R.id.loading_overlay_activityIndicator);
        activityIndicator.setIndeterminateTintList(ColorStateList.valueOf(ColorUtils.parseColor(viewModel.getStyle().getColors().getColorsOnboardingView().getColorActivityindicator())));

        // Stays up until the onboarding items have loaded; the error path passes the failure to
        // showRequestError instead.
        showLoading();

        stepperIndicator = findViewById(R.id.pageIndicator);
        stepperIndicator.setCircleColor(ColorUtils.parseColor(viewModel.getStyle().getColors().getColorsOnboardingView().getColorPageIndicatorUnselectedColor()));
        stepperIndicator.setLineColor(ColorUtils.parseColor(viewModel.getStyle().getColors().getColorsOnboardingView().getColorPageIndicatorUnselectedColor()));
        stepperIndicator.setLineDoneColor(ColorUtils.parseColor(viewModel.getStyle().getColors().getColorsOnboardingView().getColorPageIndicatorSelectedColor()));
        stepperIndicator.setIndicatorColor(ColorUtils.parseColor(viewModel.getStyle().getColors().getColorsOnboardingView().getColorPageIndicatorSelectedColor()));
        stepperIndicator.setDoneIconColor(ColorUtils.parseColor(viewModel.getStyle().getColors().getColorsOnboardingView().getColorPageIndicatorIconColor()));

        // Loading is chained: the profile is converted to JSON off the calling path, and only its
        // callback starts the onboarding request, so formData is set before any page can be shown.
        new JsonUtils(getGson()).toJsonObjectAsync(viewModel.profile, new JsonCallback<JsonObject>() {
            @Override
            public void onParsed(JsonObject data) {
                viewModel.formData = data;

                NH_Application.backendApi.getOnboarding(new Callback<List<OnboardingItem>>() {
                    @Override
                    public void onSuccess(List<OnboardingItem> result, Boolean isLocaleData) {

                        // The same list backs the adapter and viewModel.onboardingItems, so the
                        // page indexes used in onPageScrolled match the pager's pages.
                        viewModel.onboardingItems = result;

                        ImageView background = findViewById(R.id.imageview_planet_background);
                        background.setColorFilter(ColorUtils.parseColor(viewModel.getStyle().getColors().getColorsOnboardingView().getColorImagePlanet()), PorterDuff.Mode.SRC_IN);

                        planetIcon1 = findViewById(R.id.imageview_planet_icon1);
                        planetIcon1.setColorFilter(ColorUtils.parseColor(viewModel.getStyle().getColors().getColorsOnboardingView().getColorImageIcon()), PorterDuff.Mode.SRC_IN);

                        ViewTreeObserver vtreeObserver = planetIcon1.getViewTreeObserver();
                        // Runs once after layout, when measured sizes are known. It sets the pivot
                        // to the bottom centre, so setRotation swings the icon around that point.
                        // The listener removes itself so it does not run on every frame, and
                        // returning true lets the draw go ahead. The two listeners below do the
                        // same for the other icons.
                        vtreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            public boolean onPreDraw() {
                                planetIcon1.getViewTreeObserver().removeOnPreDrawListener(this);
                                int finalHeight = planetIcon1.getMeasuredHeight();
                                int finalWidth = planetIcon1.getMeasuredWidth();
                                planetIcon1.setPivotX(finalWidth / 2f);
                                planetIcon1.setPivotY(finalHeight);
                                return true;
                            }
                        });

                        planetIcon2 = findViewById(R.id.imageview_planet_icon2);
                        planetIcon2.setColorFilter(ColorUtils.parseColor(viewModel.getStyle().getColors().getColorsOnboardingView().getColorImageIcon()), PorterDuff.Mode.SRC_IN);

                        vtreeObserver = planetIcon2.getViewTreeObserver();
                        vtreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            public boolean onPreDraw() {
                                planetIcon2.getViewTreeObserver().removeOnPreDrawListener(this);
                                int finalHeight = planetIcon2.getMeasuredHeight();
                                int finalWidth = planetIcon2.getMeasuredWidth();
                                planetIcon2.setPivotX(finalWidth / 2f);
                                planetIcon2.setPivotY(finalHeight);
                                return true;
                            }
                        });

                        planetIcon3 = findViewById(R.id.imageview_planet_icon3);
                        planetIcon3.setColorFilter(ColorUtils.parseColor(viewModel.getStyle().getColors().getColorsOnboardingView().getColorImageIcon()), PorterDuff.Mode.SRC_IN);

                        vtreeObserver = planetIcon3.getViewTreeObserver();
                        vtreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            public boolean onPreDraw() {
                                planetIcon3.getViewTreeObserver().removeOnPreDrawListener(this);
                                int finalHeight = planetIcon3.getMeasuredHeight();
                                int finalWidth = planetIcon3.getMeasuredWidth();
                                planetIcon3.setPivotX(finalWidth / 2f);
                                planetIcon3.setPivotY(finalHeight);
                                return true;
                            }
                        });

                        // Hidden until setPlanetImage makes them visible on the first settled
                        // scroll callback.
                        planetIcon1.setVisibility(View.INVISIBLE);
                        planetIcon2.setVisibility(View.INVISIBLE);
                        planetIcon3.setVisibility(View.INVISIBLE);

                        TextView invisibleTextView = findViewById(R.id.textView_invisible_image_alignment_helper);
                        // Finds the longest non-null lower description across all items. The
                        // strict comparison keeps the first of equal lengths: lengths 12, 30, 30
                        // give the first 30. An empty list or all-null descriptions leave the text
                        // empty.
                        String longestString = "";
                        int longestStringLenght = 0;
                        for (OnboardingItem item : viewModel.onboardingItems) {
                            if (item.getLowerDescription() != null && longestStringLenght < item.getLowerDescription().length()) {
                                longestStringLenght = item.getLowerDescription().length();
                                longestString = item.getLowerDescription();
                            }
                        }
                        invisibleTextView.setText(longestString);

                        viewPager = findViewById(R.id.pager);
                        // Instantiate a ViewPager and a PagerAdapter.
                        viewPager.addOnPageChangeListener(activity);
                        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager(), result);
                        viewPager.setAdapter(pagerAdapter);

                        stepperIndicator.f(viewPager, result.size() - 1);

                        hideLoading();
                    }

                    @Override
                    public void onError(Error error, RootBaseModel rootBaseModel) {
                        // On failure the onboarding items are never stored and the pager is never
                        // created, so onBackPressed falls through to finishAffinity.
                        showRequestError(null, error, true);
                    }
                });
            }
        });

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
