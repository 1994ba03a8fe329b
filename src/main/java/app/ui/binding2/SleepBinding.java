/*
 * Holds nineteen views as final fields (six TextViews, four LinearLayouts, a DataTitleView, four
 * RiskTitleViews, a ProgressBar and three BarChartRecyclerViews) plus a SleepViewModel reference.
 * The constructor assigns the views in parameter order, and SleepBindingImpl chooses which mapped
 * slot feeds each one. mViewModel starts null and is set through SleepBindingImpl.setViewModel,
 * either directly or via setVariable with BR.viewModel.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenvetor.fitness.view.DataTitleView;
import com.mi.zenvetor.sleep.SleepViewModel;
import com.mi.zenvetor.sleep.view.RiskTitleView;
import com.xiaomi.fitness.chart.view.BarChartRecyclerView;

public abstract class SleepBinding extends ViewDataBinding {

  public final TextView summaryText;

  public final LinearLayout sleepChartLayout;

  public final TextView durationText;

  public final DataTitleView dataTitleView;

  public final TextView deepSleepText;

  public final TextView lightSleepText;

  public final LinearLayout awakeLayout;

  public final RiskTitleView riskTitleView1;

  public final LinearLayout riskLayout;

  public final ProgressBar progressBar;

  public final RiskTitleView riskTitleView2;

  public final TextView scoreText;

  public final TextView scoreLabelText;

  public final RiskTitleView riskTitleView3;

  public final RiskTitleView riskTitleView4;

  public final LinearLayout detailLayout;

  /**
   * SleepBindingImpl fills chartView1, chartView2 and chartView3 from slots 18, 6 and 12, so the
   * field numbering does not follow slot order.
   */
  public final BarChartRecyclerView chartView1;

  public final BarChartRecyclerView chartView2;

  public final BarChartRecyclerView chartView3;

  /**
   * Unlike the views, this field is not final; it is replaced each time
   * SleepBindingImpl.setViewModel runs.
   */
  public SleepViewModel mViewModel;

  /**
   * Each parameter is stored in the field of the same name. Swapping two arguments of the same
   * type, such as two RiskTitleViews, would still compile but would expose the wrong view.
   */
  public SleepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView summaryText, LinearLayout sleepChartLayout, TextView durationText,
      DataTitleView dataTitleView, TextView deepSleepText, TextView lightSleepText,
      LinearLayout awakeLayout, RiskTitleView riskTitleView1, LinearLayout riskLayout,
      ProgressBar progressBar, RiskTitleView riskTitleView2, TextView scoreText,
      TextView scoreLabelText, RiskTitleView riskTitleView3, RiskTitleView riskTitleView4,
      LinearLayout detailLayout, BarChartRecyclerView chartView1, BarChartRecyclerView chartView2,
      BarChartRecyclerView chartView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.summaryText = summaryText;
    this.sleepChartLayout = sleepChartLayout;
    this.durationText = durationText;
    this.dataTitleView = dataTitleView;
    this.deepSleepText = deepSleepText;
    this.lightSleepText = lightSleepText;
    this.awakeLayout = awakeLayout;
    this.riskTitleView1 = riskTitleView1;
    this.riskLayout = riskLayout;
    this.progressBar = progressBar;
    this.riskTitleView2 = riskTitleView2;
    this.scoreText = scoreText;
    this.scoreLabelText = scoreLabelText;
    this.riskTitleView3 = riskTitleView3;
    this.riskTitleView4 = riskTitleView4;
    this.detailLayout = detailLayout;
    this.chartView1 = chartView1;
    this.chartView2 = chartView2;
    this.chartView3 = chartView3;
  }
}
