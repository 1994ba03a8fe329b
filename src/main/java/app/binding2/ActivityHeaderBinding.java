/*
 * Abstract data-binding holder for a header layout with title, subtitle and value texts, an icon
 * and a NavigationCallbacks view. A subclass supplies the views through the constructor, which
 * first passes the component, root and local field count to ViewDataBinding.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.factory.ProjectData;
import app.webview.NavigationCallbacks;

public abstract class ActivityHeaderBinding extends ViewDataBinding {
    /**
     * Not final and not set by the constructor, so it stays null until code assigns it.
     */
    public ProjectData mRiskLevelState;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final NavigationCallbacks noDataInclude;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;

    public ActivityHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, TextView subtitleText, TextView valueText,
            NavigationCallbacks noDataInclude, ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.noDataInclude = noDataInclude;
        this.iconView = iconView;
    }
}
