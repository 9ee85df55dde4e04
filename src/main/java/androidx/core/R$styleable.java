/*
 * Holds five constant int arrays of attribute resource IDs, each listed in ascending order.
 */
package androidx.core;

public final class R$styleable {

    public static final int[] ColorStateListItem = {0x10101a5, 0x101031f, 0x1010647, 0x7f04002f, 0x7f04026a
    };

    public static final int[] b = {0x7f0401f3, 0x7f0401f4, 0x7f0401f5, 0x7f0401f6, 0x7f0401f7, 0x7f0401f8, 0x7f0401f9};

    public static final int[] c = {0x1010532, 0x1010533, 0x101053f, 0x101056f, 0x1010570, 0x7f0401f1, 0x7f0401fa, 0x7f0401fb, 0x7f0401fc, 0x7f0404dd
    };

    public static final int[] GradientColor = {0x101019d, 0x101019e, 0x10101a1, 0x10101a2, 0x10101a3, 0x10101a4, 0x1010201, 0x101020b, 0x1010510, 0x1010511, 0x1010512, 0x1010513
    };

    /**
     * Its first ID is also the first entry of ColorStateListItem.
     */
    public static final int[] e = {0x10101a5, 0x1010514};
}
