// Stand-in for the maker's UI library miuix: miuix.miuixbasewidget.widget.FilterSortView (not served by any registry).
package miuix.miuixbasewidget.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of filter tabs with one filtered (selected) tab, marked by a rounded indicator drawn
 * behind it.
 */
public class FilterSortView extends LinearLayout {
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mIndicatorRect = new RectF();
    private TabView mFilteredTab;
    private boolean mIndicatorVisible = true;

    public FilterSortView(Context context) {
        this(context, null);
    }

    public FilterSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mIndicatorPaint.setColor(0x1F000000);
    }

    /** Adds a tab with the given text at the end of the row. */
    public TabView addTab(CharSequence text) {
        TabView tab = new TabView(getContext());
        tab.setText(text);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        return tab;
    }

    /** Makes tab the filtered one. */
    public void setFilteredTab(TabView tab) {
        if (mFilteredTab != null) {
            mFilteredTab.setSelected(false);
        }
        mFilteredTab = tab;
        if (tab != null) {
            tab.setSelected(true);
        }
        invalidate();
    }

    /** Shows (View.VISIBLE) or hides the indicator behind the filtered tab. */
    public void setTabIncatorVisibility(int visibility) {
        mIndicatorVisible = visibility == View.VISIBLE;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        TabView tab = mFilteredTab;
        if (mIndicatorVisible && tab != null && tab.getParent() == this) {
            mIndicatorRect.set(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
            float radius = mIndicatorRect.height() / 2f;
            canvas.drawRoundRect(mIndicatorRect, radius, radius, mIndicatorPaint);
        }
    }

    /** One tab of the row. */
    public static class TabView extends TextView {

        public TabView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
        }
    }
}
