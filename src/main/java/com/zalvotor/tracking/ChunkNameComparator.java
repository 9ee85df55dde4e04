/*
 * Orders files by name lexically, so zero-padded numeric chunk names sort oldest first.
 */
package com.zalvotor.tracking;

import java.io.File;
import java.util.Comparator;

class ChunkNameComparator implements Comparator {
    public ChunkNameComparator() {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        return ((File) o1).getName().compareTo(((File) o2).getName());
    }
}
