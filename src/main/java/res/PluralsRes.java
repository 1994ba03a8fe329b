/*
 * valueUnit is the chart_heart_rate_unit plurals id, whose wording varies with the count.
 */
package res;

import com.mi.healthresearch.R;

public final class PluralsRes {
    public static final int valueUnit = R.plurals.chart_heart_rate_unit;
}
