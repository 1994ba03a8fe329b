/*
 * Exposes the views of a sleep analysis layout as final fields and holds the analysis view model
 * that the implementation binds from. The constructor only stores views that
 * SleepAnalyzeBindingImpl resolves from its bindings array, in a fixed parameter order. Of these
 * views, only textThirteen, textFifteen and textSixteen receive text through data binding. The
 * implementation also drives the visibility of a container it keeps in its own field. The charts,
 * compare titles and other fields are left for callers to fill.
 */
package app.sleep.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mi.sleep_research.view.BelvaViaCompareTitle;
import com.mi.sleep_research.view.BelvaViaLineChartView;
import com.mi.sleep_research.viewmodel.BelvaViaAnalyzeViewModel;

public abstract class SleepAnalyzeBinding2 extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  /**
   * compareTitle1 to compareTitle8 come from scattered slots; for example, compareTitle1 comes
   * from slot 30 and compareTitle4 from slot 36.
   */
  public final BelvaViaCompareTitle compareTitle1;

  public final BelvaViaCompareTitle compareTitle2;

  public final BelvaViaCompareTitle compareTitle3;

  public final BelvaViaCompareTitle compareTitle4;

  public final BelvaViaCompareTitle compareTitle5;

  public final BelvaViaCompareTitle compareTitle6;

  public final BelvaViaCompareTitle compareTitle7;

  public final BelvaViaCompareTitle compareTitle8;

  /**
   * The chart views are only exposed here; no binding code writes to them.
   */
  public final BelvaViaLineChartView lineChartOne;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  public final TextView textFour;

  public final TextView textFive;

  public final LinearLayout layoutOne;

  public final LinearLayout layoutTwo;

  public final TextView textSix;

  public final TextView textSeven;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final TextView textEight;

  public final TextView textNine;

  public final TextView textTen;

  public final LinearLayout layoutThree;

  public final TextView textEleven;

  public final BelvaViaLineChartView lineChartTwo;

  public final TextView textTwelve;

  /**
   * Shows the view model's loading status after each rebind.
   */
  public final TextView textThirteen;

  public final TextView textFourteen;

  public final LinearLayout layoutFour;

  public final LinearLayout layoutFive;

  public final LinearLayout layoutSix;

  public final LinearLayout layoutSeven;

  public final LinearLayout layoutEight;

  /**
   * Shows the view model's report status after each rebind.
   */
  public final TextView textFifteen;

  /**
   * Shows the view model's input text after each rebind.
   */
  public final TextView textSixteen;

  public final TextView textSeventeen;

  public final ConstraintLayout rootLayoutTwo;

  public final BelvaViaLineChartView lineChartThree;

  /**
   * The last model given to setViewModel; it stays null until then. A rebind with null writes null
   * text to the three bound views and visibility 0 to the container.
   */
  public BelvaViaAnalyzeViewModel viewModel;

  public SleepAnalyzeBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, BelvaViaCompareTitle compareTitle1,
      BelvaViaCompareTitle compareTitle2, BelvaViaCompareTitle compareTitle3,
      BelvaViaCompareTitle compareTitle4, BelvaViaCompareTitle compareTitle5,
      BelvaViaCompareTitle compareTitle6, BelvaViaCompareTitle compareTitle7,
      BelvaViaCompareTitle compareTitle8, BelvaViaLineChartView lineChartOne,
      TextView textOne, TextView textTwo, TextView textThree, TextView textFour, TextView textFive,
      LinearLayout layoutOne, LinearLayout layoutTwo, TextView textSix, TextView textSeven,
      ImageView imageOne, ImageView imageTwo, TextView textEight, TextView textNine,
      TextView textTen, LinearLayout layoutThree, TextView textEleven,
      BelvaViaLineChartView lineChartTwo, TextView textTwelve, TextView textThirteen,
      TextView textFourteen, LinearLayout layoutFour, LinearLayout layoutFive,
      LinearLayout layoutSix, LinearLayout layoutSeven, LinearLayout layoutEight,
      TextView textFifteen, TextView textSixteen, TextView textSeventeen,
      ConstraintLayout rootLayoutTwo, BelvaViaLineChartView lineChartThree) {
    // Parameters arrive in the order SleepAnalyzeBindingImpl casts them from bindings, so
    // reordering one side without the other swaps views or fails a cast.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.compareTitle1 = compareTitle1;
    this.compareTitle2 = compareTitle2;
    this.compareTitle3 = compareTitle3;
    this.compareTitle4 = compareTitle4;
    this.compareTitle5 = compareTitle5;
    this.compareTitle6 = compareTitle6;
    this.compareTitle7 = compareTitle7;
    this.compareTitle8 = compareTitle8;
    this.lineChartOne = lineChartOne;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
    this.layoutThree = layoutThree;
    this.textEleven = textEleven;
    this.lineChartTwo = lineChartTwo;
    this.textTwelve = textTwelve;
    this.textThirteen = textThirteen;
    this.textFourteen = textFourteen;
    this.layoutFour = layoutFour;
    this.layoutFive = layoutFive;
    this.layoutSix = layoutSix;
    this.layoutSeven = layoutSeven;
    this.layoutEight = layoutEight;
    this.textFifteen = textFifteen;
    this.textSixteen = textSixteen;
    this.textSeventeen = textSeventeen;
    this.rootLayoutTwo = rootLayoutTwo;
    this.lineChartThree = lineChartThree;
  }

  /**
   * The implementation stores the model, marks flag 0x10 dirty and requests a rebind, which
   * re-registers every LiveData slot.
   */
  public abstract void setViewModel(
      BelvaViaAnalyzeViewModel viewModel);
}
