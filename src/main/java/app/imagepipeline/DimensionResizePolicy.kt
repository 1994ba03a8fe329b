package app.imagepipeline

import app.imagepipeline.geometry.Dimension
import app.imagepipeline.geometry.Size

/**
 * A [ResizePolicy] that decides per image from its dimensions and otherwise
 * asks [IBinderPool] with the given logger.
 */
class DimensionResizePolicy(private val logger: ResizeLogger): ResizePolicy() {

    companion object

    /**
     * Returns `true` if both the width and the height of [size] exceed 100 pixels.
     * A dimension that is not given in pixels counts as unbounded.
     */
    override fun shouldResize(size: Size): Boolean {
        // A dimension not given in pixels becomes Int.MAX_VALUE. For example, an undefined width
        // with a height of 50 passes this check, but the height check then returns false.
        val width = (size.width as? Dimension.Pixels)?.value ?: Int.MAX_VALUE
        // Returns early, so height is never read once the width rules out resizing.
        if (width <= 100) return false
        val height = (size.height as? Dimension.Pixels)?.value ?: Int.MAX_VALUE

        return height > 100
    }

    override fun shouldResizeAll(): Boolean {
        return IBinderPool.shouldResizeAll(logger)
    }
}
