package com.selrovel.blappsta_backend_sdk.data.models.colors;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * The colours of one screen.
 */
@Keep
public class ColorsKeyfinderTutorialView extends ColorsBaseModel {

    public ColorsKeyfinderTutorialView() {
        super();
    }

    /**
     * Reads the base palette, then this screen's fields, in the order writeToParcel writes them.
     */
    public ColorsKeyfinderTutorialView(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ColorsKeyfinderTutorialView> CREATOR = new Parcelable.Creator<ColorsKeyfinderTutorialView>() {
        @Override
        public ColorsKeyfinderTutorialView createFromParcel(Parcel in) {
            return new ColorsKeyfinderTutorialView(in);
        }

        @Override
        public ColorsKeyfinderTutorialView[] newArray(int size) {
            return new ColorsKeyfinderTutorialView[size];
        }
    };
}
