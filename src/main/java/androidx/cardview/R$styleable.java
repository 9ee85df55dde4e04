/*
 * Holds one constant int array of attribute resource IDs for card views, kept in ascending order.
 */
package androidx.cardview;

public final class R$styleable {

    public static final int[] CardView = {0x101013f, 0x1010140, 0x7f040094, 0x7f040095, 0x7f040096, 0x7f040098, 0x7f040099, 0x7f04009a, 0x7f040126, 0x7f040127, 0x7f040129, 0x7f04012a, 0x7f04012c
    };
}
