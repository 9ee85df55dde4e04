/*
 * Pairs a damage report media entry with a selection flag, unselected at first.
 */
package com.selrovel.blappsta.adapters.utils;

import com.selrovel.blappsta.viewModels.DamageReportViewModel;

public class DamageMediaItem {
    public DamageReportViewModel.Media media;
    public boolean selected = false;
}
