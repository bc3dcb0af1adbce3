package com.ixmevel.positive.citation.penseedujour;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a horizontal row of numbered circles joined by short lines. The first coloredCircleCount
 * circles are green and the rest are white. init starts with two circles and none colored.
 * updateColoredCircles turns a point total into a colored count and requests a redraw. The view is
 * 150 px tall and takes its width from the parent's measure spec.
 */
public class InterconnectedCirclesView extends View {

    private int circleCount;
    private int coloredCircleCount;
    private int scrollToX;

    public InterconnectedCirclesView(Context context) {
        super(context);
        init();
    }

    public InterconnectedCirclesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InterconnectedCirclesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        circleCount = 2;
        coloredCircleCount = 0;
        scrollToX = 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 150; // Height of the view
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setAntiAlias(true);

        Paint coloredCirclePaint = new Paint();
        coloredCirclePaint.setStyle(Paint.Style.FILL);
        coloredCirclePaint.setColor(Color.GREEN);
        coloredCirclePaint.setAntiAlias(true);

        Paint linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.BLACK);
        linePaint.setStrokeWidth(4);

        Paint numberPaint = new Paint();
        numberPaint.setColor(Color.BLACK);
        numberPaint.setTextSize(32);
        numberPaint.setAntiAlias(true);
        numberPaint.setTextAlign(Paint.Align.CENTER);

        int width = getWidth();
        int height = getHeight();
        float circleRadius = 80;
        float circleSpacing = 20;
        float y = height / 2f;

        for (int i = 0; i < circleCount; i++) {
            // Each circle takes 2*80+20 = 180 px, offset by one radius: i=0 gives x=80 and i=1
            // gives x=260.
            float x = (i * (circleRadius * 2 + circleSpacing)) + circleRadius;

            Paint paintToUse = (i < coloredCircleCount) ? coloredCirclePaint : circlePaint;
            canvas.drawCircle(x, y, circleRadius, paintToUse);

            String number = String.valueOf(i + 1);
            // Shifting the baseline down by textSize/2.5 (32/2.5 = 12.8 px) roughly centres the
            // digits vertically in the circle.
            canvas.drawText(number, x, y + numberPaint.getTextSize() / 2.5f, numberPaint);

            // Draw a line segment between circles if it's not the last circle
            if (i < circleCount - 1) {
                // The segment runs from the right edge of this circle to the left edge of the next
                // one; for i=0 that is x=160 to 180.
                float startX = x + circleRadius;
                float endX = startX + circleSpacing;
                canvas.drawLine(startX, y, endX, y, linePaint);
            }
        }
    }

    public void updateColoredCircles(int points) {
        // Integer division gives one colored circle per 5 points: 7 points gives 1 and 12 gives 2.
        // The count is capped at circleCount, so 15 points still colors only 2 circles.
        int numberOfColoredCircles = points / 5; // Count of points divided by 5
        coloredCircleCount = (numberOfColoredCircles > circleCount) ? circleCount : numberOfColoredCircles;
        invalidate(); // Redraw the view
    }
}
