/*
 * Holds typed references to eight views of the calendar_day layout so callers can reach them
 * without looking them up by id. A concrete subclass finds the views and passes them to the
 * constructor, which only stores them. The static inflate methods create the layout through the
 * data binding library and return the binding built for it. Every field is final, so each
 * reference stays fixed for the life of the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mi.zenvetor.bloodpressure.view.DayOfMonthView;

import res.LayoutRes;

public abstract class CalendarDayBinding extends ViewDataBinding {
  public final TextView titleView;

  public final View dividerView;

  public final ImageView iconView;

  public final TextView dayView;

  public final TextView countView;

  public final DayOfMonthView dayOfMonthView;

  public final TextView systolicView;

  public final TextView diastolicView;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. CalendarDayBindingImpl passes 0 because it
   * observes no fields.
   */
  public CalendarDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, View dividerView, ImageView iconView, TextView dayView,
      TextView countView, DayOfMonthView dayOfMonthView, TextView systolicView,
      TextView diastolicView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.dividerView = dividerView;
    this.iconView = iconView;
    this.dayView = dayView;
    this.countView = countView;
    this.dayOfMonthView = dayOfMonthView;
    this.systolicView = systolicView;
    this.diastolicView = diastolicView;
  }

  public static CalendarDayBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, supplying DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CalendarDayBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates LayoutRes.calendar_day under root, attaching it only when
    // attachToRoot is true, and returns the binding made for that layout as this type.
    return ViewDataBinding.inflateInternal(inflater, LayoutRes.calendar_day, root, attachToRoot, component);
  }
}
