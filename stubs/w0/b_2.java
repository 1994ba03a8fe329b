// Renamed data binding class: stands for androidx.databinding.adapters.TextViewBindingAdapter (b is setText).
package w0;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class b_2 {
    private b_2() {
    }

    public static void b(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
