/*
 * Holds the button and web view of the web view layout. A subclass constructor supplies them by
 * position, the button first and then the web view.
 */
package app.ui.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final WebView webView;

  public WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.webView = webView;
  }
}
