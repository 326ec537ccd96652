/*
 * ViewPager whose swiping can be switched off. While disabled, it neither intercepts nor handles
 * touches, so drags go to its children and paging by touch stops.
 */
package com.telnerex.mangavamos.init;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
    /**
     * Boxed Boolean: passing null to disableScroll makes the next touch throw when the ternary
     * unboxes it.
     */
    private Boolean disable=false;
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return disable ? false : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return disable ? false :super.onTouchEvent(ev);
    }
    public void disableScroll(Boolean disable){
        this.disable=disable;
    }
}
