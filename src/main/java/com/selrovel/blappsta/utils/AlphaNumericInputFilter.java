/*
 * Android input filter that lets only letters and digits from typed or pasted text into a field
 * and drops every other character.
 */
package com.selrovel.blappsta.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class AlphaNumericInputFilter implements InputFilter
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
            if (Character.isLetterOrDigit(c))
            {
                sb.append(c);
            }
        }
        // Equal lengths mean nothing was removed, and null tells Android to keep the source as is.
        // For "a-b" the result "ab" has length 2 against 3, so "ab" is returned.
        boolean keepOriginal = (sb.length() == (end - start));
        if (keepOriginal) {
            return null;
        }

        return sb.toString();
    }
}
