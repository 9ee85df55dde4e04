package com.selrovel.androidutils;

import android.net.Uri;

/**
 * Null-safe checks on strings, and file names derived from URLs.
 */
public class StringUtils {

    /**
     * True for null and for "". A string of spaces is not empty.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * True for null, "" and strings of whitespace only.
     */
    public static boolean isBlank(String s) {
        // trim removes only characters up to U+0020, so other Unicode spaces count as content.
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    /**
     * A file name for storing the download of a URL: every character other than a letter, digit,
     * '.', '-' or '_' becomes '_', so the same URL always maps to the same file and its extension
     * is kept, for example "https://host/a/b.pdf" gives "https___host_a_b.pdf".
     */
    public static String toFileName(String url) {
        // Different URLs can give the same name: "a/b" and "a_b" both become "a_b". A null url
        // throws NullPointerException.
        return url.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    /**
     * The last path segment of a URL, without query, for display; null when the URL has no path.
     */
    public static String fileNameFromUrl(String url) {
        return Uri.parse(url).getLastPathSegment();
    }
}
