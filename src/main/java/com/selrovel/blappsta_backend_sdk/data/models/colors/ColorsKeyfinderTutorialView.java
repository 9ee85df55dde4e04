package com.selrovel.blappsta_backend_sdk.data.models.colors;

import androidx.annotation.Keep;

/**
 * The colours of one screen.
 */
@Keep
public class ColorsKeyfinderTutorialView extends ColorsBaseModel {

}
