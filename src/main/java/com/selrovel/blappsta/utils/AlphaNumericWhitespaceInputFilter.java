/*
 * Android input filter that keeps only letters, digits and whitespace from inserted text and drops
 * any other character.
 */
package com.selrovel.blappsta.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class AlphaNumericWhitespaceInputFilter implements InputFilter
{

    @Override
    public CharSequence filter(
             CharSequence source,

             int start,

             int end,

             Spanned dest,

             int dstart,

             int dend)

    {
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < end; i++)
        {
            char c = source.charAt(i);
            if (Character.isLetterOrDigit(c) || Character.isWhitespace(c))
            {
                sb.append(c);
            }
        }
        // Returning null accepts the source unchanged when nothing was removed. For "a b!" the
        // kept "a b" is shorter than 4 characters, so "a b" replaces the insertion.
        boolean keepOriginal = (sb.length() == (end - start));
        if (keepOriginal) {
            return null;
        }

        return sb.toString();
    }
}
