// Renamed Material class: stands for com.google.android.material.shape.ShapePath (m lineTo, a addArc), delegating to it.
package p6;

import com.google.android.material.shape.ShapePath;

public final class m_2 {
    private final ShapePath path;

    m_2(ShapePath path) {
        this.path = path;
    }

    public void m(float x, float y) {
        path.lineTo(x, y);
    }

    public void a(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        path.addArc(left, top, right, bottom, startAngle, sweepAngle);
    }
}
