/*
 * Declares one shared constant array of nine integer attribute ids.
 */
package com.selrovel.androidutils;

public final class R$styleable {
    public static final int[] attributeIds = {2130968958, 2130968959, 2130968960, 2130968961, 2130969036, 2130969534, 2130969535, 2130969650, 2130969835};
}
