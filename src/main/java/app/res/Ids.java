/*
 * View ids for the level, list, risk and summary parts of a screen, a RecyclerView and a single
 * text view.
 */
package app.res;

import com.mi.healthresearch.R;

public final class Ids {
    public static final int levelContainer = R.id.levelContainer;
    public static final int listContainer = R.id.listContainer;
    public static final int listIcon = R.id.listIcon;
    public static final int listTitle = R.id.listTitle;
    public static final int recyclerView = R.id.recyclerView;
    public static final int riskAdviceCard = R.id.riskAdviceCard;
    public static final int riskContainer = R.id.riskContainer;
    public static final int riskIcon = R.id.riskIcon;
    public static final int riskLevelCard = R.id.riskLevelCard;
    public static final int riskLevelText = R.id.riskLevelText;
    public static final int riskTitle = R.id.riskTitle;
    /**
     * This is a view id, while Layouts.singleText is a layout id under the same field name, so the
     * class prefix decides which resource is meant.
     */
    public static final int singleText = R.id.singleText;
    public static final int summaryIcon = R.id.summaryIcon;
    public static final int summaryTitle = R.id.summaryTitle;
    public static final int summaryUnit = R.id.summaryUnit;
    public static final int summaryValue = R.id.summaryValue;
}
