// Stand-in for the data binding adapters library's TextViewBindingAdapter (not served by any registry).
package androidx.databinding.adapters;

import android.text.Spanned;
import android.widget.TextView;

/** The "android:text" binding adapter. */
public class TextViewBindingAdapter {

    /** Sets the text unless the view already shows the same text, so an unchanged rebind keeps the cursor. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        boolean same = text == null ? old.length() == 0
                : text instanceof Spanned ? text.equals(old) : text.toString().contentEquals(old);
        if (!same) {
            view.setText(text);
        }
    }
}
