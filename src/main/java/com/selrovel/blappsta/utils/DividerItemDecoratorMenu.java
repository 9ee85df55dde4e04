package com.selrovel.blappsta.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Menu dividers: VERTICAL draws a line at the right of each entry, HORIZONTAL one under each
 * entry; both keep padding free at the line's ends. The paint is public so the colour can be
 * changed when the branding changes.
 */
public class DividerItemDecoratorMenu extends RecyclerView.ItemDecoration {
    public final Paint paint = new Paint();
    public final float thickness;
    public final int orientation;
    public final float padding;

    public DividerItemDecoratorMenu(Context context, int color, float thickness, int orientation, float padding) {
        this.thickness = thickness;
        this.orientation = orientation;
        this.padding = padding;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every entry, the last included, gets this space; padding shortens only the drawn line,
        // not the space.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.right = (int) thickness;
        } else {
            outRect.bottom = (int) thickness;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line sits in the space reserved in getItemOffsets, starting at the child's
                // right edge.
                canvas.drawRect(child.getRight(), child.getTop() + padding, child.getRight() + thickness, child.getBottom() - padding, paint);
            } else {
                // The line sits in the space reserved in getItemOffsets, starting at the child's
                // bottom edge.
                canvas.drawRect(child.getLeft() + padding, child.getBottom(), child.getRight() - padding, child.getBottom() + thickness, paint);
            }
        }
    }
}
