/*
 * Opens the screen described by the wheel-set list's button item. A click does nothing unless the
 * list has loaded with a button item and a main activity is attached. In that case the item's
 * internal type picks the fragment, and the item itself is passed along.
 */
package com.selrovel.blappsta.fragments;

import android.view.View;

class StoredTiresButtonClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if (this.fragment.viewModel.tires != null && this.fragment.viewModel.tires.getButtonItem() != null && this.fragment.getMainActivity() != null) {
            fragment.getMainActivity().switchToFragment(this.fragment.viewModel.tires.getButtonItem().getInternalType(), null, this.fragment.viewModel.tires.getButtonItem(), null);
        }
    }

    public StoredTiresButtonClickListener(StoredTiresView fragment) {
        this.fragment = fragment;
    }

    public final StoredTiresView fragment;

}
