/*
 * Holds two constant int arrays of attribute resource IDs, each listed in ascending order.
 */
package androidx.coordinatorlayout;

public final class R$styleable {

    public static final int[] a = {0x7f040269, 0x7f040403};

    public static final int[] b = {0x10100b3, 0x7f040274, 0x7f040275, 0x7f040276, 0x7f0402a7, 0x7f0402b1, 0x7f0402b2
    };
}
