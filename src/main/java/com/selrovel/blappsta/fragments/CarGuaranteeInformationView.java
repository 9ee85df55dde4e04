/*
 * Builds a read-only information screen from its arguments. onCreateView inflates the guarantee
 * layout and tags the root view with the screen name. onViewCreated then reads the delivery and
 * title, styles the system bars, toolbar and backgrounds from the car guarantee colors, and fills
 * the content list with a remaining-days row and, when present, the vehicle's guarantee info text.
 * onResume logs the screen view.
 */
package com.selrovel.blappsta.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.models.GuaranteeInformationDelivery;
import com.selrovel.blappsta.utils.customViews.FormularCellTextViewWithoutBackground;

import app.ui.ToolbarStyler;

/**
 * Shows the information text of a vehicle's car guarantee and the days it has left. Opened from
 * the guarantee and inspection screens with a {@link GuaranteeInformationDelivery}.
 */
public class CarGuaranteeInformationView extends MainActivityToolbarFragment {

    /**
     * The simple class name, sent to analytics in onResume together with the screen name.
     */
    public final String tag = getClass().getSimpleName();

    public LinearLayout contentLayout;
    public GuaranteeInformationDelivery delivery;

    @Override
    public final String getFragmentName() {
        // Used both as the root view's tag and as the analytics screen name.
        return "MyVehWarrantyInformation";
    }

    @Override
    public final boolean isToolbarVisible() {
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View v = inflater.inflate(R.layout.guarantee_view, container, false);
        v.setTag(getFragmentName());
        setHasOptionsMenu(false);
        return v;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Without a main activity, nothing is logged.
        if (getMainActivity() != null) {
            getMainActivity().analytics.logScreenView(getFragmentName(), tag);
        }
    }

    @Override
    public final void onViewCreated(final View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        String title = null;
        final Bundle b = getArguments();
        if (b != null) {
            // Either key may be absent: then delivery or title stays null and the fallbacks below
            // apply.
            delivery = b.getParcelable("guarantee_params");
            title = b.getString("guarantee_params_title");
        }
        // The title passed with the opening item wins, then the one the delivery carries.
        if (StringUtils.isEmpty(title) && delivery != null) {
            title = delivery.title;
        }

        ActivityUtils.setSystemBarsColor(getActivity(), viewModel.getSettings().getColors().getColorsCarGuarantee().getColorToolbarBackground());
        toolbar.setColors(viewModel.getSettings().getColors().getColorsCarGuarantee());
        ToolbarStyler.showSyncTitle(viewModel, toolbar);
        // Uses the language's default screen title when neither the arguments nor the delivery
        // give one.
        setToolbarTitle(StringUtils.isEmpty(title) ? viewModel.getLanguage().getGuranteeScreenTitle1() : title);
        setIndicatorColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsCarGuarantee().getColorActivityindicator()));
        // Nothing is loaded here, so the loading overlay is hidden at once.
        hideLoadingOverlay();

        v.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsCarGuarantee().getColorBackground()));
        // This screen only informs, so the extension button and its gradient stay hidden.
        v.findViewById(R.id.gradient_view).setVisibility(View.GONE);
        v.findViewById(R.id.button).setVisibility(View.GONE);
        contentLayout = v.findViewById(R.id.linearLayout_content);
        contentLayout.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsCarGuarantee().getColorListBackground()));
        // Empties the content list so it holds only the rows added below.
        contentLayout.removeAllViews();

        if (delivery == null) {
            // Without a delivery, the screen shows only its styled, empty list.
            return;
        }

        // Remaining days as the vehicle screen words them: the finished text once none are left.
        FormularCellTextViewWithoutBackground daysView = new FormularCellTextViewWithoutBackground(getContext(), viewModel.getSettings(), null);
        // For example, remainingDays 12 turns each "##" in the day-left text into "12". A value of
        // 0 or less shows the finished text instead.
        daysView.setText(delivery.remainingDays <= 0 ? viewModel.getLanguage().getGaranteeFinished2()
                : viewModel.getLanguage().getGaranteeDayLeft().replace("##", String.valueOf(delivery.remainingDays)));
        contentLayout.addView(daysView);

        // The info row is added only when the vehicle, its guarantee and a non-empty info text are
        // all present.
        if (delivery.vehicle != null && delivery.vehicle.getCargarantie() != null
                && !StringUtils.isEmpty(delivery.vehicle.getCargarantie().getGaranteeInfo())) {
            FormularCellTextViewWithoutBackground infoView = new FormularCellTextViewWithoutBackground(getContext(), viewModel.getSettings(), null);
            infoView.setText(delivery.vehicle.getCargarantie().getGaranteeInfo());
            contentLayout.addView(infoView);
        }
    }
}
