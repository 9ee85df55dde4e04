package com.selrovel.blappsta_backend_sdk.data.models.sequences;

import androidx.annotation.Keep;

/**
 * A field of a profile, vehicle or filter form.
 */
@Keep
public class SectionItem extends SectionItemBase {

}
