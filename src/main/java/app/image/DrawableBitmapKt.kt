package app.image

import android.graphics.Bitmap
import android.graphics.Bitmap.Config
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * Create a Bitmap from Drawable.
 *
 * @param width The width of the created Bitmap. Default [Drawable.getIntrinsicWidth]
 * @param height The height of the created Bitmap. Default [Drawable.getIntrinsicHeight]
 * @param config Bitmap config to create. If null, use the existing bitmap config, or ARGB_8888 if the given drawable is not a BitmapDrawable.
 */
fun Drawable.toBitmap(width: Int = intrinsicWidth, height: Int = intrinsicHeight, config: Config? = null): Bitmap {
    // A BitmapDrawable whose config already fits is reused or scaled; every other drawable, or a
    // mismatched config, is drawn onto a new bitmap.
    val x: Drawable = this
    if (x is BitmapDrawable) {
        if (x.bitmap == null) {
            throw IllegalArgumentException("bitmap is null");
        }
        if (config == null || x.bitmap.config == config) {
            if (width != x.bitmap.width || height != x.bitmap.height) {
                return Bitmap.createScaledBitmap(x.bitmap, width, height, true)
            }
            // When size and config both match, the drawable's own bitmap is returned, so the
            // caller shares it with the drawable.
            return x.bitmap
        }
    }
    // Bounds are saved because drawing uses them as the target rectangle; they are restored so the
    // drawable's layout is left as it was.
    val left: Int; val top: Int;
    val right: Int; val bottom: Int;
    bounds.apply {
        left = this.left
        top = this.top
        right = this.right
        bottom = this.bottom
    }
    val bitmap = Bitmap.createBitmap(width, height, config ?: Config.ARGB_8888)
    setBounds(0, 0, width, height)
    draw(Canvas(bitmap))
    setBounds(left, top, right, bottom)
    return bitmap
}
