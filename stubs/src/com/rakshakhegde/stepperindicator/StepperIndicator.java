package com.rakshakhegde.stepperindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for StepperIndicator (com.rakshakhegde:stepper-indicator, not served here): draws the
 * steps as circles joined by lines, follows the pager's current page, and marks the steps already
 * passed as done. Members as the app calls them.
 */
public class StepperIndicator extends View implements ViewPager.OnPageChangeListener {

    public int stepCount;
    public int currentStep;
    public int circleColor = 0xFFCCCCCC;
    public int lineColor = 0xFFCCCCCC;
    public int lineDoneColor = 0xFF333333;
    public int indicatorColor = 0xFF333333;
    public int doneIconColor = 0xFFFFFFFF;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StepperIndicator(Context context, AttributeSet attrs) {
        // The XML attributes are ignored here, while the library reads its colours from them; here
        // the colours come only from the field defaults and the setters.
        super(context, attrs);
    }

    public void setCircleColor(int color) { circleColor = color; invalidate(); }

    public void setLineColor(int color) { lineColor = color; invalidate(); }

    public void setLineDoneColor(int color) { lineDoneColor = color; invalidate(); }

    public void setIndicatorColor(int color) { indicatorColor = color; invalidate(); }

    public void setDoneIconColor(int color) { doneIconColor = color; invalidate(); }

    /** The library's done-icon switch: passed steps are marked in the done colour (the damage report sets it). */
    public boolean d = true;

    public void setStepCount(int stepCount) { this.stepCount = stepCount; invalidate(); }

    public void setCurrentStep(int currentStep) { this.currentStep = currentStep; invalidate(); }

    /** follows the pager with the given number of steps */
    public void f(ViewPager pager, int stepCount) {
        this.stepCount = stepCount;
        currentStep = pager.getCurrentItem();
        pager.addOnPageChangeListener(this);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentStep = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (stepCount <= 0) return;
        float radius = getHeight() / 4f;
        float y = getHeight() / 2f;
        float step = stepCount > 1 ? (getWidth() - 2 * radius) / (stepCount - 1) : 0;
        for (int i = 0; i < stepCount; i++) {
            float x = radius + i * step;
            if (i + 1 < stepCount) {
                paint.setColor(i < currentStep ? lineDoneColor : lineColor);
                canvas.drawLine(x, y, x + step, y, paint);
            }
            // A passed step is a plain circle in the done colour, while the library draws a
            // check-mark icon there.
            paint.setColor(i < currentStep && d ? doneIconColor : i <= currentStep ? indicatorColor : circleColor);
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
