/*
 * Checks that ImageUtils decodes Base64 image text to bytes and draws QR codes as bitmaps.
 */
package com.selrovel.androidutils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageUtilsTest {

    @Test
    public void base64ImagesAreDecodedWithOrWithoutADataUriPrefix() {
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G'};
        // The "data:image/png;base64," prefix is skipped, so both forms decode to the same four
        // bytes.
        assertArrayEquals(bytes, ImageUtils.decodeBase64("data:image/png;base64,iVBORw=="));
        assertArrayEquals(bytes, ImageUtils.decodeBase64("iVBORw=="));
        // Blank input gives null instead of an empty array.
        assertNull(ImageUtils.decodeBase64("  "));
    }

    @Test
    public void qrCodeIsDrawnBlackOnWhiteAtTheAskedSize() {
        Bitmap qr = ImageUtils.createQrCode("https://localhost/checkin", 200);
        assertEquals(200, qr.getWidth());
        assertEquals(200, qr.getHeight());
        // white quiet zone in the corner; the dark centre of the top-left finder pattern
        assertEquals(Color.WHITE, qr.getPixel(0, 0));
        // A quarter of the way in lies inside the top-left finder square, whose centre is dark.
        assertEquals(Color.BLACK, qr.getPixel(qr.getWidth() / 4, qr.getHeight() / 4));
    }
}
