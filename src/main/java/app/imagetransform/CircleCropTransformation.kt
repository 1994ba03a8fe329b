/*
 * Crops a bitmap to a circle whose diameter is its shorter side, ignoring the requested size. A
 * filled circle is drawn first, then the bitmap is drawn centred over it with SRC_IN so only
 * pixels inside the circle remain. Equality and hash depend only on the class.
 */
package app.imagetransform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import app.imagepipeline.BitmapConfigs
import coil.size.Size

class CircleCropTransformation : Transformation {

    override val key: String = CircleCropTransformation::class.java.name

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val radius = Math.min(input.width, input.height)
        val centerX = radius / 2f
        val centerY = radius / 2f
        val output = Bitmap.createBitmap(radius, radius, BitmapConfigs.getConfig(input))
        val canvas = Canvas(output)
        canvas.drawCircle(centerX, centerY, radius / 2f, paint)
        // For a 200x100 input, radius is 100 and left is -50, so the bitmap is centred and 50 px
        // are cut from each side.
        val left = centerX - (input.width / 2f)
        val top = centerY - (input.height / 2f)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(input, left, top, paint)
        return output
    }

    override fun equals(other: Any?): Boolean {
        return other is CircleCropTransformation
    }

    override fun hashCode(): Int {
        return CircleCropTransformation::class.java.hashCode()
    }

}
