/*
 * Abstract binding base holding a button and a web view as final fields, both set once;
 * WebButtonBinding passes its root as the web view.
 */
package app.sleep.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class WebBinding extends ViewDataBinding {

    public final Button button;
    public final WebView webView;

    public WebBinding(Object bindingComponent, View root, int localFieldCount
            , Button button
            , WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.webView = webView;
    }
}
