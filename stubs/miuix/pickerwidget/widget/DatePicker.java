// Stand-in for the maker's UI library miuix: miuix.pickerwidget.widget.DatePicker (not served by any registry).
package miuix.pickerwidget.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The library's date picker, on the framework one. */
public class DatePicker extends android.widget.DatePicker {

    public DatePicker(Context context) {
        super(context);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
