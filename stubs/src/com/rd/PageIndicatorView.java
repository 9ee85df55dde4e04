package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.rd.animation.type.AnimationType;

/**
 * Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview, not served here): draws one
 * dot per page in a row, the selected one in the selected colour (FILL draws it solid, the others as
 * rings). Members as the app calls them.
 */
public class PageIndicatorView extends View {

    public int count;
    public int selection;
    public int selectedColor = 0xFF333333;
    public int unselectedColor = 0xFFCCCCCC;
    public AnimationType animationType = AnimationType.NONE;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setSelection(int position) {
        selection = position;
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setUnselectedColor(int color) {
        unselectedColor = color;
        invalidate();
    }

    /**
     * The type only switches unselected dots between solid dots and rings here; this stub draws no
     * transition, unlike the library, which animates the change of selected dot in the chosen
     * style.
     */
    public void setAnimationType(AnimationType type) {
        animationType = type;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) return;
        float radius = getHeight() / 4f;
        float step = radius * 3;
        float x = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            boolean selected = i == selection;
            paint.setColor(selected ? selectedColor : unselectedColor);
            paint.setStyle(selected || animationType != AnimationType.FILL ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
        }
    }
}
