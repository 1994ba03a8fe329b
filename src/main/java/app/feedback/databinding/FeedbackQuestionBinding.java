/*
 * Abstract binding base for the question list layout, holding its RecyclerView and the
 * FeedbackQuestionViewModel variable that the subclass sets and binds.
 */
package app.feedback.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mi.research.feedback.ui.FeedbackQuestionViewModel;

public abstract class FeedbackQuestionBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public FeedbackQuestionViewModel viewModel;

    public FeedbackQuestionBinding(Object object, View view, int i, RecyclerView recyclerView) {
        super(object, view, i);
        this.recyclerView = recyclerView;
    }
}
