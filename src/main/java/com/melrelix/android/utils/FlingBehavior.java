package com.melrelix.android.utils;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public final class FlingBehavior extends AppBarLayout.Behavior {

    /**
     * Set on every pre-scroll. It is true only when the last dy was positive, and false for zero
     * or negative dy.
     */
    public boolean isPositive;

    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, float velocityX, float velocityY, boolean consumed) {

        // Align the fling direction with the last pre-scroll direction.
        if (velocityY > 0 && !isPositive || velocityY < 0 && isPositive) {
            // A fling against the last scroll direction is mirrored. For example, velocityY -800
            // after a dy of +5 becomes +800.
            velocityY = velocityY * -1;
        }

        // For upward flings on a RecyclerView, consumed is recomputed from the first child,
        // overriding the caller's value.
        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            consumed = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0)) > 3;

        }

        return super.onNestedFling(coordinatorLayout, abl, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // Recorded after super so the next fling can be aligned to this direction.
        isPositive = dy > 0;
    }
}
