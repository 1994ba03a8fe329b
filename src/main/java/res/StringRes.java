package res;

import com.mi.healthresearch.R;

public final class StringRes {
    public static final int countUnitText = R.string.chart_count_unit;
    public static final int levelType0Text = R.string.chart_level_0;
    public static final int levelType1Text = R.string.chart_level_1;
    public static final int levelType2Text = R.string.chart_level_2;
    public static final int levelType3Text = R.string.chart_level_3;
    public static final int levelType4Text = R.string.chart_level_4;
    public static final int levelType5Text = R.string.chart_level_5;
    public static final int thirdBarText = R.string.chart_level_severe;
}
