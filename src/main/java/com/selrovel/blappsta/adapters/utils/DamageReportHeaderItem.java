/*
 * Holds a title and subtitle for a header row; create fills both in one call and both default to
 * empty.
 */
package com.selrovel.blappsta.adapters.utils;

public class DamageReportHeaderItem {
    public String title = "";
    public String subtitle = "";

    public static DamageReportHeaderItem create(String title, String subtitle) {
        DamageReportHeaderItem item = new DamageReportHeaderItem();
        item.title = title;
        item.subtitle = subtitle;
        return item;
    }
}
