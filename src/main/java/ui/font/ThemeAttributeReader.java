/*
 * Reads styled attributes with fallbacks. Color state lists and drawables first try an AppCompat
 * lookup by resource id and fall back to the array's own value. Dimensions resolve theme attribute
 * references before a direct read, and text appearances are built only from a nonzero resource id.
 * It also picks an attribute index by whether a value is present, and sorts the configuration's
 * font scale into large and extra large.
 */
package ui.font;

import com.google.android.material.resources.TextAppearance;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

public class ThemeAttributeReader {

    /**
     * An attribute holding a resource id is loaded through AppCompatResources. An inline color, or
     * no id, falls back to the TypedArray's own getColorStateList, which gives null when the
     * attribute is absent.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray a, int index) {
        ColorStateList result = null;
        if (a.hasValue(index)) {
            int resourceId = a.getResourceId(index, Resources.ID_NULL);

            if (resourceId != Resources.ID_NULL) {
                result = AppCompatResources.getColorStateList(context, resourceId);
            }
        }

        // Also reached when the AppCompat lookup returns null, so the array's value is tried as a
        // second source.
        if (result == null) {
            result = a.getColorStateList(index);
        }

        return result;
    }

    /**
     * Same two-step lookup as getColorStateList, but reading from a TintTypedArray.
     */
    public static ColorStateList getColorStateListCompat(Context context, TintTypedArray a, int index) {
        ColorStateList result = null;
        if (a.hasValue(index)) {
            int resourceId = a.getResourceId(index, Resources.ID_NULL);

            if (resourceId != Resources.ID_NULL) {
                result = AppCompatResources.getColorStateList(context, resourceId);
            }
        }

        if (result == null) {
            result = a.getColorStateList(index);
        }

        return result;
    }

    public static int getDimensionPixelSize(
            Context context, TypedArray array, int index, int defVal) {

        TypedValue value = new TypedValue();

        // An attribute reference is resolved against the context's theme
        if (array.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
            TypedArray resolvedAttribute = context.getTheme().obtainStyledAttributes(
                    new int[]{value.data});
            // If the theme does not define the referenced attribute, defVal is returned.
            int dimen = resolvedAttribute.getDimensionPixelSize(0, defVal);
            // The temporary styled array is recycled before returning, since it is not needed
            // after the read.
            resolvedAttribute.recycle();
            return dimen;
        }

        // Direct dimensions and absent values are read from the array, with defVal as the
        // fallback.
        return array.getDimensionPixelSize(index, defVal);
    }

    /**
     * Prefers AppCompatResources for a resource id, which can load vector drawables; otherwise it
     * falls back to the array's getDrawable.
     */
    public static Drawable getDrawable(Context context, TypedArray array, int index) {
        Drawable drawable = null;
        if (array.hasValue(index)) {
            int resourceId = array.getResourceId(index, Resources.ID_NULL);

            if (resourceId != Resources.ID_NULL) {
                drawable = AppCompatResources.getDrawable(context, resourceId);
            }
        }

        if (drawable == null) {
            drawable = array.getDrawable(index);
        }

        return drawable;
    }

    public static TextAppearance getTextAppearance(
            Context context, TypedArray a, int index) {

        // An absent attribute and a zero resource id both yield null, so callers must handle null.
        if (!a.hasValue(index)) {
            return null;
        }
        int resourceId = a.getResourceId(index, 0);
        if (resourceId != 0) {
            return new TextAppearance(context, resourceId);
        } else {
            return null;
        }
    }

    /**
     * Returns specifiedAttr when the array has a value at that index, and defaultAttr otherwise;
     * both are indices into the same array.
     */
    public static int getIndexIfPresent(TypedArray typedArray, int specifiedAttr, int defaultAttr) {
        if (typedArray.hasValue(specifiedAttr)) {
            return specifiedAttr;
        }
        return defaultAttr;
    }

    public static boolean isLargeFontScale(Context context) {
        // For example, a fontScale of 1.3 is large but not extra large, while 2.0 counts as both.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static boolean isExtraLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 2.0f;
    }

}
