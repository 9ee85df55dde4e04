package com.selrovel.androidutils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Static helpers for styling an activity's system bars.
 */
public class ActivityUtils {


    /**
     * Set the system bars color for the given activity,
     * including the status bar at the top and, from API 28 on, the navigation bar at the bottom.
     * Light colors get dark system bar icons.
     *
     * @param activity A reference to the calling activity
     * @param color    The requested color
     */
    public static void setSystemBarsColor(Activity activity, String color) {
        final Window window = activity.getWindow();
        // The translucent status flag must be cleared and bar-background drawing enabled, or
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int colorInt = ColorUtils.parseColor(color);
        View decorView = window.getDecorView();
        // Dark-colored bars reset every system UI flag to 0, which also clears any other
        // visibility flags set earlier.
        if (isLightColor(colorInt)) {
            //设置状态栏图标绘制模式为light，即为黑色
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            //重新设置
            decorView.setSystemUiVisibility(0);
        }
        window.setStatusBarColor(colorInt);

        // Light navigation bar icons and the divider color are only applied from API 28 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final Window window2 = activity.getWindow();
            window2.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window2.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int colorInt2 = ColorUtils.parseColor(color);
            View decorView2 = window2.getDecorView();
            if (isLightColor(colorInt2)) {

                //设置系统Nav Bar(底部虚拟按键栏)为浅色模式，即让底部Nav Bar上面图标变成深色
                decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility()
                                | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            } else {
                //重新设置
                decorView2.setSystemUiVisibility(0);
            }
            window2.setNavigationBarColor(colorInt2);
            window2.setNavigationBarDividerColor(colorInt2);
        }

    }

    /**
     * Uses the plain average of the RGB channels and ignores alpha. For example, (200 + 200 + 0) /
     * 3 = 133, which counts as light; a gray of 128 does not.
     */
    public static boolean isLightColor(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return ((red + green + blue) / 3) > 128;
    }
}
