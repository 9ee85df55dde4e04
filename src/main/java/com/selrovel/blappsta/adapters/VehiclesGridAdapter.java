/*
 * Lists vehicles in a single row layout. The view type is the vehicle_header layout id, which
 * onCreateViewHolder inflates directly. bindData fills in the license plate, manufacturer and
 * model texts, coloring the latter two from the shared Settings. Each row's id comes from parsing
 * the vehicle's id string as an integer.
 */
package com.selrovel.blappsta.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.Crashlytics;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.Vehicle;

import java.util.List;

public class VehiclesGridAdapter extends RecyclerView.Adapter{

    public final List<Vehicle> vehicles;
    public final Settings settings;

    public VehiclesGridAdapter(List<Vehicle> vehicles, Settings settings){
        this.vehicles = vehicles;
        this.settings = settings;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // The one view type is the layout resource id, so onCreateViewHolder can pass it straight
        // to inflate.
        return R.layout.vehicle_header;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Vehicle item = vehicles.get(position);
        ((ViewHolder)holder).bindData(item);
    }

    @Override
    public long getItemId(int position) {
        // Falls back to 0 when the id string is not a decimal integer, or is null, after logging
        // the exception. For example, "42" gives 42, but "A7" gives 0, so several such vehicles
        // would share id 0.
        int id = 0;
        try {
            id = Integer.parseInt(vehicles.get(position).getId());
        } catch (NumberFormatException ex){
            Crashlytics.logException(ex);
        }
        return id;
    }


    @Override
    public int getItemCount() {
        return vehicles.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout rootLayout;
        public final TextView licensePlateView;
        public final TextView manufacturerView;
        public final TextView modelView;

        public ViewHolder(final View view) {
            super(view);
            rootLayout = view.findViewById(R.id.constraintLayout);
            LinearLayout licensePlateLayout = view.findViewById(R.id.linearLayout_licenseplate);
            licensePlateView = view.findViewById(R.id.textView_licenseplate);
            manufacturerView = view.findViewById(R.id.textView);
            modelView = view.findViewById(R.id.textView2);
        }

        void bindData(Vehicle item) {
            licensePlateView.setText(item.getLicenseplate());
            manufacturerView.setText(item.getManufacturer());
            modelView.setText(item.getModel());

            // The background and the manufacturer and model colors come from the vehicles section
            // of the Settings colors.
            rootLayout.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsVehicles().getColorListitemBackground()));
            // The plate text is always black, unlike the two themed texts.
            licensePlateView.setTextColor(ColorUtils.parseColor("#000000"));
            manufacturerView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsVehicles().getColorListitemTitle()));
            modelView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsVehicles().getColorListitemSubTitle()));
        }
    }
}
