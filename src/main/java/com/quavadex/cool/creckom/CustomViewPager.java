/*
 * Makes a ViewPager that the user cannot swipe and whose page changes animate at one fixed speed.
 * Both constructors swap in a decelerating scroller through reflection, and the touch overrides
 * reject every gesture, so pages move only when code switches them.
 */
package com.quavadex.cool.creckom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context) {
        super(context);
        initScroller();
    }

    public CustomViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initScroller();
    }

    // Replaces the pager's private scroller field so page changes use a fixed duration.
    private void initScroller() {
        try {
            // Looks up the private field by name; if it is absent or inaccessible, the exception
            // is printed and the stock scroller stays, so paging still works with default timing.
            Field declaredField = ViewPager.class.getDeclaredField("mScroller");
            declaredField.setAccessible(true);
            declaredField.set(this, new DurationScroller(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

        // Scroller that ignores the requested duration and always scrolls for 350 ms.
        public class DurationScroller extends Scroller {


            public DurationScroller(Context context) {
                super(context, new DecelerateInterpolator());
            }
            @Override
            public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                super.startScroll(startX, startY, dx, dy, 350);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent motionEvent) {
            // Returning false from both touch handlers means the pager neither consumes nor
            // intercepts touches.
            return false;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
            return false;
        }
    }
