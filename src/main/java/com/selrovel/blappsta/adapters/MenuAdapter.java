/*
 * Builds the rows of a side menu in a RecyclerView from a list of menu items, using two row
 * layouts: a large header row for profile, vehicle and document entries, and a plain row for the
 * rest. getItemViewType picks the layout, onCreateViewHolder inflates it into the matching holder,
 * and onBindViewHolder fills in text, images and colors. All colors come from the menu palette in
 * settings. Header text comes from the optional profile and from the language strings. The caller
 * owns the list and may replace settings, language and profile at any time; the changes show on
 * the next bind.
 */
package com.selrovel.blappsta.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.DrawableUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;
import com.selrovel.blappsta_backend_sdk.data.models.Language;
import com.selrovel.blappsta_backend_sdk.data.models.MenuItem;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.Vehicle;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list shared with the caller. Positions index straight into it, so it must not change
     * without a matching notify call.
     */
    public final List<MenuItem> menuItems;
    public final Context context;
    /**
     * Read on every bind for all row colors, so it and its menu color set must be non-null before
     * the first bind.
     */
    public Settings settings;
    public Language language;
    /**
     * Null until the caller sets it. While null, the profile entry shows only the language's
     * placeholder strings, and the vehicle and document entries show empty text.
     */
    public Profile profile;

    public MenuAdapter(final Context context, final List<MenuItem> menuItems, final Settings settings, final Language language) {
        this.menuItems = menuItems;
        this.context = context;
        this.settings = settings;
        this.language = language;
    }

    /**
     * Creates an empty Language on first use when none was given, and keeps it so later calls
     * return the same object.
     */
    public final Language getLanguage() {
        if (language == null) {
            language = new Language();
        }
        return language;
    }

    // Profile, vehicle and document entries use the large header layout (type 0)
    @Override
    public final int getItemViewType(final int position) {
        if (menuItems.get(position).getInternalType() == ItemType.MYPROFILE
                || menuItems.get(position).getInternalType() == ItemType.MYVEHICLES
                || menuItems.get(position).getInternalType() == ItemType.MYVEHICLE
                || menuItems.get(position).getInternalType() == ItemType.DOCUMENTSANDINVOICES
                || menuItems.get(position).getInternalType() == ItemType.DOCUMENTS
                || menuItems.get(position).getInternalType() == ItemType.INVOICES) {
            return 0;
        }
        return 1;
    }

    /**
     * The stable id is the item's own pos value, not the adapter position.
     */
    @Override
    public final long getItemId(final int position) {
        return menuItems.get(position).getPos().intValue();
    }

    @Override
    public final int getItemCount() {
        return menuItems.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Type 0 gets the big layout with initials and subtitle, and any other value gets the
        // plain layout. This matches the two results of getItemViewType one to one.
        if (viewType == 0) {
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_big, parent, false);
            return new ViewHolder2(v);
        } else {
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item, parent, false);
            return new ViewHolder(v);
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Plain rows get the title text and three palette colors: background, title and image
        // tint.
        if (holder instanceof ViewHolder) {
            final ItemRoot itemRoot = menuItems.get(position);
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.title.setText(itemRoot.getTitle());
            viewHolder.rootLayout.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsMenu().getColorListitemBackground()));
            viewHolder.title.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsMenu().getColorListitemTitle()));
            viewHolder.image.setColorFilter(ColorUtils.parseColor(settings.getColors().getColorsMenu().getColorListitemImage()), PorterDuff.Mode.SRC_IN);
            // The trailing image appears only for the add-vehicle entry. Hiding it for every other
            // entry also resets it on a recycled holder.
            if (itemRoot.getInternalType() == ItemType.ADDVEHICLE) {
                viewHolder.image.setVisibility(View.VISIBLE);
            } else {
                viewHolder.image.setVisibility(View.GONE);
            }
        } else if (holder instanceof ViewHolder2) {
            final ItemRoot itemRoot = menuItems.get(position);
            final ViewHolder2 viewHolder = (ViewHolder2) holder;
            // These start empty, so any type or profile case that sets nothing shows a title-only
            // row with the image and no initials.
            String initials = "";
            String title = "";
            String subtitle = "";
            // Placeholder text for the profile entry. It stays when no profile is set or when the
            // profile offers nothing better.
            if (itemRoot.getInternalType() == ItemType.MYPROFILE) {
                title = getLanguage().getSitemenuNoname();
                subtitle = getLanguage().getSitemenuNonameSubtext();
            }
            if (profile != null) {
                if (itemRoot.getInternalType() == ItemType.MYPROFILE) {
                    // Profile entries set a fixed image resource, which is visible only when no
                    // initials are computed.
                    viewHolder.image.setImageResource(2131231366);
                    // Initials need both names. For example, firstname "anna" and name "berg" give
                    // "AB". If either name is empty, the initials view is hidden and the image is
                    // shown.
                    if (StringUtils.isEmpty(profile.getFirstname()) || StringUtils.isEmpty(profile.getName())) {
                        initials = "";
                    } else {
                        initials = profile.getFirstname().substring(0, 1).toUpperCase() + profile.getName().substring(0, 1).toUpperCase();
                    }
                    // The title prefers the names: both set give "anna berg", and one set gives
                    // that one alone. With no names, the trimmed company is used, and with no
                    // company the placeholder title stays.
                    if (StringUtils.isEmpty(profile.getFirstname()) && StringUtils.isEmpty(profile.getName())) {
                        if (!StringUtils.isEmpty(profile.getCompany())) {
                            title = profile.getCompany().trim();
                        }
                    } else {
                        String name = StringUtils.isEmpty(profile.getFirstname()) ? profile.getName() : StringUtils.isEmpty(profile.getName()) ? profile.getFirstname() : profile.getFirstname() + " " + profile.getName();
                        title = name.trim();
                    }
                    // Parsed as (no firstname and no name and no company) or mail present. A
                    // present mail becomes the trimmed subtitle. A profile with no name data at
                    // all keeps the placeholder subtitle. A profile with a name or company but no
                    // mail gets the no-email hint.
                    if (StringUtils.isEmpty(profile.getFirstname()) && StringUtils.isEmpty(profile.getName()) && StringUtils.isEmpty(profile.getCompany()) || !StringUtils.isEmpty(profile.getMail())) {
                        if (!StringUtils.isEmpty(profile.getMail())) {
                            subtitle = profile.getMail().trim();
                        }
                    } else {
                        subtitle = getLanguage().getSitemenuNoemailSubtext();
                    }
                } else if (itemRoot.getInternalType() == ItemType.MYVEHICLES || itemRoot.getInternalType() == ItemType.MYVEHICLE) {
                    // With exactly one vehicle, the plate becomes the title and manufacturer plus
                    // model the subtitle. For example, "M" and "X" give "M X"; if only one is set,
                    // that one alone is used.
                    if (profile.getVehicles() != null && profile.getVehicles().size() == 1) {
                        viewHolder.image.setImageResource(2131231245);
                        final Vehicle vehicle = (Vehicle) profile.getVehicles().get(0);
                        if (!StringUtils.isEmpty(vehicle.getLicenseplate())) {
                            title = vehicle.getLicenseplate();
                        }
                        if (!StringUtils.isEmpty(vehicle.getManufacturer()) || !StringUtils.isEmpty(vehicle.getModel())) {
                            String text = StringUtils.isEmpty(vehicle.getModel()) ? vehicle.getManufacturer() : StringUtils.isEmpty(vehicle.getManufacturer()) ? vehicle.getModel() : vehicle.getManufacturer() + " " + vehicle.getModel();
                            subtitle = text.trim();
                        }
                    } else if (profile.getVehicles() != null && profile.getVehicles().size() > 1) {
                        viewHolder.image.setImageResource(2131231246);
                        title = itemRoot.getTitle();
                        subtitle = profile.getVehicles().size() + " " + getLanguage().getSitemenu_vehiclenumbername();
                    }
                } else if (itemRoot.getInternalType() == ItemType.DOCUMENTSANDINVOICES || itemRoot.getInternalType() == ItemType.DOCUMENTS || itemRoot.getInternalType() == ItemType.INVOICES) {
                    // Document entries show only the item's title. The empty subtitle switches the
                    // row to its title-only form below.
                    viewHolder.image.setImageResource(2131231247);
                    title = itemRoot.getTitle();
                    subtitle = "";
                }
            }
            // Initials and image share one slot. INVISIBLE rather than GONE keeps the hidden
            // view's space in the layout.
            if (StringUtils.isEmpty(initials)) {
                viewHolder.initials.setVisibility(View.INVISIBLE);
                viewHolder.image.setVisibility(View.VISIBLE);
            } else {
                viewHolder.initials.setVisibility(View.VISIBLE);
                viewHolder.image.setVisibility(View.INVISIBLE);
            }
            // Each branch sets margin, gravity, line mode and subtitle visibility, so a recycled
            // holder never keeps the other state. Without a subtitle, the title gets the bottom
            // margin from cell_onetitle_margin_bottom, centers vertically and may wrap. With a
            // subtitle, the bottom margin is 0 and the title sits at the bottom on a single line.
            if (StringUtils.isEmpty(subtitle)) {
                final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewHolder.title.getLayoutParams();
                params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, context.getResources().getDimensionPixelOffset(R.dimen.cell_onetitle_margin_bottom));
                viewHolder.title.setLayoutParams(params);
                viewHolder.title.setGravity(Gravity.CENTER_VERTICAL);
                viewHolder.title.setSingleLine(false);
                viewHolder.subtitle.setVisibility(View.GONE);
            } else {
                final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewHolder.title.getLayoutParams();
                params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0);
                viewHolder.title.setLayoutParams(params);
                viewHolder.title.setGravity(Gravity.BOTTOM);
                viewHolder.title.setSingleLine(true);
                viewHolder.subtitle.setVisibility(View.VISIBLE);
            }
            viewHolder.initials.setText(initials);
            viewHolder.title.setText(title);
            viewHolder.subtitle.setText(subtitle);
            // Header colors are applied last, on every bind. The initials color is applied through
            // the view's existing background drawable.
            viewHolder.rootLayout.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsMenu().getColorHeaderBackground()));
            DrawableUtils.setColor(ColorUtils.parseColor(settings.getColors().getColorsMenu().getColorHeaderItemInitialsBackground()), viewHolder.initials.getBackground());
            viewHolder.initials.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsMenu().getColorHeaderItemInitialsTitle()));
            viewHolder.title.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsMenu().getColorHeaderTitle()));
            viewHolder.subtitle.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsMenu().getColorHeaderSubTitle()));
            viewHolder.image.setColorFilter(ColorUtils.parseColor(settings.getColors().getColorsMenu().getColorHeaderItemImage()), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Holder for the large header layout: a colored root with an initials view, a title, a
     * subtitle and an image.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {

        public final ConstraintLayout rootLayout;
        public final TextView initials;
        public final TextView title;
        public final TextView subtitle;
        public final ImageView image;

        public ViewHolder2(final View itemView) {
            super(itemView);
            rootLayout = (ConstraintLayout) itemView.findViewById(R.id.constraintLayout);
            initials = (TextView) itemView.findViewById(R.id.textView_initials);
            title = (TextView) itemView.findViewById(R.id.textView);
            subtitle = (TextView) itemView.findViewById(R.id.textView2);
            image = (ImageView) itemView.findViewById(R.id.imageView);
        }
    }

    /**
     * Holder for the plain layout: a root, a title and one image.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout rootLayout;
        public final TextView title;
        public final ImageView image;

        public ViewHolder(final View itemView) {
            super(itemView);
            rootLayout = (ConstraintLayout) itemView.findViewById(R.id.constraintLayout);
            title = (TextView) itemView.findViewById(R.id.textView);
            image = (ImageView) itemView.findViewById(R.id.imageView);
        }
    }
}
