package com.selrovel.blappsta.viewModels;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.selrovel.androidutils.DateFormatter;
import com.selrovel.blappsta_backend_sdk.data.models.Cargarantie;
import com.selrovel.blappsta_backend_sdk.data.models.Language;
import com.selrovel.blappsta_backend_sdk.data.models.Vehicle;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.Item;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItem;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SequenceBaseModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Holds the warranty screen's state: the vehicle, the edited profile JSON with its saved baseline,
 * the vehicle's JSON and the warranty form sequence, which is built for the vehicle's warranty
 * type.
 */
public class GuaranteeViewModel extends ViewModel {
    public String title;
    public String vehicleId;
    public Vehicle vehicle;
    /**
     * Typed as a form item type, not as a text.
     */
    public FormularItemType vehicleDescription;
    /**
     * The edits go into profileJson, while savedProfileJson stays as saved, so comparing the two
     * shows unsaved changes.
     */
    public JsonObject profileJson;
    public JsonObject savedProfileJson;
    public JsonObject vehicleJson;
    /**
     * Set from the warranty's days left, which can be 0 or negative.
     */
    public long remainingDays;
    public SequenceBaseModel sequence;

    /**
     * Car guarantee: begin, end and duration as read-only rows, then the row that opens the
     * guarantee information.
     */
    public final void buildCarWarrantySequence(Context context, Language language, Vehicle vehicle) {
        // The vehicle and its car guarantee must not be null, or this throws.
        Cargarantie guarantee = vehicle.getCargarantie();
        // Each build replaces any earlier sequence, so only the last build called takes effect.
        ArrayList<SectionItem> cells = newSequence();
        cells.add(cell(FormularItemType.TEXT, language.getGuaranteeViewBeginLabel(), "garanteeBegin",
                dotted(context, guarantee.getGaranteeBegin()), false));
        cells.add(cell(FormularItemType.TEXT, language.getGuaranteeViewEndLabel(), "garanteeEnd",
                dotted(context, guarantee.getGaranteeEnd()), false));
        cells.add(cell(FormularItemType.TEXT, language.getGuaranteeViewDurationLabel(), "garanteeDuration",
                guarantee.getGaranteeDuration(), false));
        // The only editable row here; its value is always empty.
        cells.add(cell(FormularItemType.GUARANTEEINFORMATION, language.getGuranteeScreenTitle1(), "guaranteeInformation",
                "", true));
    }

    /**
     * Manufacturer warranty: begin, end and duration as read-only rows.
     */
    public final void buildManufacturerWarrantySequence(Context context, Language language, Vehicle vehicle) {
        // The vehicle must not be null here, unlike in buildOtherWarrantySequence.
        ArrayList<SectionItem> cells = newSequence();
        cells.add(cell(FormularItemType.TEXT, language.getGuaranteeViewBeginLabel(), "manufacturerWarrantyStart",
                dotted(context, vehicle.getManufacturerWarrantyStart()), false));
        cells.add(cell(FormularItemType.TEXT, language.getGuaranteeViewEndLabel(), "manufacturerWarrantyEnd",
                dotted(context, vehicle.getManufacturerWarrantyEnd()), false));
        cells.add(cell(FormularItemType.TEXT, language.getGuaranteeViewDurationLabel(), "manufacturerWarrantyDuration",
                vehicle.getManufacturerWarrantyDuration(), false));
    }

    /**
     * Other or unknown warranty: begin and end as date pickers that edit the vehicle's JSON under
     * their item keys. Without a vehicle no sequence is built.
     */
    public final void buildOtherWarrantySequence(Language language, Vehicle vehicle) {
        // The sequence built earlier is left in place, not cleared.
        if (vehicle == null) {
            return;
        }
        ArrayList<SectionItem> cells = newSequence();
        // The item keys match the vehicle's field names, so picked dates land under those keys.
        cells.add(cell(FormularItemType.DATEPICKER, language.getGuaranteeViewBeginLabel(), "otherWarrantyStart",
                vehicle.getOtherWarrantyStart(), true));
        cells.add(cell(FormularItemType.DATEPICKER, language.getGuaranteeViewEndLabel(), "otherWarrantyEnd",
                vehicle.getOtherWarrantyEnd(), true));
    }

    /**
     * Replaces the sequence with one holding a single section and returns that section's cells.
     */
    private ArrayList<SectionItem> newSequence() {
        sequence = new SequenceBaseModel();
        ArrayList<Item> items = new ArrayList<>();
        sequence.setItems(items);
        Item item = new Item();
        items.add(item);
        ArrayList<SectionItem> cells = new ArrayList<>();
        item.setSectionItems(cells);
        return cells;
    }

    /** An ISO date as the other screens show dates, dd.MM.yyyy; empty when blank or unparseable. */
    private static String dotted(Context context, String isoDate) {
        Date date = DateFormatter.parseDate(context, isoDate);
        if (date == null) {
            return "";
        }
        // This uses the device's default time zone to split the date into year, month and day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH counts from 0, so January is 0; the value is passed on unchanged.
        return DateFormatter.formatGermanDateDotted(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
    }

    /**
     * The placeholder is always empty; the value may be null when the vehicle has none.
     */
    private static SectionItem cell(FormularItemType type, String label, String key, String value, boolean editable) {
        SectionItem cell = new SectionItem();
        cell.setInternalItemType(type);
        cell.setLabel(label);
        cell.setPlaceholder("");
        cell.setItemKey(key);
        cell.setValue(value);
        cell.setEditable(editable);
        return cell;
    }
}
