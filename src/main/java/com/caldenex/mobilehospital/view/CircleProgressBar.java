/*
 * The background disc is drawn by ShadowOvalShape, sized from density. onDraw draws the arc and,
 * while the view is visible, moves the arc on and schedules the next frame.
 */
package com.caldenex.mobilehospital.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.caldenex.mobilehospital.R;

/**
 * A round loading mark: a white disc with a soft shadow (ShadowOvalShape) and a turning arc.
 */
public class CircleProgressBar extends ImageView {

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int angle;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ShapeDrawable disc = new ShapeDrawable(new ShadowOvalShape(this, (int) (3 * density), (int) (40 * density)));
        disc.getPaint().setColor(Color.WHITE);
        setBackground(disc);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(3 * density);
        arcPaint.setColor(getResources().getColor(R.color.app_base_color));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The arc uses the middle half of the smaller side: an 80 by 80 view gives an inset of 20
        // and bounds from 20 to 60.
        float inset = Math.min(getWidth(), getHeight()) / 4f;
        arcBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(arcBounds, angle, 270, false, arcPaint);
        // Each frame adds 10 degrees and redraws 30 ms later, so a full turn takes 36 frames,
        // about 1.08 s; once hidden, no next frame is scheduled.
        if (getVisibility() == VISIBLE) {
            angle = (angle + 10) % 360;
            postInvalidateDelayed(30);
        }
    }
}
