package com.selrovel.blappsta.models.enums;

/**
 * The warranty a vehicle has; key names it in item keys and screen names.
 */
public enum VehicleWarrantyType
{
    /**
     * key is part of item keys and screen names, so changing it changes those names.
     */
    CARGUARANTY("carguaranty"),
    MANUFACTURERWARRANTY("manufacturerwarranty"),
    OTHERWARRANTY("otherwarranty"),
    UNKNOWN("unknown");

    public final String key;

    VehicleWarrantyType(String key) {
        this.key = key;
    }
}
