/*
 * Holds references to the views of a heart detail screen: its containers, title, dividers, labels
 * and a bar chart list. It also holds a heart view model reference. Every view field is final and
 * set once by the constructor from arguments a subclass supplies. The view model field is public
 * and is left for a subclass setter to fill.
 */
package heart.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class HeartDetailBaseBinding extends ViewDataBinding {

    /**
     * Null until a subclass setter stores a model; nothing in this class reads it.
     */
    public com.mi.zenvetor.heart.viewmodel.HeartViewModel mHeartViewModel;

    public final LinearLayout containerDataOverview;
    public final LinearLayout containerWeekHeart;
    public final LinearLayout rootLayout;
    public final com.zenvetor.fitness.view.DataTitleView dataTitle;
    public final View divider1;
    public final View divider2;
    public final RelativeLayout chartHeaderLayout;
    public final TextView statusText;
    public final TextView durationText;
    public final TextView valueText1;
    public final TextView valueText2;
    public final TextView valueText3;
    public final TextView valueText4;
    public final NestedScrollView scrollContainer;
    public final com.xiaomi.fitness.chart.view.BarChartRecyclerView chartRecycler;

    /**
     * The views arrive in field order. Several arguments share a type, such as the two dividers or
     * the four value texts, so a subclass that swaps two of them still compiles but wires the
     * wrong views into those fields.
     */
    public HeartDetailBaseBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout containerDataOverview, LinearLayout containerWeekHeart, LinearLayout rootLayout, com.zenvetor.fitness.view.DataTitleView dataTitle, View divider1, View divider2
        , RelativeLayout chartHeaderLayout, TextView statusText, TextView durationText, TextView valueText1
        , TextView valueText2, TextView valueText3, TextView valueText4, NestedScrollView scrollContainer
        , com.xiaomi.fitness.chart.view.BarChartRecyclerView chartRecycler) {
        super(bindingComponent, root, localFieldCount);
        this.containerDataOverview = containerDataOverview;
        this.containerWeekHeart = containerWeekHeart;
        this.rootLayout = rootLayout;
        this.dataTitle = dataTitle;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.chartHeaderLayout = chartHeaderLayout;
        this.statusText = statusText;
        this.durationText = durationText;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
        this.scrollContainer = scrollContainer;
        this.chartRecycler = chartRecycler;
    }
}
