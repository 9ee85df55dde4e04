/*
 * Draws text that can have an outline: an optional first pass strokes the glyphs with rounded
 * joins in the outline colour, then a second pass fills them in the normal text colour on top.
 */
package com.selrovel.blappsta.utils.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.blappsta.ahebert.R;

public class OutlineTextview extends AppCompatTextView
{
    /**
     * Zero means unset, and getOutlineColor then falls back to the TextOutline colour resource.
     */
    public int outlineColor = 0;

    public OutlineTextview(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public int getOutlineColor()
    {
        if (outlineColor == 0)
            return getResources().getColor(R.color.TextOutline);

        return outlineColor;
    }

    public void setOutlineColor(final int outlineColor)
    {
        this.outlineColor = outlineColor;
    }

    /**
     * Always false here, so onDraw skips the stroke pass and draws only the filled text.
     */
    public boolean getEnableOutline()
    {
        return false;
    }

    @Override
    public final void onDraw(@NonNull final Canvas canvas)
    {
        // The normal colour is saved first because the stroke pass overwrites it. Restoring it and
        // switching the paint back to fill keeps the visible text unchanged.
        final int textColor = getTextColors().getDefaultColor();

        if (getEnableOutline())
        {
            setTextColor(getOutlineColor());

            int strokeWidth = (int)getResources().getDimensionPixelSize(R.dimen.text_outline);

            this.getPaint().setStrokeWidth(strokeWidth);
            this.getPaint().setStyle(Paint.Style.STROKE);
            this.getPaint().setStrokeJoin(Paint.Join.ROUND);
            super.onDraw(canvas);
        }

        setTextColor(textColor);
        this.getPaint().setStrokeWidth(0);
        this.getPaint().setStyle(Paint.Style.FILL);
        super.onDraw(canvas);
    }
}
