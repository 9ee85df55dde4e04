package com.opentok.android;

import android.content.Context;

/**
 * Stand-in for the OpenTok SDK's camera publisher, built by its Builder.
 */
public class Publisher extends PublisherKit {

    /**
     * No camera capturer is created here, unlike the SDK's Publisher.
     */
    Publisher(Context context, String name) {
        super(context, name);
    }

    public static class Builder {
        private final Context context;
        private String name = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Publisher build() {
            return new Publisher(context, name);
        }
    }
}
