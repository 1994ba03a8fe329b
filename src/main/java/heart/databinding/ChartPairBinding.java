/*
 * Holds the seven views of a layout with a title and two side-by-side line charts, each with an
 * icon and a value text, and inflates that layout. The constructor only stores views a subclass
 * supplies. Both inflate methods reach inflateInternal with res.ActivityTitleRes.layoutChartPair.
 */
package heart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

public abstract class ChartPairBinding extends ViewDataBinding {
  public final TextView titleText;
  public final ImageView leftIcon;
  public final ImageView rightIcon;
  public final TextView leftValueText;
  public final TextView rightValueText;
  /**
   * The binding only keeps references to the two charts; no chart data is set here.
   */
  public final LineChart leftChart;
  public final LineChart rightChart;

  public ChartPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView leftIcon, ImageView rightIcon, TextView leftValueText,
      TextView rightValueText, LineChart leftChart, LineChart rightChart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.leftValueText = leftValueText;
    this.rightValueText = rightValueText;
    this.leftChart = leftChart;
    this.rightChart = rightChart;
  }

  /**
   * Fills in DataBindingUtil's default component and delegates to the overload below.
   */
  public static ChartPairBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload; the component argument goes straight to inflateInternal.
   */
  @Deprecated
  public static ChartPairBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<ChartPairBinding>inflateInternal(inflater, res.ActivityTitleRes.layoutChartPair, root, attachToRoot, bindingComponent);
  }
}
