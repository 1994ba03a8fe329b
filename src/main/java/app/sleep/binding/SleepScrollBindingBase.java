/*
 * Base binding that holds fourteen views from a subclass's layout as final fields, set once in the
 * constructor: one Button, seven LinearLayout rows and six TextViews. SleepScrollBinding supplies
 * them after mapping its layout.
 */
package app.sleep.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SleepScrollBindingBase extends ViewDataBinding {
    public final Button confirmButton;

    public final LinearLayout rowFirst;

    public final LinearLayout rowSecond;

    public final LinearLayout rowThird;

    public final LinearLayout rowFourth;

    public final LinearLayout rowFifth;

    public final LinearLayout rowSixth;

    public final LinearLayout rowSeventh;

    public final TextView textFirst;

    public final TextView textSecond;

    public final TextView textThird;

    public final TextView textFourth;

    public final TextView textFifth;

    public final TextView textSixth;

    /**
     * Fields are filled purely by parameter position. With seven LinearLayouts and six TextViews
     * in a row, a swapped argument still compiles and binds the wrong view. The ordinal names
     * follow argument order, not layout order; SleepScrollBinding, for example, passes array index
     * 1 as rowSeventh.
     */
    public SleepScrollBindingBase(final Object object, final View view, final int n, final Button confirmButton, final LinearLayout rowFirst, final LinearLayout rowSecond, final LinearLayout rowThird, final LinearLayout rowFourth, final LinearLayout rowFifth, final LinearLayout rowSixth, final LinearLayout rowSeventh, final TextView textFirst, final TextView textSecond, final TextView textThird, final TextView textFourth, final TextView textFifth, final TextView textSixth) {
        super(object, view, n);
        this.confirmButton = confirmButton;
        this.rowFirst = rowFirst;
        this.rowSecond = rowSecond;
        this.rowThird = rowThird;
        this.rowFourth = rowFourth;
        this.rowFifth = rowFifth;
        this.rowSixth = rowSixth;
        this.rowSeventh = rowSeventh;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
    }
}
