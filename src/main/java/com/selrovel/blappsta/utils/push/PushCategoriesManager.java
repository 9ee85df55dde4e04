/*
 * Keeps two stored sets of push category ids, active and inactive, and fills them from the
 * categories the backend returns. Each new category is placed by its default-active flag. The
 * active set feeds both registrations, and the inactive set goes only into the backend request
 * body.
 */
package com.selrovel.blappsta.utils.push;

import android.content.Context;
import android.preference.PreferenceManager;

import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.blappsta_backend_sdk.data.models.Categories;
import com.selrovel.blappsta_backend_sdk.data.models.CategoriesItem;
import com.selrovel.blappsta_backend_sdk.data.models.enums.IntToBoolean;

import java.util.Set;

/**
 * Manager, that manages the push categories.
 */
public class PushCategoriesManager {

	public static void saveCategories(final Context context, final Categories categories) {

		// A first start means "activePushIDs" is not yet in the default preferences. Then every
		// item is placed by its default without checking the sets.
		boolean firstStart = !PreferenceManager.getDefaultSharedPreferences(context).contains("activePushIDs");
		Set<String>activePushIDs = getActivePushIds(context);
		Set<String>inactivePushIDs = NHSharedPreferences.getStringSet(context, "inactivePushIDs");

		if (categories != null && categories.getItems() != null) {
			for (CategoriesItem item : categories.getItems()) {
				if (firstStart) {
					if (item.getInternalPushDefaultActive() == IntToBoolean.YES) {
						activePushIDs.add(item.getId());
					} else {
						inactivePushIDs.add(item.getId());
					}
				} else {
					// After the first start, only ids found in neither set are added, so
					// categories already sorted keep their place.
					if (!activePushIDs.contains(item.getId()) && !inactivePushIDs.contains(item.getId())) {
						if (item.getInternalPushDefaultActive() == IntToBoolean.YES) {
							activePushIDs.add(item.getId());
						} else {
							inactivePushIDs.add(item.getId());
						}
					}
				}
			}
		}

		// Both sets are written on every call, even when the categories are null. Ids the backend
		// no longer returns stay where they were.
		NHSharedPreferences.putStringSet(context, "activePushIDs", activePushIDs);
		NHSharedPreferences.putStringSet(context, "inactivePushIDs", inactivePushIDs);
	}


	public static Set<String> getActivePushIds(Context context) {
		return NHSharedPreferences.getStringSet(context, "activePushIDs");
	}

}
