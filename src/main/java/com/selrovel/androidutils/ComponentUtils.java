package com.selrovel.androidutils;

import android.content.res.ColorStateList;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Builds two-state tints keyed on state_checked.
 */
public class ComponentUtils {

    /**
     * Simple helper to style the checkbox colors.
     *
     * @param checkBox     Checkbox to change color for
     * @param uncheckedColor   Color when unchecked
     * @param checkedColor     Color when checked
     */
    public static void tintCheckBox(AppCompatCheckBox checkBox, int uncheckedColor, int checkedColor) {
        // The state sets and the colors are matched by index. The unchecked entry (-state_checked)
        // comes first, and a state list takes the first state set that matches.
        final ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked}, // unchecked
                        new int[]{android.R.attr.state_checked}  // checked
                },
                new int[]{
                        uncheckedColor,
                        checkedColor
                });
        checkBox.setSupportButtonTintList(colorStateList);
    }

    /**
     * Simple helper to style the RadioButton colors.
     *
     * @param radioButton     RadioButton to change color for
     * @param uncheckedColor   Color when unchecked
     * @param checkedColor     Color when checked
     */
    public static void tintRadioButton(AppCompatRadioButton radioButton, int uncheckedColor, int checkedColor) {
        final ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked}, // unchecked
                        new int[]{android.R.attr.state_checked}  // checked
                },
                new int[]{
                        uncheckedColor,
                        checkedColor
                });
        radioButton.setSupportButtonTintList(colorStateList);
    }

    /**
     * Simple helper to style the Switch colors.
     *
     * @param switchCompat     Switch to change color for
     * @param uncheckedThumbColor   Color when unchecked
     * @param checkedThumbColor     Color when checked
     * @param uncheckedTrackColor     Color when unchecked
     * @param checkedTrackColor     Color when checked
     */
    public static void tintSwitch(SwitchCompat switchCompat, int uncheckedThumbColor, int checkedThumbColor, int uncheckedTrackColor, int checkedTrackColor) {
        // One states array is shared by both lists, so the thumb and track color arrays must keep
        // the same unchecked-then-checked order.
        final int[][] states = new int[][] {
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked},
        };

        final int[] thumbColors = new int[] {
                uncheckedThumbColor,
                checkedThumbColor,
        };

        final int[] trackColors = new int[] {
                uncheckedTrackColor,
                checkedTrackColor,
        };

        // Tints the thumb and track drawables through DrawableCompat, so the checked and unchecked
        // colors apply on older APIs too.
        DrawableCompat.setTintList(switchCompat.getThumbDrawable(), new ColorStateList(states, thumbColors));
        DrawableCompat.setTintList(switchCompat.getTrackDrawable(), new ColorStateList(states, trackColors));
    }

}
