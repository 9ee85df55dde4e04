/*
 * Callback that reports a click on a file row by its adapter position.
 */
package com.selrovel.blappsta.adapters;

public interface OnFileClickedListener {

    void onFileClicked(int position);
}
