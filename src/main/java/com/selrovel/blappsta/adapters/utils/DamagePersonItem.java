/*
 * Pairs a damage report person with a selection flag, unselected at first.
 */
package com.selrovel.blappsta.adapters.utils;

import com.selrovel.blappsta.viewModels.DamageReportViewModel;

public class DamagePersonItem {
    public DamageReportViewModel.Person person;
    public boolean selected = false;
}
