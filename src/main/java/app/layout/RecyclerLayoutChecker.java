/*
 * Inspects the children a LinearLayoutManager currently holds to decide whether a layout
 * transition is running while those children are not laid out end to end. isLaidOutContiguously
 * collects each child's margin-inclusive start and end along the orientation axis, sorts them, and
 * checks for gaps or overlaps. hasChangingChild walks each child's subtree through
 * isLayoutChanging, and needsTransitionFallback combines the two. Nothing is cached, so each call
 * reads the layout manager's current state.
 */
package app.layout;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Arrays;
import java.util.Comparator;

/**
 * 检查 LinearLayoutManager 的子 View 是否处于 LayoutTransition 的变化中
 */
public final class RecyclerLayoutChecker {
    /**
     * Shared zero-margin params used for children whose own layout params carry no margins, so the
     * bounds calculation can treat every child alike.
     */
    public static final ViewGroup.MarginLayoutParams EMPTY_MARGINS =
            new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

    static {
        // Only the margins of this object are ever read by this class; its MATCH_PARENT sizes play
        // no part.
        EMPTY_MARGINS.setMargins(0, 0, 0, 0);
    }

    /**
     * Every instance method dereferences this, so it must be non-null before any of them is
     * called.
     */
    public LinearLayoutManager layoutManager;

    public RecyclerLayoutChecker(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * 递归检查目标 View 及其子 View 是否处于 LayoutTransition 的变化中
     */
    public static boolean isLayoutChanging(View view) {
        // A plain View has neither a transition nor children, so it falls through to false.
        if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) view;

            // check for a LayoutTransition.
            final LayoutTransition layoutTransition = viewGroup.getLayoutTransition();
            // A transition on this group alone is enough, and its children are then not visited.
            if (null != layoutTransition && layoutTransition.isChangingLayout()) {
                return true;
            }

            // check for a child LayoutTransition.
            final int childCount = viewGroup.getChildCount();
            // Depth-first search that stops at the first descendant found changing.
            for (int i = 0; i < childCount; ++i) {
                if (isLayoutChanging(viewGroup.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true if the child views are laid out in sequence along the primary direction
     * and do not overlap, otherwise false.
     */
    public final boolean isLaidOutContiguously() {
        // An empty layout counts as contiguous, which also keeps the limits[0] reads below from
        // running on an empty array.
        final int itemCount = layoutManager.getChildCount();
        if (0 == itemCount) {
            return true;
        }
        // Chooses the axis for the bounds: left and right when horizontal, otherwise top and
        // bottom.
        final boolean horizontal = layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL;
        // One [start, end] pair per child, filled in child-index order.
        final int limits[][] = new int[itemCount][2];
        for (int i = 0; i < itemCount; ++i) {
            final View child = layoutManager.getChildAt(i);
            // A missing child aborts the check with an exception instead of being skipped.
            if (null == child) {
                throw new IllegalStateException("null view contained in the view hierarchy");
            }

            ViewGroup.MarginLayoutParams lp;
            final ViewGroup.LayoutParams olp = child.getLayoutParams();
            // Children without MarginLayoutParams are treated as having zero margins.
            if (olp instanceof ViewGroup.MarginLayoutParams) {
                lp = (ViewGroup.MarginLayoutParams) olp;
            } else {
                lp = EMPTY_MARGINS;
            }

            // Start moves outward by the leading margin and end by the trailing margin; for
            // example, top 100, topMargin 8, bottom 150 and bottomMargin 8 give [92, 158].
            limits[i][0] = (horizontal ? child.getLeft() - lp.leftMargin : child.getTop() - lp.topMargin);
            limits[i][1] = (horizontal ? child.getRight() + lp.rightMargin : child.getBottom() + lp.bottomMargin);
        }

        // Sorting by start puts the pairs in on-screen order, whatever the child index order was.
        Arrays.sort(limits, new Comparator<int[]>() {
            @Override
            public int compare(int[] lhs, int[] rhs) {
                return lhs[0] - rhs[0];
            }
        });

        // Each end must equal the next start exactly: [0,50] then [50,120] passes, while [0,50]
        // then [52,120] (gap) or [0,50] then [48,120] (overlap) returns false.
        for (int i = 1; i < itemCount; ++i) {
            if (limits[i - 1][1] != limits[i][0]) {
                return false;
            }
        }
        // extent is the span of the first pair after sorting.
        final int extent = limits[0][1] - limits[0][0];
        // Passes only if the first pair starts at or before 0 and the last ends at or beyond
        // extent; for example, [-10,40] and [40,90] give extent 50, and 90 >= 50 returns true.
        return limits[0][0] <= 0 && limits[itemCount - 1][1] >= extent;
    }

    /**
     * Returns true if any child view is currently in a LayoutTransition, otherwise false.
     */
    public final boolean hasChangingChild() {
        // Checks each attached child's whole subtree and stops at the first match.
        final int itemCount = layoutManager.getChildCount();
        for (int i = 0; i < itemCount; ++i) {
            if (isLayoutChanging(layoutManager.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 子 View 未连续排列（或不多于一个）且有子 View 正在执行 LayoutTransition 时返回 true
     */
    public boolean needsTransitionFallback() {
        // The contiguity test runs first, and a count of one or none also qualifies, but a
        // changing child is always required: one child with an active transition gives true, while
        // no children give false.
        return (!isLaidOutContiguously() || layoutManager.getChildCount() <= 1) && hasChangingChild();
    }
}
