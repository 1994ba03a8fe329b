// Renamed MPAndroidChart class: stands for BarEntry (G getY, J getX); a stacked entry's y is the sum of its values.
package j5;

import com.github.mikephil.charting.data.Entry;

public class b_2 extends Entry {

    public b_2(float x, float y) {
        super(x, y);
    }

    public b_2(float x, float[] vals) {
        super(x, sum(vals));
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        for (float val : vals) {
            sum += val;
        }
        return sum;
    }

    public float G() {
        return getY();
    }

    public float J() {
        return getX();
    }
}
