/*
 * getItemOffsets reserves room next to each item that should have a divider, and onDraw paints the
 * line into that room. Both ask hasDivider with the same position and item count, so space and
 * line agree. orientation is compared only with LinearLayoutManager.VERTICAL, so any other value
 * acts as horizontal. spanCount must be above zero, since hasDivider divides by it.
 */
package com.selrovel.blappsta.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid dividers of one direction and colour. VERTICAL draws the lines between the columns,
 * HORIZONTAL the lines between the rows (and under the last row when drawLastRow is set).
 */
public class DividerItemDecorator3 extends RecyclerView.ItemDecoration {
    public final Paint paint = new Paint();
    public final float thickness;
    public final int orientation;
    public final int spanCount;
    public final boolean drawLastRow;

    public DividerItemDecorator3(Context context, int color, float thickness, int orientation, int spanCount) {
        this(context, color, thickness, orientation, spanCount, false);
    }

    public DividerItemDecorator3(Context context, int color, float thickness, int orientation, int spanCount, boolean drawLastRow) {
        this.thickness = thickness;
        this.orientation = orientation;
        this.spanCount = spanCount;
        this.drawLastRow = drawLastRow;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Vertical: every position except the last of its row gets a right line. With spanCount 3,
     * positions 2, 5 and 8 get none.
     */
    private boolean hasDivider(int position, int itemCount) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            return position % spanCount != spanCount - 1;
        }
        // First position of the last row. With 8 items and spanCount 3, 7 - 7 % 3 = 6, so
        // positions 6 and 7 get no bottom line unless drawLastRow is set.
        int lastRowStart = itemCount - 1 - (itemCount - 1) % spanCount;
        return drawLastRow || position < lastRowStart;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position, such as ones being removed, get no extra room.
        if (position == RecyclerView.NO_POSITION || !hasDivider(position, state.getItemCount())) {
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The float thickness is cut to whole pixels here, so 2.7 reserves 2.
            outRect.right = (int) thickness;
        } else {
            outRect.bottom = (int) thickness;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Same test as in getItemOffsets, so a line is drawn only where room was reserved.
            if (position == RecyclerView.NO_POSITION || !hasDivider(position, state.getItemCount())) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + thickness, child.getBottom(), paint);
            } else {
                // The bottom line runs past the child's right edge by thickness.
                canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight() + thickness, child.getBottom() + thickness, paint);
            }
        }
    }
}
