// Renamed Material class: stands for com.google.android.material.shape.EdgeTreatment (d is getEdgePath).
package p6;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

public abstract class f_2 extends EdgeTreatment {
    public abstract void d(float length, float center, float interpolation, m_2 shapePath);

    @Override
    public void getEdgePath(float length, float center, float interpolation, ShapePath shapePath) {
        d(length, center, interpolation, new m_2(shapePath));
    }
}
