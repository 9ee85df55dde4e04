package net.glxn.qrgen.android;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Stand-in for QRGen's Android module (net.glxn.qrgen:android, not served here), with the members
 * the code uses, under the names it uses them by. The QR code is encoded by the served zxing core.
 */
public class QRCode {

    /** Width and height of the code in pixels. */
    public int c;
    public int d;
    /** The text to encode. */
    public final String e;
    /** Module colours (ARGB): on, off; black on white. */
    public final int[] f = {0xFF000000, 0xFFFFFFFF};

    public QRCode(String text) {
        this.e = text;
    }

    /** Encodes text as a QR code matrix of c x d pixels. */
    public BitMatrix a(String text) throws WriterException {
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, c, d);
    }
}
