/*
 * Spaces RecyclerView items by giving each one a top and bottom offset of
 * ScreenUtils.dpToPxDefault(20.0F), so two neighbouring items sit twice that apart.
 */
package app.calendar.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.ScreenUtils;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = ScreenUtils.dpToPxDefault(20.0F);
        outRect.top = ScreenUtils.dpToPxDefault(20.0F);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Draws nothing beyond the default; the spacing comes only from getItemOffsets.
        super.onDraw(c, parent, state);
    }
}
