/*
 * Checks MD5Utils' hex digest and InputCheckUtils' mail and phone checks on sample inputs.
 */
package com.selrovel.androidutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TextChecksTest {

    @Test
    public void md5IsThirtyTwoLowerCaseHexDigitsWithLeadingZerosKept() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Utils.md5Hex(""));
        // Each byte shows as two lowercase digits, so the 01 after the leading 90 keeps its zero
        // and the result is always 32 characters.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.md5Hex("abc"));
    }

    @Test
    public void mailAddressesNeedAUserAndADottedDomain() {
        assertTrue(InputCheckUtils.isValidEmail("max.mustermann@example.de"));
        // A domain without a dot is rejected even with a user part.
        assertFalse(InputCheckUtils.isValidEmail("max.mustermann@example"));
        // A space in the user part fails the check.
        assertFalse(InputCheckUtils.isValidEmail("max mustermann@example.de"));
        assertFalse(InputCheckUtils.isValidEmail("12345"));
        // Null input is rejected rather than throwing.
        assertFalse(InputCheckUtils.isValidEmail(null));
    }

    @Test
    public void phoneNumbersAllowAPlusAndSeparatorsButNoLetters() {
        assertTrue(InputCheckUtils.isValidPhoneNumber("+49 171 1234567"));
        // Brackets, spaces and hyphens pass as separators.
        assertTrue(InputCheckUtils.isValidPhoneNumber("(0711) 123-456"));
        assertFalse(InputCheckUtils.isValidPhoneNumber("call me"));
        // An empty number is not valid.
        assertFalse(InputCheckUtils.isValidPhoneNumber(""));
    }
}
