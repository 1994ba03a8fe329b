/*
 * Abstract data-binding base for the privacy layout. It holds final references to two check boxes,
 * a container, an avatar image and five text views, plus a PrivacyViewModel slot that a subclass
 * fills and reads when binding text.
 */
package app.databinding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mi.research.privacy.PrivacyViewModel;
import com.xiaomi.fitness.widget.view.RoundImageView;

public abstract class AbstractPrivacyBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBoxFirst;

    @NonNull
    public final CheckBox checkBoxSecond;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RoundImageView avatarImage;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final TextView footerText;

    /**
     * It is neither final nor set here, so it is null until a subclass setter assigns it.
     */
    public PrivacyViewModel viewModel;

    /**
     * The parameter order differs from the field order: container, both check boxes, the image,
     * then the text views as first, second, third, summary and footer.
     */
    public AbstractPrivacyBinding(Object obj, View view, int localFieldCount, LinearLayout linearLayout, CheckBox checkBox, CheckBox checkBox2, RoundImageView roundImageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        super(obj, view, localFieldCount);
        this.container = linearLayout;
        this.checkBoxFirst = checkBox;
        this.checkBoxSecond = checkBox2;
        this.avatarImage = roundImageView;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.summaryText = textView4;
        this.footerText = textView5;
    }

}
