/*
 * Abstract binding base for the feedback form layout, holding final references to its inputs,
 * texts, dividers, layouts, scroll view and image list, plus the FeedbackViewModel variable that
 * FeedbackFragmentBinding sets in setViewModel and reads in executeBindings.
 */
package app.feedback.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mi.research.feedback.ui.FeedbackViewModel;

import miuix.core.widget.NestedScrollView;

public abstract class FeedbackViewBinding extends ViewDataBinding {
    public final View firstDivider;
    public final View secondDivider;
    public final View thirdDivider;
    public final TextView sixthText;
    public final TextView secondText;
    public final RecyclerView imageList;
    public final TextView firstText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final LinearLayout secondLayout;
    public final CheckedTextView checkedText;
    public final EditText thirdInput;
    public final EditText secondInput;
    public final EditText firstInput;
    public final NestedScrollView scrollView;
    public final LinearLayout firstLayout;
    public final TextView seventhText;
    public final TextView thirdText;
    public final TextView eighthText;
    /**
     * Not final: replaced by the subclass's setViewModel and may be null, in which case the
     * subclass binds nulls.
     */
    public FeedbackViewModel viewModel;

    /**
     * Parameter order differs from field order, so a subclass must pass each view in this
     * constructor's order; i goes to ViewDataBinding as the count of observed local fields, 1 for
     * FeedbackFragmentBinding.
     */
    public FeedbackViewBinding(Object object, View view, int i, EditText firstInput,
                                 View firstDivider, View secondDivider, View thirdDivider, TextView sixthText,
                                 TextView secondText, RecyclerView imageList,
                                 TextView firstText, TextView fourthText,
                                 TextView fifthText, LinearLayout secondLayout,
                                 CheckedTextView checkedText, EditText thirdInput,
                                 EditText secondInput, NestedScrollView scrollView,
                                 LinearLayout firstLayout, TextView seventhText,
                                 TextView thirdText, TextView eighthText) {
        super(object, view, i);
        this.firstInput = firstInput;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.sixthText = sixthText;
        this.secondText = secondText;
        this.imageList = imageList;
        this.firstText = firstText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.secondLayout = secondLayout;
        this.checkedText = checkedText;
        this.thirdInput = thirdInput;
        this.secondInput = secondInput;
        this.scrollView = scrollView;
        this.firstLayout = firstLayout;
        this.seventhText = seventhText;
        this.thirdText = thirdText;
        this.eighthText = eighthText;
    }
}
