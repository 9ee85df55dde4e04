/*
 * Comparator whose ordering is chosen by kind, which is fixed at construction. The named constants
 * cover kinds 1 to 6, kind 0 has its own branch, and any kind outside 0 to 5 falls to the default
 * branch. Arguments must match the type the kind expects, or the casts throw ClassCastException.
 */
package app.sort;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.mp4.SlowMotionData;
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.common.collect.ComparisonChain;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

public final class SortComparator implements Comparator {
    public static final SortComparator baseUrlOrder = new SortComparator(1);

    public static final SortComparator formatHeightOrder = new SortComparator(2);

    public static final SortComparator trackIndexOrder = new SortComparator(3);

    public static final SortComparator zeroOrder = new SortComparator(4);

    public static final SortComparator fileNamePrefixOrder = new SortComparator(5);

    public static final SortComparator fileNameReverseOrder = new SortComparator(6);

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            // Compares the segments field by field: a first, then b, then c.
            case 0: {
                SlowMotionData.Segment segment1 = (SlowMotionData.Segment) first;
                SlowMotionData.Segment segment2 = (SlowMotionData.Segment) second;
                return ComparisonChain.a.b(segment1.a, segment2.a).b(segment1.b, segment2.b).a(segment1.c, segment2.c).f();
            }
            case 1: {
                // Orders by c ascending, with ties broken by b's natural order; for example, c
                // values 2 and 5 give a negative result, and equal c values fall through to b.
                final int initialComp = Integer.compare(((BaseUrl) first).c, ((BaseUrl) second).c);
                return (initialComp == 0) ? ((BaseUrl) first).b.compareTo(((BaseUrl) second).b) : initialComp;
            }
            case 2: {
                // Subtraction makes this descending by h: first 1080 and second 720 give 720 -
                // 1080 = -360, so the larger value sorts first.
                return ((Format) second).h - ((Format) first).h;
            }
            case 3: {
                int[] trackSelectorValues = DefaultTrackSelector.d;
                // -1 sorts before every other value
                if (((Integer) first).intValue() == -1) {
                    return ((Integer) second).intValue() != -1 ? -1 : 0;
                } else {
                    // Other values sort ascending by subtraction; for example, 3 against 5 gives
                    // -2.
                    return ((Integer) second).intValue() == -1 ? 1 : (((Integer) first).intValue() - ((Integer) second).intValue());
                }
            }
            case 4: {
                int[] trackSelectorValues = DefaultTrackSelector.d;
                // Every pair compares equal, so a stable sort keeps the input order.
                return 0;
            }
            case 5: {
                final Charset charset1 = CrashlyticsReportPersistence.d;
                // Compares only the first e characters of each name; a shorter name throws
                // StringIndexOutOfBoundsException.
                return ((File) first).getName().substring(0, CrashlyticsReportPersistence.e).compareTo(((File) second).getName().substring(0, CrashlyticsReportPersistence.e));
            }
            default: {
                final Charset charset0 = CrashlyticsReportPersistence.d;
                // Reverse lexicographic order of full names, so "b" sorts before "a".
                return ((File) second).getName().compareTo(((File) first).getName());
            }
        }
    }

    public final int kind;
    public SortComparator(int kind) {
        this.kind = kind;
    }

}
