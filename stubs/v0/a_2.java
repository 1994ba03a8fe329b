// Renamed customview class: stands for androidx.customview.widget.ExploreByTouchHelper (B getVirtualViewAt, C getVisibleVirtualViews, L onPerformActionForVirtualView, P onPopulateNodeForVirtualView, v dispatchHoverEvent).
package v0;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import java.util.List;

public abstract class a_2 extends ExploreByTouchHelper {
    public a_2(View host) {
        super(host);
    }

    public abstract int B(float x, float y);

    public abstract void C(List<Integer> virtualViewIds);

    public abstract boolean L(int virtualViewId, int action, Bundle arguments);

    public abstract void P(int virtualViewId, q0.c_2 node);

    public boolean v(MotionEvent event) {
        return dispatchHoverEvent(event);
    }

    @Override
    protected int getVirtualViewAt(float x, float y) {
        return B(x, y);
    }

    @Override
    protected void getVisibleVirtualViews(List<Integer> virtualViewIds) {
        C(virtualViewIds);
    }

    @Override
    protected boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
        return L(virtualViewId, action, arguments);
    }

    @Override
    protected void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
        P(virtualViewId, new q0.c_2(node.unwrap()));
    }
}
