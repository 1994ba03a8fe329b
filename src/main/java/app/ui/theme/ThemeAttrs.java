/*
 * Resolves theme resources from a view's XML attributes and wraps a Context with them:
 * resolveStyleResId reads the themeOverlay attribute with style defaults, resolveThemeResIds reads
 * android:theme or the app theme attribute, and wrapWithTheme builds a ContextThemeWrapper from
 * the first and applies the second on top.
 */
package app.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import res.AppResourceIds;

public class ThemeAttrs {

    public static final int[] ThemeAttrs = {
        android.R.attr.theme, AppResourceIds.theme
    };

    public static final int[] styleAttrs = { AppResourceIds.themeOverlay };

    public static int resolveThemeResIds(Context context, AttributeSet attributeSet) {
        TypedArray a = context.obtainStyledAttributes(attributeSet, ThemeAttrs);

        // Index 0 is android:theme and 1 the app theme attribute, following array order;
        // android:theme wins when both are set, and 0 means neither.
        int theme = a.getResourceId(0, 0);
        int layoutTheme = a.getResourceId(1, 0);

        a.recycle();

        return theme != 0 ? theme : layoutTheme;
    }

    public static int resolveStyleResId(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, styleAttrs, defStyleAttr, defStyleRes);

        int themeRes = typedArray.getResourceId(0, 0);

        typedArray.recycle();

        return themeRes;
    }

    public static Context wrapWithTheme(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        int themeRes = resolveStyleResId(context, attributeSet, defStyleAttr, defStyleRes);
        // Skips wrapping when the context already carries this exact theme, avoiding a second
        // wrapper for the same resource.
        boolean alreadyWrapped = context instanceof ContextThemeWrapper &&
            ((ContextThemeWrapper)context).getThemeResId() == themeRes;

        if (themeRes != 0 && !alreadyWrapped) {
            Context themeContext = new ContextThemeWrapper(context, themeRes);
            int themeOverlay = resolveThemeResIds(context, attributeSet);

            if (themeOverlay != 0) {
                // force true lets the applied style override values already set by themeRes.
                themeContext.getTheme().applyStyle(themeOverlay, true);
            }

            return themeContext;
        }

        return context;
    }
}
