package com.selrovel.blappsta.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionInflater;

import com.blappsta.ahebert.R;
import com.selrovel.blappsta.utils.FragmentLink;
import com.selrovel.blappsta.utils.ItemClickSupport;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;

/**
 * Handles item clicks in the recyclerview.
 */
class SearchItemClickListener implements ItemClickSupport.OnItemClickListener {

    @NonNull
    private final SearchView searchView;

    SearchItemClickListener(@NonNull SearchView searchView) {
        this.searchView = searchView;
    }

    /**
     * Ignores clicks on stale or invalid positions and on rows without a searchItem, such as the
     * loading and hint rows.
     */
    @Override
    public void onItemClick(int position, View v) {
        //check if data entry is correct
        if (searchView.getMainActivity() == null || searchView.viewModel.getAdapterItems() == null || position < 0 || position >= searchView.viewModel.getAdapterItems().size()  || searchView.viewModel.getAdapterItems().get(position).searchItem == null) {
            return;
        }
        ItemRoot item = searchView.viewModel.getAdapterItems().get(position).searchItem;

        //check if item has a detail view - if true show with shared element transition
        if (item.getInternalType() == ItemType.ARTICLE || item.getInternalType() == ItemType.POST || item.getInternalType() == ItemType.PAGE || item.getInternalType() == ItemType.SEARCHDETAILVIEW) {
            // Detail-capable types are changed on the item itself, so every detail type opens the
            // search detail view; this change persists on the shared item.
            item.setInternalType(ItemType.SEARCHDETAILVIEW);
            //create detail fragment
            final Fragment fragment = FragmentLink.createFragment(searchView.viewModel.getAdapterItems().get(position).searchItem.getInternalType(), null, item, null);
            //setup transition
            final ImageView imageView = v.findViewById(R.id.imageView);
            // The same transition is used for entering and returning, so the image animates both
            // ways; the name must match the one on the target view.
            final Transition transition = TransitionInflater.from(searchView.getActivity()).inflateTransition(R.transition.change_image_transform);

            fragment.setSharedElementEnterTransition(transition);
            fragment.setEnterTransition(new Fade());
            searchView.setExitTransition(new Fade());
            fragment.setSharedElementReturnTransition(transition);
            //open detailview
            searchView.getMainActivity().showFragment(fragment, imageView, "imageView_article");
        } else {
            // Other types get the whole adapter item, not just the itemRoot.
            searchView.getMainActivity().switchToFragment(searchView.viewModel.getAdapterItems().get(position).searchItem.getInternalType(), null, searchView.viewModel.getAdapterItems().get(position), null);
        }
    }

}
