/*
 * Shows a user's loyalty card: on view creation it styles the toolbar and a one-column list, then
 * reloads the profile from the backend. The profile callback checks three things in order: whether
 * the profile has an e-mail address, whether that address is verified, and only then fetches the
 * loyalty card. Depending on the card's status, it loads transactions into the list, opens
 * registration, or navigates back. Fetched data is kept in the fragment-scoped detail view model.
 * The adapter wraps that model's item list, so the transactions callback rebuilds the list in
 * place and then notifies the adapter. Tapping the card row opens a gallery with its QR code, and
 * the toolbar's right icon opens the terms of use.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.KeyboardUtils;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.activitys.GalleryActivity;
import com.selrovel.blappsta.adapters.SmartLoyaltyAdapter;
import com.selrovel.blappsta.adapters.utils.SmartLoyaltyAdapterItem;
import com.selrovel.blappsta.utils.ItemClickSupport;
import com.selrovel.blappsta.utils.NHToolbar;
import com.selrovel.blappsta.utils.ProfileTools;
import com.selrovel.blappsta.viewModels.SmartLoyaltyDetailViewModel;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.Language;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;
import com.selrovel.blappsta_backend_sdk.data.models.enums.JsonCode;
import com.selrovel.blappsta_backend_sdk.data.models.smartLoyalty.SmartLoyaltyData;
import com.selrovel.blappsta_backend_sdk.data.models.smartLoyalty.SmartLoyaltyTransactionItem;

import java.util.ArrayList;

import app.ui.ToolbarStyler;

public class SmartLoyaltyDetailView extends MainActivityToolbarFragment {
    /**
     * Passed as the second argument of every screen-view log in onResume.
     */
    public final String logTag = getClass().getSimpleName();
    /**
     * Created in onCreateView, before onViewCreated and the backend callbacks read it. It holds
     * the title argument, the fetched card data, the transactions and the rows shown by the
     * adapter.
     */
    public SmartLoyaltyDetailViewModel detailViewModel;
    /**
     * Built over the same list object the transactions callback clears and refills, so
     * notifyDataSetChanged is enough to show new rows.
     */
    public SmartLoyaltyAdapter adapter;
    public static final int ZERO = 0;

    /**
     * Opens the terms of use as a web view, using the URL and title from the loaded card data.
     */
    public NHToolbar.OnRightNavigationButtonClickedListener
            rightNavigationListener = new NHToolbar.OnRightNavigationButtonClickedListener() {
        @Override
        public void onClick(View view) {
            if (getMainActivity() != null) {
                // loyaltyData stays null until getLoyaltyCard succeeds, so a tap before then, or
                // when the card has no terms URL, does nothing.
                if (detailViewModel.loyaltyData != null &&
                        detailViewModel.loyaltyData.getTermsofuse() != null) {
                    getMainActivity().switchToFragment(ItemType.SIMPLEWEBVIEW, null,
                            detailViewModel.loyaltyData.getTermsofuse(),
                            detailViewModel.loyaltyData.getTermsofusetitle());
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Only the toolbar button is handled here; it hides the soft keyboard.
        if (v.getId() == R.id.toolbarButton) {
            KeyboardUtils.hideKeyboard(getActivity());
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.smartloyalty_view, container, false);
        view.setTag("SmartLoyaltyProfileView");
        setHasOptionsMenu(false);
        // Scoping the provider to this fragment keeps one view model instance across configuration
        // changes of this fragment.
        detailViewModel = new ViewModelProvider(this).get(SmartLoyaltyDetailViewModel.class);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (getMainActivity() != null) {
            // Logged on every resume, so returning to this screen from another counts as a new
            // view.
            getMainActivity().analytics.logScreenView("SmartLoyaltyProfileView", logTag);
        }
    }


    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // Cleared first, so a title kept in the view model from an earlier view is not reused.
        detailViewModel.loyaltyId = null;
        // The argument is read only on a fresh creation. After a state restore the id stays null
        // and the toolbar falls back to the language title.
        if (savedInstanceState == null) {
            Bundle b = getArguments();
            if (b != null) {
                detailViewModel.loyaltyId = b.getString("SmartLoyaltyDetail_title");
            }
        }

        // The system bars take the toolbar background colour, so bars and toolbar match.
        ActivityUtils.setSystemBarsColor(getActivity(), viewModel.getSettings().getColors().getColorsSmartLoyaltyDetailView().getColorToolbarBackground());

        // configure the toolbar
        toolbar.setColors(viewModel.getSettings().getColors().getColorsSmartLoyaltyDetailView());
        ToolbarStyler.showSyncTitle(viewModel, toolbar);
        // The information icon is tinted with the configured right-icon colour; tapping it goes
        // through rightNavigationListener.
        toolbar.showRightImageButton(R.drawable.information,
                ColorUtils.parseColor(viewModel.getSettings()
                        .getColors()
                        .getColorsSmartLoyaltyDetailView()
                        .getColorToolbarIconRight()));
        toolbar.setRightIconListener(rightNavigationListener);
        // A non-empty title argument wins; otherwise the generic loyalty title from the language
        // settings is used.
        if (!StringUtils.isEmpty(detailViewModel.loyaltyId)) {
            setToolbarTitle(detailViewModel.loyaltyId);
        } else {
            setToolbarTitle(viewModel.getLanguage().getSmartLoyaltyViewTitle());
        }

        setIndicatorColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsSmartLoyaltyDetailView().getColorActivityindicator()));

        // The overlay stays visible until one of the backend callbacks hides it.
        showLoadingOverlay();

        //set colors for background
        rootView.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors()
                .getColorsSmartLoyaltyDetailView().getColorBackground()));

        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsSmartLoyaltyDetailView().getColorListBackground()));

        // A span count of 1 makes the grid a single vertical column.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);

        // The list's own size does not change with its content, so item changes need no full
        // relayout of the RecyclerView.
        recyclerView.setHasFixedSize(true);
        adapter = new SmartLoyaltyAdapter(getActivity(), detailViewModel.getAdapterItems(), viewModel.getSettings());
        recyclerView.setAdapter(adapter);

        // position indexes the same view model list the adapter shows, so the row tapped is the
        // item read here.
        ItemClickSupport.getOrCreate(recyclerView).onItemClickListener = new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, final View v) {
                SmartLoyaltyAdapterItem savedItem = detailViewModel.getAdapterItems().get(position);

                // Only the card row reacts. Header, points and transaction rows ignore taps.
                if (savedItem.isCard) {
                    Intent intent =
                            new Intent(getActivity(), GalleryActivity.class);
                    // The gallery receives the card's QR code under this extra key.
                    intent.putExtra("galleryactivity_qrcode", savedItem.qrCode);
                    startActivity(intent);
                }
            }
        };


        // true is passed as the cache flag, so the profile is fetched from the backend rather than
        // only served from a stored copy.
        Boolean updateCache = true;
        showLoadingOverlay();
        NH_Application.backendApi.reloadProfile(updateCache, createProfileCallback());
    }

    // handles a loaded profile; also used again when the profile is refreshed from the verification dialog
    private Callback createProfileCallback() {
        // A new callback is built for each load, so the refresh button in the verification dialog
        // can start the same checks again.
        return new Callback() {
            @Override
            public void onSuccess(final Object response,
                                  final Boolean fromCache) {
                // Callbacks can arrive after the fragment is detached. Every handler checks
                // isAdded first, because using the context or navigating after detach would fail.
                if (isAdded()) {
                    // The fresh profile replaces the shared one before the e-mail checks read it
                    // back.
                    viewModel.setProfile((Profile) response);

                    // profile needs e-mail address
                    if (StringUtils.isEmpty(viewModel.getProfile().getMail())) {
                        // The confirm button sends the user to their profile to add an address,
                        // and the cancel button leaves this screen.
                        MessageUtils.showTwoButtonDialog(
                                getContext(),
                                null,
                                viewModel.getLanguage().getAppointmentAlertNoMail(),
                                viewModel.getLanguage().getAppointment_Alert_NoMail_OK(),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        if (getMainActivity() != null) {
                                            getMainActivity().switchToFragment(ItemType.MYPROFILE,
                                                    null, null, null);
                                        }
                                    }
                                },
                                viewModel.getLanguage().getAppointment_Alert_NoMail_Cancel(),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        navigateBack();
                                    }
                                });


                        // profile needs verified e-mail address
                    } else if (!ProfileTools.isMailVerified(viewModel.getProfile())) {
                        // Three choices are offered: send a verification mail, leave, or reload
                        // the profile to see whether the address has been verified in the
                        // meantime.
                        MessageUtils.showThreeButtonDialog(
                                getContext(),
                                null,
                                viewModel.getLanguage().getAppointmentAlertNoVerifiedmail(),
                                viewModel.getLanguage().getAppointmentAlertNoVerifiedmailOK(),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        // The overlay covers the save; each outcome of the
                                        // callback hides it again.
                                        showLoadingOverlay();
                                        // Saves the current profile and triggers the verification
                                        // mail; the result is shown as a toast.
                                        NH_Application.backendApi.saveProfileAndSendMail(
                                                viewModel.getProfile(),
                                                new Callback() {
                                                    @Override
                                                    public void onSuccess(
                                                            final Object response,
                                                            final Boolean fromCache) {
                                                        if (isAdded()) {
                                                            MessageUtils.showLongToast(
                                                                    getContext(),
                                                                    viewModel.getLanguage().getConnectYourAppSendEmailSuccess());
                                                            // After a successful send the screen is left, since
                                                            // the card cannot be shown until the address is
                                                            // verified.
                                                            navigateBack();
                                                            hideLoadingOverlay();
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(
                                                            Callback.Error error,
                                                            final RootBaseModel errorObject) {
                                                        if (!isAdded()) {
                                                            return;
                                                        }
                                                        hideLoadingOverlay();
                                                        MessageUtils.showLongToast(
                                                                getContext(),
                                                                viewModel.getLanguage().getConnectYourAppSendEmailFailure());
                                                    }
                                                });
                                    }
                                },
                                viewModel.getLanguage().getAppointmentAlertNoVerifiedmailCancel(),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        navigateBack();
                                    }
                                },
                                viewModel.getLanguage().getAppointmentAlertNoVerifiedmailRefresh(),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        // Reloading with a new profile callback runs the
                                        // missing-mail and verification checks again on the fresh
                                        // profile.
                                        Boolean updateCache = true;
                                        showLoadingOverlay();
                                        NH_Application.backendApi.reloadProfile(
                                                updateCache,
                                                createProfileCallback());
                                    }
                                });

                    } else {

                        // The card is looked up by the profile id turned into a string; the second
                        // argument is passed as null.
                        NH_Application.backendApi.getLoyaltyCard(String.valueOf(viewModel.getProfile().getId()), null,
                                new Callback() {
                                    @Override
                                    public void onSuccess(final Object response, final Boolean fromCache) {
                                        if (isAdded()) {
                                            SmartLoyaltyData data = (SmartLoyaltyData) response;
                                            // Stored before the switch so the terms-of-use button
                                            // works for every status.
                                            detailViewModel.loyaltyData = data;

                                            // The server's internal status decides the next step:
                                            // show the card, register, leave with a message, or
                                            // leave after an unknown response.
                                            switch (detailViewModel.loyaltyData.getInternalStatus()) {
                                                case USER_REGISTERED:
                                                    // Transactions are requested by card number. The
                                                    // loading overlay stays up until this call answers.
                                                    NH_Application.backendApi.getCardTransactions(detailViewModel.loyaltyData.getCardno(), new Callback() {
                                                        @Override
                                                        public void onSuccess(final Object response, final Boolean fromCache) {
                                                            SmartLoyaltyData transaction = (SmartLoyaltyData) response;
                                                            if (isAdded()) {
                                                                // If the response has no transaction list, the
                                                                // transactions already in the view model are kept.
                                                                if (transaction != null && transaction.getSmartLoyaltyTransactionItems() != null) {
                                                                    detailViewModel.transactions = transaction.getSmartLoyaltyTransactionItems();
                                                                }
                                                                hideLoadingOverlay();
                                                                Language language = viewModel.getLanguage();
                                                                // The cast requires getAdapterItems to return an
                                                                // ArrayList, and it is the same list object the
                                                                // adapter holds.
                                                                ArrayList<SmartLoyaltyAdapterItem> items =
                                                                        (ArrayList<SmartLoyaltyAdapterItem>) detailViewModel.getAdapterItems();
                                                                // Clearing first means a repeated load replaces the
                                                                // rows instead of appending duplicates.
                                                                items.clear();
                                                                SmartLoyaltyAdapterItem pointsHeader =
                                                                        SmartLoyaltyAdapterItem.createHeader(language.getSmartLoyaltyYourPoints());
                                                                // The point score must be non-null here, because
                                                                // toString is called on it directly.
                                                                String points = detailViewModel.loyaltyData.getPointscore().toString();
                                                                SmartLoyaltyAdapterItem pointsItem = new SmartLoyaltyAdapterItem();
                                                                pointsItem.points = points;
                                                                pointsItem.isPoints = true;
                                                                // Rows are added in a fixed order: points header and
                                                                // points, card header and card, activities header,
                                                                // then one row per transaction. With 3 transactions
                                                                // that makes 5 + 3 = 8 rows.
                                                                items.add(pointsHeader);
                                                                items.add(pointsItem);
                                                                SmartLoyaltyAdapterItem cardHeader =
                                                                        SmartLoyaltyAdapterItem.createHeader(language.getSmartLoyaltyYourDebitCard());
                                                                // The card row text is the localized label, a space
                                                                // and the card number. For example, label "Card no."
                                                                // and number 1234 give "Card no. 1234".
                                                                String cardNumberText = language.getSmartLoyaltyYourDebitCardNumber()
                                                                        + " " + detailViewModel.loyaltyData.getCardno();
                                                                String qrCode = detailViewModel.loyaltyData.getQrcode();
                                                                SmartLoyaltyAdapterItem cardItem = new SmartLoyaltyAdapterItem();
                                                                cardItem.qrCode = qrCode;
                                                                cardItem.cardNumberText = cardNumberText;
                                                                cardItem.isCard = true;
                                                                items.add(cardHeader);
                                                                items.add(cardItem);
                                                                items.add(SmartLoyaltyAdapterItem.createHeader(language.getSmartLoyaltyYourActivities()));
                                                                // The transactions field must be non-null at this
                                                                // point, because the loop iterates it directly.
                                                                for (SmartLoyaltyTransactionItem transactionItem : detailViewModel.transactions) {
                                                                    SmartLoyaltyAdapterItem item = new SmartLoyaltyAdapterItem();
                                                                    item.transaction = transactionItem;
                                                                    items.add(item);
                                                                }
                                                                // One full refresh is used because the whole list
                                                                // was rebuilt.
                                                                adapter.notifyDataSetChanged();
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(Callback.Error error, RootBaseModel model) {
                                                            if (!isAdded()) {
                                                                return;
                                                            }
                                                            // A failed transaction load leaves the user on the
                                                            // screen with a toast. The list keeps whatever rows
                                                            // it had before.
                                                            MessageUtils.showLongToast(getContext(), viewModel.getLanguage().getErrorOccurred());
                                                            hideLoadingOverlay();
                                                        }
                                                    });
                                                    break;
                                                case USER_NOTREGISTERED:
                                                    // An unregistered user is sent to the registration
                                                    // screen instead of seeing card details.
                                                    getMainActivity().switchToFragment(ItemType.SMARTLOYALTYCARD_REGISTER, null, null, null);
                                                    break;
                                                case USER_NOCUSTOMERNUMBER:
                                                    // show the message from the server and navigate back
                                                    if (!StringUtils.isEmpty(data.getAlertMessageClose())) {
                                                        MessageUtils.showOkDialog(
                                                                getContext(),
                                                                null,
                                                                data.getAlertMessageClose(),
                                                                new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(
                                                                            DialogInterface dialog,
                                                                            int which) {
                                                                        navigateBack();
                                                                    }
                                                                });
                                                    } else {
                                                        navigateBack();
                                                    }
                                                    break;
                                                case UNKNOWN:
                                                    // An unknown status shows a generic message and
                                                    // leaves the screen once it is confirmed.
                                                    MessageUtils.showOkDialog(
                                                            getContext(),
                                                            null,
                                                            viewModel.getLanguage().getUnknownResponseFromSmartLoyalityServer(),
                                                            new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(
                                                                        DialogInterface dialog,
                                                                        int which) {
                                                                    navigateBack();
                                                                }
                                                            });
                                                    break;
                                                // No action is taken for any other status value.
                                                default:
                                                    break;
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Callback.Error error, RootBaseModel model) {
                                        // A failed card lookup shows an error toast and leaves the
                                        // screen.
                                        if (!isAdded()) {
                                            return;
                                        }
                                        MessageUtils.showLongToast(getContext(), viewModel.getLanguage().getErrorOccurred());
                                        hideLoadingOverlay();
                                        navigateBack();
                                    }
                                });


                    }
                }
            }

            @Override
            public void onError(Callback.Error error,
                                final RootBaseModel errorObject) {
                if (!isAdded()) {
                    return;
                }
                // Any profile load error ends on this screen being left. A PROFILE_NOT_FOUND error
                // code first asks the main activity to show its invalid-profile dialog.
                hideLoadingOverlay();
                if (errorObject != null
                        && errorObject.getInternalCodeStatus() == JsonCode.PROFILE_NOT_FOUND) {
                    if (getMainActivity() != null) {
                        getMainActivity().showProfileInvalidDialog();
                    }
                }
                navigateBack();
            }
        };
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
        // Matches the tag set on the root view and the name logged in onResume.
        return "SmartLoyaltyProfileView";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
