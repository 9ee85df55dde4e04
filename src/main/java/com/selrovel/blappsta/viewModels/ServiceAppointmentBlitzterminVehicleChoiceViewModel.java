/*
 * Builds the first form of a quick service booking from the profile's vehicles and a list of
 * locations, and holds the pre-filled answers for it. fillModelStringAndRequest turns vehicles and
 * locations into choice lists and wraps them in two titled sections. It keeps both the sequence
 * and its JSON copy. fillModelJsonResultValues then seeds resultJson under the same item keys the
 * cells use ("ID", "mileage", "locationid"), so the answers line up with the form. The private
 * helpers section, cell and value only create and populate model objects.
 */
package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.models.VehicleChoiceDelivery;
import com.selrovel.blappsta_backend_sdk.data.JsonUtils;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;
import com.selrovel.blappsta_backend_sdk.data.models.Language;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.Vehicle;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.ServiceAppointmentStep1Sequence;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.nativeChat.Location;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.Item;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItem;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.Value;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ServiceAppointmentBlitzterminVehicleChoiceViewModel extends ViewModel {
    public String title;
    public List<Location> locations;
    public ItemRoot itemRoot;
    public ServiceAppointmentStep1Sequence step1Sequence;
    public VehicleChoiceDelivery vehicleChoiceDelivery;
    public JsonObject step1Request;
    public JsonObject resultJson;

    /**
     * Builds the form of this step with the texts of the language: the vehicle (one choice per
     * vehicle of the profile, shown by plate, else make and model) and its mileage, then the
     * garage (one choice per location). step1Request is the form as JSON, which the cells read.
     */
    public final void fillModelStringAndRequest(Language language, Profile profile, List<Location> locations) {
        ArrayList<Value> vehicles = new ArrayList<>();
        for (Vehicle vehicle : profile.getVehicles()) {
            // A vehicle without a plate is shown as make and model joined by a space, with a
            // missing part left empty. For example, make "X" with no model gives "X ", which the
            // trim below turns into "X".
            String label = StringUtils.isEmpty(vehicle.getLicenseplate())
                    ? (StringUtils.isEmpty(vehicle.getManufacturer()) ? "" : vehicle.getManufacturer()) + " " + (StringUtils.isEmpty(vehicle.getModel()) ? "" : vehicle.getModel())
                    : vehicle.getLicenseplate();
            // When plate, make and model are all empty, the label is " ". Trimmed, that is empty,
            // so the choice is shown as "-" instead of a blank entry.
            vehicles.add(value(vehicle.getId(), StringUtils.isEmpty(label.trim()) ? "-" : label.trim()));
        }
        ArrayList<Value> garages = new ArrayList<>();
        for (Location location : locations) {
            garages.add(value(location.getLocationKey(), location.getPublicTitle()));
        }

        // A fresh sequence replaces any earlier one, so calling this again rebuilds the form from
        // the current profile and locations instead of appending to it.
        step1Sequence = new ServiceAppointmentStep1Sequence();
        ArrayList<Item> sections = new ArrayList<>();
        sections.add(section(language.getServiceAppoinment_header_informationaboutyourvehicle(),
                cell(FormularItemType.SELECT, "ID", language.getServiceAppoinment_title_vehicle(), language.getServiceAppoinment_placeholder_vehicle(), vehicles),
                cell(FormularItemType.NUMBER, "mileage", language.getServiceAppoinment_title_mileage(), language.getServiceAppoinment_placeholder_mileage(), null)));
        sections.add(section(language.getServiceAppoinment_header_garageofyourchoice(),
                cell(FormularItemType.SELECT, "locationid", language.getServiceAppoinment_title_office(), language.getServiceAppoinment_placeholder_office(), garages)));
        step1Sequence.setItems(sections);
        // The JSON form is derived once, here. Changes made later to step1Sequence are not
        // reflected in step1Request until this method runs again.
        step1Request = new JsonUtils().toJsonObject(step1Sequence);
    }

    /**
     * Starts the answers with the profile's first vehicle and its mileage, and with the profile's
     * garage when it is one of the locations.
     */
    public final void fillModelJsonResultValues(Profile profile) {
        // Starting from a new object drops any answers from an earlier call.
        resultJson = new JsonObject();
        // The profile needs at least one vehicle, because get(0) on an empty list throws
        // IndexOutOfBoundsException.
        Vehicle vehicle = profile.getVehicles().get(0);
        resultJson.addProperty("ID", vehicle.getId());
        resultJson.addProperty("mileage", vehicle.getMileage());
        // Reads the locations field, not the list passed to fillModelStringAndRequest, so that
        // field must be set before this call. When no location key matches the profile,
        // "locationid" stays absent.
        for (Location location : locations) {
            if (location.getLocationKey() != null && location.getLocationKey().equals(profile.getLocationid())) {
                resultJson.addProperty("locationid", location.getLocationKey());
            }
        }
    }

    /**
     * Creates a titled form section that holds the given cells in the order they are passed.
     */
    private static Item section(String title, SectionItem... cells) {
        Item section = new Item();
        section.setTitle(title);
        section.setSectionItems(Arrays.asList(cells));
        return section;
    }

    /**
     * Creates one form cell. Its key is the property name under which the answer is stored in
     * resultJson. Values is null for free-input cells such as mileage.
     */
    private static SectionItem cell(FormularItemType type, String key, String label, String placeholder, List<Value> values) {
        SectionItem cell = new SectionItem();
        cell.setInternalItemType(type);
        cell.setItemKey(key);
        cell.setLabel(label);
        cell.setPlaceholder(placeholder);
        cell.setValues(values);
        return cell;
    }

    private static Value value(String value, String label) {
        Value choice = new Value();
        choice.setValue(value);
        choice.setLabel(label);
        return choice;
    }
}
