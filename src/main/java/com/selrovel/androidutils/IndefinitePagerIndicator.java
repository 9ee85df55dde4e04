package com.selrovel.androidutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Page dots for a horizontally paging RecyclerView: one dot per item, the current page drawn with
 * dotPaint, the others with secondDotPaint. Attach by setting recyclerView and adding an
 * InternalRecyclerScrollListener to it (kept in scrollListener).
 */
public class IndefinitePagerIndicator extends View {

    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint secondDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RecyclerView recyclerView;
    public RecyclerView.OnScrollListener scrollListener;
    /**
     * Index of the highlighted dot. It starts at 0, so the first dot stays highlighted until a
     * scroll reports another page.
     */
    public int selectedPage;

    public IndefinitePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Follows the list's scrolling and selects the page that fills most of the view. */
    public class InternalRecyclerScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView list, int dx, int dy) {
            // Only a LinearLayoutManager is followed; any other layout manager leaves the
            // selection unchanged.
            if (list.getLayoutManager() instanceof LinearLayoutManager) {
                int page = ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                // NO_POSITION comes back while no item is fully on screen, for example mid-swipe,
                // and the last page then stays selected. The view redraws only when the page
                // changes.
                if (page != RecyclerView.NO_POSITION && page != selectedPage) {
                    selectedPage = page;
                    invalidate();
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = recyclerView != null && recyclerView.getAdapter() != null ? recyclerView.getAdapter().getItemCount() : 0;
        if (count <= 0) return;
        // The radius is a quarter of the height and dot centers are three radii apart, so the row
        // is centered. Height 40, width 200 and 3 dots give radius 10, step 30 and a first x of
        // 70.
        float radius = getHeight() / 4f;
        float step = radius * 3;
        float x = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x + i * step, getHeight() / 2f, radius, i == selectedPage ? dotPaint : secondDotPaint);
        }
    }
}
