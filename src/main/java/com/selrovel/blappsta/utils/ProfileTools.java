/*
 * Static helpers for profile and vehicle data. They set a profile hash from a fixed string plus
 * the current date text, return a profile's "vehicles" JSON array (creating an empty one if
 * needed), find a vehicle by id in a model list or in JSON, and check mail verification and
 * customer id. The methods share no state and can be called in any order.
 */
package com.selrovel.blappsta.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selrovel.androidutils.MD5Utils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.Vehicle;

import java.util.Date;
import java.util.List;

public class ProfileTools {

    /**
     * assigns a hash built from a fixed string and the current date
     */
    public static Profile assignHash(Profile profile) {
        String randomWord = "1234567890";
        Date d = new Date();
        // Date.toString has no milliseconds, so calls within the same second hash the same input
        // and give equal hashes.
        profile.setHash(MD5Utils.md5Hex(randomWord + d.toString()));
        return profile;
    }

    /**
     * @return the vehicle json array; an empty array is added to the profile if none is present
     */
    public static JsonArray getVehicles(JsonObject profile) {
        JsonArray retval = null;
        // A present, non-null but non-array "vehicles" value makes getAsJsonArray throw rather than
        // fall through to the empty-array branch.
        if (profile.get("vehicles") != null && !profile.get("vehicles").isJsonNull()) {
            retval = profile.get("vehicles").getAsJsonArray();
        }
        if (retval == null) {
            // The array is stored in the profile and then read back, so the caller gets the stored
            // instance and anything added to it changes the profile.
            profile.add("vehicles", new JsonArray());
            retval = profile.get("vehicles").getAsJsonArray();
        }
        return retval;
    }

    public static Vehicle findVehicleById(List<Vehicle> vehicles, String vehicleId) {
        Vehicle vehicle = null;
        for (Vehicle v : vehicles) {
            // The first match wins when ids repeat, and null is returned when nothing matches.
            if (v.getId().equals(vehicleId)) {
                vehicle = v;
                break;
            }
        }
        return vehicle;
    }

    public static JsonObject findVehicleJsonById(final JsonObject dataJsonObject, String vehicleId) {
        JsonObject vehicleToSend = null;
        // A missing or JSON-null "vehicles" value, or an empty id, skips the search and returns
        // null.
        if (dataJsonObject.get("vehicles") != null && !dataJsonObject.get("vehicles").isJsonNull() && !StringUtils.isEmpty(vehicleId)) {
            JsonArray vehicles = dataJsonObject.get("vehicles").getAsJsonArray();
            for (int i = 0; i < vehicles.size(); i++) {
                JsonObject v = vehicles.get(i).getAsJsonObject();
                if (v.get("id").getAsString().equals(vehicleId)) {
                    vehicleToSend = v;
                    break;
                }
            }
        }
        return vehicleToSend;
    }

    public static boolean isMailVerified(Profile profile) {
        // Both values must be non-empty and exactly equal, with case counting.
        return !StringUtils.isEmpty(profile.getVerifiedmail()) && !StringUtils.isEmpty(profile.getMail()) && profile.getVerifiedmail().equals(profile.getMail());
    }

    public static boolean hasCustomerId(Profile profile) {
        return !StringUtils.isEmpty(profile.getCustomerID());
    }
}
