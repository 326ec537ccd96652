/*
 * Pinch zoom is one shared scale factor plus a focus point. The gesture listener updates them and
 * the draw step applies them to all the children at once. Zoom is therefore a canvas transform,
 * and item sizes, layout and scroll offsets stay as they were.
 */
package com.telnerex.mangavamos.app.detailchapter;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * The reader's page list. A two-finger pinch zooms the pages between 1x and 3x around the point
 * between the fingers; scrolling works as in any RecyclerView.
 */
public class PinchRecyclerView extends RecyclerView {
    private static final float MIN_SCALE = 1f, MAX_SCALE = 3f;
    private final ScaleGestureDetector scaleDetector;
    private float scale = MIN_SCALE, focusX, focusY;

    public PinchRecyclerView(Context context) {
        this(context, null);
    }

    public PinchRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies the running scale by this gesture step's factor and then clamps it.
                // For example, at 2.5 a step of 1.4 gives 3.5, which is held to 3.
                scale = Math.max(MIN_SCALE, Math.min(scale * detector.getScaleFactor(), MAX_SCALE));
                focusX = detector.getFocusX();
                focusY = detector.getFocusY();
                invalidate();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The detector sees every event first. The event still goes to the RecyclerView so
        // scrolling keeps working, and the RecyclerView's result decides whether the touch is
        // consumed.
        scaleDetector.onTouchEvent(e);
        return super.onTouchEvent(e);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        // Scales around the last pinch focus, so at scale 1 the pages draw unchanged. The
        // save/restore pair keeps the transform off whatever is drawn after the children.
        canvas.scale(scale, scale, focusX, focusY);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
