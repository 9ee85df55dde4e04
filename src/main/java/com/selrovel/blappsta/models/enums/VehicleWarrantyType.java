package com.selrovel.blappsta.models.enums;

public enum VehicleWarrantyType
{
    CARGUARANTY,
    MANUFACTURERWARRANTY,
    OTHERWARRANTY,
    UNKNOWN
}
