// Stand-in for the maker's UI library miuix: miuix.appcompat.app.DatePickerDialog (not served by any registry).
package miuix.appcompat.app;

import android.content.Context;

import miuix.pickerwidget.widget.DatePicker;

/** An alert dialog holding a date picker; OK reports the picked date. */
public class DatePickerDialog extends AlertDialog {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final DatePicker mDatePicker;

    public DatePickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, 0);
        mDatePicker = new DatePicker(getContext());
        mDatePicker.updateDate(year, monthOfYear, dayOfMonth);
        setView(mDatePicker);
        setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), (dialog, which) -> {
            mDatePicker.clearFocus();
            if (listener != null) {
                listener.onDateSet(mDatePicker, mDatePicker.getYear(), mDatePicker.getMonth(),
                        mDatePicker.getDayOfMonth());
            }
        });
        setButton(BUTTON_NEGATIVE, context.getText(android.R.string.cancel), (OnClickListener) null);
    }

    public DatePicker getDatePicker() {
        return mDatePicker;
    }

    /** Whether a touch outside the dialog cancels it. */
    public void J(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }
}
