/*
 * Abstract binding base for one tag row, holding the RightArrowBindingSingleLineTextView that
 * TagInfoBindingImpl uses as the layout root and the TagInfo variable it binds.
 */
package app.feedback.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mi.research.feedback.request.bean.TagInfo;
import com.xiaomi.fitness.widget.RightArrowBindingSingleLineTextView;

public abstract class TagInfoBinding extends ViewDataBinding {
    public final RightArrowBindingSingleLineTextView tagView;
    public TagInfo tagInfo;

    public TagInfoBinding(Object object, View view, int i, RightArrowBindingSingleLineTextView rightArrowBindingSingleLineTextView) {
        super(object, view, i);
        this.tagView = rightArrowBindingSingleLineTextView;
    }
}
