/*
 * Stand-in for com.github.silvestrpredko:dot-progress-bar's DotProgressBar (not served by a
 * registry in a usable form): a row of dots with one active dot moving along while it is shown,
 * coloured from the start colour to the end colour. Written from this app's calls only.
 */
package com.github.silvestrpredko.dotprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DotProgressBar extends View {

    private static final int DOTS = 5;
    private static final long STEP_MS = 300;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int startColor = Color.LTGRAY;
    private int endColor = Color.DKGRAY;
    private int active;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            active = (active + 1) % DOTS;
            invalidate();
            if (isShown()) {
                postDelayed(this, STEP_MS);
            }
        }
    };

    /**
     * The layout's attributes reach only View here, so any dot amount, duration or colours set in
     * the layout are ignored, and the fixed five dots, 300 ms step and grey colours hold. The
     * library reads its own attributes here.
     */
    public DotProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartColor(int color) {
        startColor = color;
        invalidate();
    }

    public void setEndColor(int color) {
        endColor = color;
        invalidate();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        removeCallbacks(step);
        if (isShown()) {
            postDelayed(step, STEP_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) DOTS;
        float radius = Math.min(cell / 4f, getHeight() / 3f);
        for (int i = 0; i < DOTS; i++) {
            paint.setColor(blend(startColor, endColor, i / (float) (DOTS - 1)));
            float r = i == active ? radius * 1.5f : radius;
            canvas.drawCircle(cell * (i + 0.5f), getHeight() / 2f, r, paint);
        }
    }

    private static int blend(int from, int to, float t) {
        return Color.argb(
                Math.round(Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * t),
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }
}
