/*
 * Holds the start and end entries of a video chat appointment, plus all-day, reminder and
 * recurring flags, each false at first.
 */
package com.selrovel.blappsta.adapters.utils;

public class VideoChatAppointmentsAdapterItem {
    public Item start;
    public Item end;
    public boolean allDay = false;
    public boolean reminder = false;
    public boolean recurring = false;

    public static class Item {
        public String value;
        public String name;
        public int kind = 0;

        public Item(String name, String value, int kind) {
            this.name = name;
            this.value = value;
            this.kind = kind;
        }

        /**
         * This constructor leaves kind at its default of 0.
         */
        public Item(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
