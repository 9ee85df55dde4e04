/*
 * Builds the loyalty detail list for a RecyclerView. getItemViewType maps each
 * SmartLoyaltyAdapterItem's flags to a number from 0 to 3, and onCreateViewHolder inflates the
 * matching layout and holder for that number. onBindViewHolder then passes only the fields each
 * holder needs to its bindData. Every holder reads its background and text colors from the shared
 * Settings on each bind, so a recycled view is recolored for its new position. The QR card holder
 * also uses the shared Context to get the pixel size of the bitmap it generates. getItemViewType
 * and onCreateViewHolder must agree on the four numbers.
 */
package com.selrovel.blappsta.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.ImageUtils;
import com.selrovel.blappsta.adapters.utils.SmartLoyaltyAdapterItem;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.smartLoyalty.SmartLoyaltyTransactionItem;

import java.util.List;

public class SmartLoyaltyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Stored by reference. A null list counts as empty in getItemCount, but the other methods
     * index it directly.
     */
    public final List<SmartLoyaltyAdapterItem> items;
    public final Settings settings;
    public final Context context;

    public SmartLoyaltyAdapter(Context context, List<SmartLoyaltyAdapterItem> items, Settings settings){
        this.items = items;
        this.context = context;
        this.settings = settings;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type numbers follow getItemViewType: 2 is a section header, 3 a transaction row, 0 the
        // QR card and 1 the points line.
        if (viewType == 2){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_sectionheader, parent, false);
            return new ViewHolderSectionHeader(view);
        } else if (viewType == 3){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.formular_2_text, parent, false);
            return new ViewHolderRow(view);
        } else if (viewType == 0){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.smartloyalty_cell_qrcode, parent, false);
            return new ViewHolderQrCodeView(view);
        } else if (viewType == 1){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.smartloyalty_centertext, parent, false);
            return new ViewHolderPointsView(view);
        }
        // Reached only for a number outside 0 to 3, which getItemViewType does not return.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        SmartLoyaltyAdapterItem item = items.get(position);
        // The flags are tested in a fixed order, so the first match wins. An item marked as both
        // section header and points becomes a header (type 2). An item with no flag set falls
        // through to a transaction row (type 3).
        if (item.isSectionHeader){
            return 2;
        } else if (item.isPoints){
            return 1;
        } else if (item.isCard){
            return 0;
        } else {
            return 3;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by the holder's class, not by the view type. Each branch reads the item at
        // the position and passes that holder's fields.
        if (holder instanceof ViewHolderRow){
            SmartLoyaltyAdapterItem item = items.get(position);
            ((ViewHolderRow) holder).bindData(item);
        } else if (holder instanceof ViewHolderSectionHeader){
            final SmartLoyaltyAdapterItem item = items.get(position);
            ((ViewHolderSectionHeader) holder).bindData(item.sectionTitle);
        } else if (holder instanceof ViewHolderPointsView){
            final SmartLoyaltyAdapterItem item = items.get(position);
            ((ViewHolderPointsView) holder).bindData(item.points);
        } else if (holder instanceof ViewHolderQrCodeView){
            final SmartLoyaltyAdapterItem item = items.get(position);
            ((ViewHolderQrCodeView) holder).bindData(item.qrCode, item.cardNumberText);
        }
    }


    @Override
    public long getItemId(int position) {
        // The position itself is the id, so an item's id changes when entries are inserted or
        // removed before it.
        return position;
    }


    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    public class ViewHolderRow extends RecyclerView.ViewHolder {
        public final ConstraintLayout rootLayout;
        public final TextView typeView;
        public final TextView dateView;
        public final TextView pointsView;
        public final View separatorView;

        public ViewHolderRow(final View view) {
            super(view);
            rootLayout = view.findViewById(R.id.constraintLayout);
            typeView = view.findViewById(R.id.textView);
            dateView = view.findViewById(R.id.textView2);
            pointsView = view.findViewById(R.id.textView3);
            separatorView = view.findViewById(R.id.seperator);
        }

        /**
         * If the item has no transaction, the three texts are not set, but the colors below are
         * still applied.
         */
        void bindData(SmartLoyaltyAdapterItem item){
            SmartLoyaltyTransactionItem i = item.transaction;
            if (i != null) {
                typeView.setText(i.getTtype());
                dateView.setText(i.getDate());
                pointsView.setText(i.getPoints());
            }

            rootLayout.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsSmartLoyaltyDetailView().getColorListitemBackground()));
            // The type, date and points texts all use the list-item title color. Only the
            // separator takes the divider color.
            typeView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsSmartLoyaltyDetailView().getColorListitemTitle()));
            dateView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsSmartLoyaltyDetailView().getColorListitemTitle()));
            pointsView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsSmartLoyaltyDetailView().getColorListitemTitle()));
            separatorView.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsSmartLoyaltyDetailView().getColorListDivider()));
        }
    }

    public class ViewHolderSectionHeader extends RecyclerView.ViewHolder {
        public final ConstraintLayout rootLayout;
        public final TextView titleView;

        public ViewHolderSectionHeader(final View view) {
            super(view);
            rootLayout = view.findViewById(R.id.constraintLayout);
            titleView = view.findViewById(R.id.textView);
        }

        void bindData(String title){
            titleView.setText(title);
            // Section headers use their own background and title colors, not the list-item ones.
            rootLayout.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsSmartLoyaltyDetailView().getColorListSectionHeaderBackground()));
            titleView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsSmartLoyaltyDetailView().getColorListSectionHeaderTitle()));
        }
    }

    public class ViewHolderPointsView extends RecyclerView.ViewHolder {
        public final ConstraintLayout rootLayout;
        public final TextView pointsView;

        public ViewHolderPointsView(final View view) {
            super(view);
            rootLayout = view.findViewById(R.id.constraintLayout);
            pointsView = view.findViewById(R.id.textView);
        }

        /**
         * The argument is the item's points string. It uses the highlighted title color, which
         * sets it apart from the transaction rows.
         */
        void bindData(String title){
            pointsView.setText(title);
            rootLayout.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsSmartLoyaltyDetailView().getColorListitemBackground()));
            pointsView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsSmartLoyaltyDetailView().getColorListitemTitleHighlighted()));
        }
    }

    public class ViewHolderQrCodeView extends RecyclerView.ViewHolder {
        public final ConstraintLayout rootLayout;
        public final ImageView qrCodeView;
        public final TextView titleView;

        public ViewHolderQrCodeView(final View view) {
            super(view);
            rootLayout = view.findViewById(R.id.constraintLayout);
            qrCodeView = view.findViewById(R.id.imageView);
            titleView = view.findViewById(R.id.textView);
        }

        void bindData(String qrCodeContent, String title){
            titleView.setText(title);
            rootLayout.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsSmartLoyaltyDetailView().getColorListitemBackground()));
            titleView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsSmartLoyaltyDetailView().getColorListitemTitle()));

            // getDimension returns pixels as a float, and the cast truncates it. That pixel size
            // is passed to ImageUtils.createQrCode, so the bitmap matches the cell's dimension
            // resource.
            int size = (int) context.getResources().getDimension(R.dimen.smartloyalty_cell_qrcode_size);
            // The QR bitmap is generated again on every bind, from the item's qrCode content.
            Bitmap qrCode = ImageUtils.createQrCode(qrCodeContent, size);
            qrCodeView.setImageBitmap(qrCode);
        }
    }
}
