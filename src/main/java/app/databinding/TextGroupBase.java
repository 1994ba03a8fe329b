/*
 * Gives typed access to a LinearLayout container and five text views of the text group layout. The
 * inflate methods create a binding from text_group and cast it to this type. The subclass
 * TextGroupItemBinding finds the views and passes them in.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextGroupBase extends ViewDataBinding {

    // views
    public final TextView fifthTextView;
    public final LinearLayout containerLayout;
    public final TextView secondTextView;
    public final TextView firstTextView;
    public final TextView fourthTextView;
    public final TextView thirdTextView;

    /**
     * Arguments run first through fifth, with containerLayout in third place, which matches the
     * slot order the subclass uses. The fields are declared in a different order, and that order
     * has no effect.
     */
    public TextGroupBase(Object bindingComponent, View root, int localFieldCount,
        TextView firstTextView,
        TextView secondTextView,
        LinearLayout containerLayout,
        TextView thirdTextView,
        TextView fourthTextView,
        TextView fifthTextView
) {
        super(bindingComponent, root, localFieldCount);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.containerLayout = containerLayout;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
    }

    public static TextGroupBase inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TextGroupBase inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // A binding of another class for text_group makes this cast throw ClassCastException.
        return ((TextGroupBase)inflateInternal(inflater, res.LayoutRes.text_group, root, attachToRoot, component));
    }

}
