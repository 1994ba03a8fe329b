/*
 * Holds the views of the dynamic report fragment layout, plus the view model that the layout binds
 * to. DynamicReportFragmentBindingImpl supplies the views through the constructor, taking each one
 * from its mapped views array. viewModel is not final; it is assigned by setViewModel in that
 * subclass and stays null until then.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mi.zenvetor.bloodpressure.settings.DynamicReportViewModel;
import com.mi.zenvetor.bloodpressure.view.BloodPressureDoubleLineChartView;
import com.mi.zenvetor.bloodpressure.view.BloodPressureDynamicCardView;
import com.mi.zenvetor.bloodpressure.view.SupportedDevicesView;

public abstract class DynamicReportFragmentBinding extends ViewDataBinding  {

    public final BloodPressureDynamicCardView dynamicCardView;
    public final SupportedDevicesView supportedDevicesView;
    public final TextView titleText;
    public final BloodPressureDynamicCardView dynamicCardRight;
    public final BloodPressureDynamicCardView dynamicCardBottom;
    public final LinearLayout container;
    public final TextView summaryText;
    public final BloodPressureDoubleLineChartView lineChart;
    /**
     * Reassignable, unlike the view fields; setViewModel writes it directly.
     */
    public DynamicReportViewModel viewModel;

    /**
     * Each field is assigned from the parameter of the same name. The parameter order therefore
     * governs the calls: card view, supported devices, title, container, summary, chart, right
     * card, bottom card. It differs from the field order, and the subclass must pass its arguments
     * in this order.
     */
    public DynamicReportFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, BloodPressureDynamicCardView dynamicCardView, SupportedDevicesView supportedDevicesView, TextView titleText, LinearLayout container, TextView summaryText, BloodPressureDoubleLineChartView lineChart, BloodPressureDynamicCardView dynamicCardRight, BloodPressureDynamicCardView dynamicCardBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dynamicCardView = dynamicCardView;
        this.supportedDevicesView = supportedDevicesView;
        this.titleText = titleText;
        this.dynamicCardRight = dynamicCardRight;
        this.dynamicCardBottom = dynamicCardBottom;
        this.container = container;
        this.summaryText = summaryText;
        this.lineChart = lineChart;
    }
}
