/*
 * Shows notifications in a RecyclerView, mixing section header rows and notification rows chosen
 * by each entry's cell type. getItemViewType maps SECTIONHEADER to 1 and everything else to 0,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills that holder from the
 * same list entry. In a notification row, the icon color follows the alert level, a warranty badge
 * appears for delivery content, and a side indicator marks read entries. All colors come from the
 * notification palette in settings on every bind.
 */
package com.selrovel.blappsta.adapters;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.blappsta.models.Notification;
import com.selrovel.blappsta.models.NotificationDelivery;
import com.selrovel.blappsta.models.enums.NotificationCellType;
import com.selrovel.blappsta.models.enums.VehicleWarrantyType;
import com.selrovel.blappsta_backend_sdk.data.models.Language;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Caller-owned list indexed directly by adapter position. Headers and rows sit in the same
     * list in the order they are shown.
     */
    public final List<Notification> notifications;
    /**
     * Used only for the manufacturer warranty label.
     */
    public final Language language;
    /**
     * Read on every bind, so it and its notification color set must be non-null before binding.
     */
    public final Settings settings;

    /**
     * The list arrives as a raw List and is used as a list of Notification, so every element must
     * be a Notification.
     */
    public NotificationsAdapter(final List notifications, final Settings settings, final Language language) {
        this.notifications = notifications;
        this.settings = settings;
        this.language = language;
    }


    /**
     * Ids are plain positions, so they follow the slot rather than the entry.
     */
    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final int getItemViewType(final int position) {
        if (notifications.get(position).cellType == NotificationCellType.SECTIONHEADER) {
            return 1;
        }

        return 0;
    }

    @Override
    public final int getItemCount() {
        return notifications == null ? 0 : notifications.size();
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // getItemViewType only ever returns 0 or 1, so these two branches cover every row it
        // produces.
        if (viewType == 0) {
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item, parent, false);
            return new ViewHolderRow(v);
        }

        if (viewType == 1) {
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_sectionheader, parent, false);
            return new ViewHolderSectionHeader(v);
        }

        return null;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Both holder kinds read the same entry; header rows use only its title.
        final Notification item = notifications.get(position);
        if (holder instanceof ViewHolderRow) {
            final ViewHolderRow viewHolderRow = (ViewHolderRow) holder;
            viewHolderRow.title.setText(item.title);
            // Icon color depends on the alert level
            switch (item.alertLevel.ordinal()) {
                // The switch follows the enum's declared order. Ordinals 0 and 1 take the
                // high-priority color, 2 and 3 the low-priority color, and 4 the success color; 5
                // hides the icon. Any other ordinal leaves the icon's color and visibility from
                // the previous bind.
                case 0:
                case 1:
                    viewHolderRow.image.setColorFilter(ColorUtils.parseColor(settings.getColors().getColorsNotifications().getColorListitemAlertHighPriority()), PorterDuff.Mode.SRC_IN);
                    viewHolderRow.image.setVisibility(View.VISIBLE);
                    break;
                case 2:
                case 3:
                    viewHolderRow.image.setColorFilter(ColorUtils.parseColor(settings.getColors().getColorsNotifications().getColorListitemAlertLowPriority()), PorterDuff.Mode.SRC_IN);
                    viewHolderRow.image.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    viewHolderRow.image.setColorFilter(ColorUtils.parseColor(settings.getColors().getColorsNotifications().getColorListitemAlertSuccess()), PorterDuff.Mode.SRC_IN);
                    viewHolderRow.image.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    viewHolderRow.image.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // Runs after the switch, so a CELL entry never shows the icon, whatever its alert
            // level.
            if (item.cellType == NotificationCellType.CELL) {
                viewHolderRow.image.setVisibility(View.GONE);
            }
            // Only delivery content can show the badge. A car guaranty shows the container with
            // its top image, and a manufacturer warranty shows it with the language label instead.
            // Any other warranty type, or any other content, hides the whole container. Each
            // visible branch sets both inner views, so a recycled holder does not keep the other
            // badge.
            final Object response = item.content;
            if (response instanceof NotificationDelivery) {
                final NotificationDelivery notificationDelivery = (NotificationDelivery) response;
                if (notificationDelivery.warrantyType == VehicleWarrantyType.CARGUARANTY) {
                    viewHolderRow.imageContainer.setVisibility(View.VISIBLE);
                    viewHolderRow.imageText.setVisibility(View.GONE);
                    viewHolderRow.topImage.setVisibility(View.VISIBLE);
                } else if (notificationDelivery.warrantyType == VehicleWarrantyType.MANUFACTURERWARRANTY) {
                    viewHolderRow.imageContainer.setVisibility(View.VISIBLE);
                    viewHolderRow.imageText.setVisibility(View.VISIBLE);
                    viewHolderRow.topImage.setVisibility(View.GONE);
                    viewHolderRow.imageText.setText(language.getCarGaranteeTypeManufacturer());
                } else {
                    viewHolderRow.imageContainer.setVisibility(View.GONE);
                }
            } else {
                viewHolderRow.imageContainer.setVisibility(View.GONE);
            }
            // Colors are reapplied on every bind. The badge text uses the same color as the title.
            viewHolderRow.rootLayout.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsNotifications().getColorListitemBackground()));
            viewHolderRow.cellIndicator.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsNotifications().getColorListitemBackgroundItemRead()));
            viewHolderRow.separator.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsNotifications().getColorListDivider()));
            viewHolderRow.title.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsNotifications().getColorListitemTitle()));
            viewHolderRow.imageText.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsNotifications().getColorListitemTitle()));
            // The indicator strip, colored with the read-item color, is visible for read entries
            // and hidden for unread ones.
            if (item.read) {
                viewHolderRow.cellIndicator.setVisibility(View.VISIBLE);
            } else {
                viewHolderRow.cellIndicator.setVisibility(View.GONE);
            }
        } else if (holder instanceof ViewHolderSectionHeader) {
            final ViewHolderSectionHeader viewHolderRow = (ViewHolderSectionHeader) holder;
            viewHolderRow.title.setText(item.title);
            viewHolderRow.rootLayout.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsNotifications().getColorListSectionHeaderBackground()));
            viewHolderRow.title.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsNotifications().getColorListSectionHeaderTitle()));
        }
    }

    /**
     * Holder for list_sectionheader: a root layout and a title.
     */
    public class ViewHolderSectionHeader extends RecyclerView.ViewHolder {

        public final ConstraintLayout rootLayout;
        public final TextView title;

        public ViewHolderSectionHeader(final View itemView) {
            super(itemView);
            rootLayout = (ConstraintLayout) itemView.findViewById(R.id.constraintLayout);
            title = (TextView) itemView.findViewById(R.id.textView);
        }
    }

    /**
     * Holder for notification_item: title, alert icon, read indicator, separator, and a warranty
     * badge made of a container, a top image and a text label.
     */
    public class ViewHolderRow extends RecyclerView.ViewHolder {

        public final ConstraintLayout rootLayout;
        public final View cellIndicator;
        public final TextView title;
        public final TextView imageText;
        public final ImageView image;
        public final ImageView topImage;
        public final RelativeLayout imageContainer;
        public final View separator;

        public ViewHolderRow(final View itemView) {
            super(itemView);
            rootLayout = (ConstraintLayout) itemView.findViewById(R.id.constraintLayout);
            cellIndicator = itemView.findViewById(R.id.cellIndicator);
            image = (ImageView) itemView.findViewById(R.id.imageView);
            title = (TextView) itemView.findViewById(R.id.textView);
            separator = itemView.findViewById(R.id.seperator);
            imageContainer = (RelativeLayout) itemView.findViewById(R.id.imageContainer);
            topImage = (ImageView) itemView.findViewById(R.id.imageView_top);
            imageText = (TextView) itemView.findViewById(R.id.textView_image);
        }
    }
}
