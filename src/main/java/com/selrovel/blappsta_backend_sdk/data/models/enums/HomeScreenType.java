package com.selrovel.blappsta_backend_sdk.data.models.enums;

/**
 * What the start view shows below the teasers.
 */
public enum HomeScreenType {

    GRID(0),
    RECENTARTICLES(1),
    HOMEPRESETS(2);

    private final Integer value;

    HomeScreenType(Integer value) {
        this.value = value;
    }

    /**
     * The constant whose wire value equals input; GRID for null or an unknown value.
     */
    public static HomeScreenType create(Integer input) {
        for (HomeScreenType item : values()) {
            if (item.value.equals(input)) {
                return item;
            }
        }
        // Any value other than 1 or 2, including null, gives GRID, so create(3) shows the grid.
        return GRID;
    }

    public Integer getValue() {
        return value;
    }
}
