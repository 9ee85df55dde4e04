package com.selrovel.blappsta_backend_sdk.data.models.invoices;

import androidx.annotation.Keep;

import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItemBase;

/**
 * A row of an invoice.
 */
@Keep
public class SectionItem extends SectionItemBase {

}
