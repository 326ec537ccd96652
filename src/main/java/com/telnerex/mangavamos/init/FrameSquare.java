/*
 * FrameLayout that is always as tall as it is wide: it measures itself with the width constraint
 * for both sides.
 */
package com.telnerex.mangavamos.init;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FrameSquare extends FrameLayout{

    public FrameSquare(@NonNull Context context) {
        super(context);
    }

    public FrameSquare(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameSquare(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This four-argument FrameLayout constructor exists only from API 21.
     */
    public FrameSquare( @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * For example, in a 1080 px wide three-column grid, each cell gets about 360 px of width and
     * is also measured about 360 px tall, whatever height the layout asks for.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width spec used for both sides keeps the frame square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
