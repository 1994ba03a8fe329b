/*
 * Holds the five views of the unsensible blood pressure fragment layout, plus its view model
 * reference, for UnsensibleBloodPressureFragmentBindingImpl to fill. The views are final and set
 * once in the constructor. viewModel is reassignable, and setViewModel in the subclass writes it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mi.zenvetor.bloodpressure.viewmodel.UnsensibleBloodpressureViewModel;

import miuix.miuixbasewidget.widget.FilterSortView;

public abstract class UnsensibleBloodPressureFragmentBinding extends ViewDataBinding  {

    public final TextView titleText;
    public final FilterSortView filterSortView;
    public final TextView footerText;
    public final FrameLayout frameContainer;
    public final LinearLayout footerLayout;
    public UnsensibleBloodpressureViewModel viewModel;

    /**
     * Fields are assigned by parameter name, so arguments must come in this order: frame
     * container, title, filter view, footer layout, footer text. This order differs from the field
     * order.
     */
    public UnsensibleBloodPressureFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameContainer, TextView titleText, FilterSortView filterSortView, LinearLayout footerLayout, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.filterSortView = filterSortView;
        this.footerText = footerText;
        this.frameContainer = frameContainer;
        this.footerLayout = footerLayout;
    }
}
