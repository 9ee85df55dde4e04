package com.selrovel.blappsta.adapters;

/**
 * Callback reporting the adapter position of a row whose check box or radio button was clicked.
 */
public interface OnCheckBoxClickedListener {

    /**
     * The position indexes the adapter's current item list at click time.
     */
    void onCheckBoxClicked(int position);
}
