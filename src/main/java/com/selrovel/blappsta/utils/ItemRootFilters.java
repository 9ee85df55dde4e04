/*
 * Filters a list of item roots against a user profile. Items of any type other than FOURPLUS are
 * copied through unchanged. A FOURPLUS item is kept only if some profile vehicle with a
 * first-registration date has reached the item's vehicle-age threshold. When the profile also has
 * a birthday, the kept item's image is overwritten according to the user's age versus the item's
 * birthday limit. The input items are modified in place, and the returned list is a new one.
 */
package com.selrovel.blappsta.utils;

import android.content.Context;

import com.selrovel.androidutils.DateFormatter;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.androidutils.TimeUtils;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.Vehicle;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ItemRootFilters {

    public static List<? extends ItemRoot> filterItemRoots(Context context, List<? extends ItemRoot> itemRoots, Profile profile) {
        List<ItemRoot> newItemRoots = new ArrayList<>();
        // Counts every FOURPLUS item seen, including ones dropped later, and its parity picks
        // between two fallback images.
        int fourPlusCounter = 0;
        for (ItemRoot itemRoot: itemRoots) {

            if (itemRoot.getInternalType() != ItemType.FOURPLUS) {
                newItemRoots.add(itemRoot);
                continue;
            } else {
                fourPlusCounter++;
            }

            // Recomputed for each FOURPLUS item; the profile must be non-null once such an item
            // appears.
            Date now = TimeUtils.startOfDay(new Date());
            Date birthdayDate = profile.getBirthdayDate(context);
            int ageDiff = TimeUtils.yearsBetween(birthdayDate, now);

            boolean apply = false;

            // Check Car Age
            if (profile.getVehicles() != null && profile.getVehicles().size() > 0) {
                for (Vehicle vehicle: profile.getVehicles()) {
                    String regDate = vehicle.getFirstregistration();
                    if (StringUtils.isEmpty(regDate)) {
                        continue;
                    }
                    Date date = DateFormatter.parseDate(context, regDate);

                    // A vehicle qualifies when its whole years since first registration reach the
                    // threshold, and the first match ends the search.
                    int yearsDiff = TimeUtils.yearsBetween(date, new Date());

                    if (yearsDiff >= itemRoot.getExtraProperties().getFourPlus().getVehicleAge()) {
                        apply = true;
                        break;
                    }
                }
            }

            if (!apply) {
                continue;
            }

            // Without a birthday the item is still kept, but its image stays as it came.
            if (birthdayDate != null) {
                // Example: the first FOURPLUS item has counter 1 and takes the odd fallback. If it
                // is dropped and a second one is kept, that one has counter 2 and takes the even
                // fallback.
                boolean even = fourPlusCounter % 2 == 0;
                // An age equal to the limit counts as above it.
                if (ageDiff < itemRoot.getExtraProperties().getFourPlus().getBirthdayLimit()) {
                    if (itemRoot.getExtraProperties().getFourPlus().getImgUrlBelowLimit() != null) {
                        itemRoot.setImg(itemRoot.getExtraProperties().getFourPlus().getImgUrlBelowLimit());
                    } else {
                        if (even) {
                            itemRoot.setImg("https://media.example/wp-content/uploads/sites/117/2023/04/servicekarte_u25_2.jpg");
                        } else {
                            // Uneven
                            itemRoot.setImg("https://media.example/wp-content/uploads/sites/117/2023/04/servicekarte_u25_1.jpg");
                        }
                    }
                } else {
                    if (itemRoot.getExtraProperties().getFourPlus().getImgUrlAboveLimit() != null) {
                        itemRoot.setImg(itemRoot.getExtraProperties().getFourPlus().getImgUrlAboveLimit());
                    } else {
                        if (even) {
                            itemRoot.setImg("https://media.example/wp-content/uploads/sites/117/2023/04/servicekarte_klassik_2.jpg");
                        } else {
                            // Uneven
                            itemRoot.setImg("https://media.example/wp-content/uploads/sites/117/2023/04/servicekarte_klassik_1.jpg");
                        }
                    }
                }
            }
            newItemRoots.add(itemRoot);
        }

        return newItemRoots;
    }
}
