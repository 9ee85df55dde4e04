/*
 * Adds or removes one dynamic launcher shortcut that opens MainActivity with extras naming the
 * shortcut type. Both methods use the same fixed shortcut id, so at most one such shortcut exists.
 * Adding again updates that shortcut with new labels and type. Below API 25 both methods do
 * nothing.
 */
package com.selrovel.blappsta.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.melrelix.device.demo.R;
import com.selrovel.blappsta.activitys.MainActivity;

import java.util.Collections;

public class Shortcuts {

    /**
     * Creates a new startable app shortcut
     * @param context the context
     * @param id shortcut type passed to {@link MainActivity}
     * @param highlighted highlighted string
     * @param full full string
     */
    public static void addShortcut(Context context, String id, String highlighted, String full) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);

            Intent shortcutIntent = new Intent(Intent.ACTION_VIEW, null, context, MainActivity.class);
            // setFlags replaces any flags already on the intent instead of adding to them.
            shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The first extra marks the launch as coming from a shortcut, and the second passes
            // the caller's id as its type.
            shortcutIntent.putExtra("shortcut_pushed", true);
            shortcutIntent.putExtra("shortcut_type", id);

            // The shortcut id is fixed and does not depend on the id parameter, so a later add
            // updates this same shortcut.
            ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, "keyfinder");

            ShortcutInfo shortcut = builder
                    .setShortLabel(highlighted)
                    .setLongLabel(full)
                    .setIcon(Icon.createWithResource(context, R.drawable.shortcut_keyfinder))
                    .setIntents(new Intent[]{shortcutIntent})
                    .build();

            // The shortcut is built before this check, but it is only published when the service
            // is available.
            if (shortcutManager != null) {
                shortcutManager.addDynamicShortcuts(Collections.singletonList(shortcut));
            }
        }
    }

    /**
     * Removes previously added shortcut
     * @param context the context
     */
    public static void removeShortcut(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            if (shortcutManager != null) {
                // This must match the fixed id used in addShortcut, or the shortcut would stay on
                // the launcher.
                shortcutManager.removeDynamicShortcuts(Collections.singletonList("keyfinder"));
            }
        }
    }
}
