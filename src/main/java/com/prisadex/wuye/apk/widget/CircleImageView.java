/*
 * Clips the normal ImageView drawing to a circle. Each onDraw rebuilds one reused Path around the
 * centre of the padded content area, then lets ImageView draw inside that clip.
 */
package com.prisadex.wuye.apk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its picture cut to the largest circle that fits in the view.
 */
public class CircleImageView extends ImageView {
    /**
     * Every draw reuses this Path instead of allocating a new one per frame, so it is reset before
     * each use.
     */
    private final Path circle = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        circle.reset();
        // The radius is half the shorter side. For example, a 100×60 content area gives radius 30,
        // centred at (paddingLeft+50, paddingTop+30).
        circle.addCircle(getPaddingLeft() + w / 2f, getPaddingTop() + h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        // Saving first lets restoreToCount drop the clip, so anything drawn later on this canvas
        // is not cut to the circle.
        int save = canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
