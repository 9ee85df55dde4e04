package com.selrovel.blappsta_backend_sdk.data.models.enums;

/**
 * How a location takes service appointments.
 */
public enum LocationServiceAppointmentType {

    ONLINE(0),
    CHAT(1);

    private final Integer value;

    LocationServiceAppointmentType(Integer value) {
        this.value = value;
    }

    /**
     * The constant whose wire value equals input; ONLINE for null or an unknown value.
     */
    public static LocationServiceAppointmentType create(Integer input) {
        for (LocationServiceAppointmentType item : values()) {
            if (item.value.equals(input)) {
                return item;
            }
        }
        // Anything but 1 falls back to ONLINE, so create(2) gives ONLINE, and a null or new value
        // never selects CHAT.
        return ONLINE;
    }

    public Integer getValue() {
        return value;
    }
}
