/*
 * Shows a grid of people entered for a damage report, with a first name line, a details block
 * built from the other fields, and a delete icon that is visible only while the entry is selected.
 * Input colors from the damage report settings are applied on every bind, and an entry without a
 * person is shown with empty text.
 */
package com.selrovel.blappsta.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.adapters.utils.DamagePersonItem;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;

import java.util.List;

public class DamagePersonAdapter extends RecyclerView.Adapter {
    public final List<DamagePersonItem> items;
    /**
     * Colors are read from it on every bind, so it must be set before the first item is shown.
     */
    public Settings settings;

    public DamagePersonAdapter(List items, Settings settings) {
        this.items = items;
        this.settings = settings;
    }

    public class ViewHolderItem extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView deleteImageView;
        public LinearLayout personalDataLayout;
        public TextView nameView;
        public TextView personDataView;

        public ViewHolderItem(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imageView);
            deleteImageView = (ImageView) view.findViewById(R.id.imageView_delete);
            personalDataLayout = (LinearLayout) view.findViewById(R.id.linearLayout_personaldata);
            nameView = (TextView) view.findViewById(R.id.textView_name);
            personDataView = (TextView) view.findViewById(R.id.textView_persondata);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DamagePersonItem item = items.get(position);
        ViewHolderItem viewHolder = (ViewHolderItem) holder;
        viewHolder.imageView.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsDamageReport().getColorInputBackground()));
        viewHolder.personalDataLayout.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsDamageReport().getColorInputBackground()));
        viewHolder.nameView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsDamageReport().getColorInputText()));
        viewHolder.personDataView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsDamageReport().getColorInputText()));

        // With no person the texts are cleared, so a recycled holder does not keep the previous
        // person's name and details.
        if (item.person != null) {
            viewHolder.nameView.setText(item.person.firstName);
            // The details are built line by line, each non-empty last name and street ending in a
            // newline, with city and phone together on the last line.
            String personDataDescription = "";
            if (!StringUtils.isEmpty(item.person.lastName)) {
                personDataDescription += item.person.lastName + "\n";
            }
            if (!StringUtils.isEmpty(item.person.street)) {
                personDataDescription += item.person.street + "\n";
            }
            // Both city and phone are added once either is present. For example, last name "L", no
            // street, city "C" and no phone give "L\nC " before trimming and "L\nC" after; trim
            // also drops a trailing newline when the last line is missing.
            if (!StringUtils.isEmpty(item.person.city) || !StringUtils.isEmpty(item.person.phone)) {
                personDataDescription += item.person.city + " " + item.person.phone;
            }
            viewHolder.personDataView.setText(personDataDescription.trim());
        } else {
            viewHolder.nameView.setText("");
            viewHolder.personDataView.setText("");
        }

        // Both branches set visibility because a reused holder may still show the icon from an
        // earlier selected entry.
        if (item.selected) {
            viewHolder.deleteImageView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.deleteImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.damageperson_griditem, parent, false);
        return new ViewHolderItem(view);
    }
}
