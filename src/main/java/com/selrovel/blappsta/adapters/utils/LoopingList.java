package com.selrovel.blappsta.adapters.utils;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Presents items for an endless slider: with more than one item the last item stands before the
 * first and the first after the last, so position 1 is the first real item and the list is two
 * longer than items.
 */
public class LoopingList<T> extends AbstractList<T> {
    public List<T> items = new ArrayList<>();

    @Override
    public T get(int position) {
        // Zero or one item is shown as it is, with no copies at either end.
        if (items.size() < 2) {
            return items.get(position);
        }
        // Shifted by one with wraparound: with A, B, C position 0 gives C, 1 gives A and 4 gives A
        // again.
        return items.get((position - 1 + items.size()) % items.size());
    }

    @Override
    public int size() {
        return items.size() < 2 ? items.size() : items.size() + 2;
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        return items.addAll(collection);
    }

    @Override
    public void clear() {
        items.clear();
    }
}
