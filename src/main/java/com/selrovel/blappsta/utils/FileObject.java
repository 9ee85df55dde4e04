package com.selrovel.blappsta.utils;

import android.net.Uri;

/**
 * A file prepared for the camera or the picker: its path on disk and the content uri handed to the
 * other app.
 */
public class FileObject {
    /**
     * Both fields start null; whoever creates the object sets path and uri together.
     */
    public String path;
    public Uri uri;
}
