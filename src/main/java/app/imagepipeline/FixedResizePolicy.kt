/*
 * A resize policy whose answers ignore the image: both checks return the constructor flag
 * allowHardware.
 */
package app.imagepipeline

import app.imagepipeline.geometry.Size

class FixedResizePolicy(val allowHardware: Boolean) : ResizePolicy() {
    override fun shouldResize(size: Size): Boolean {
        return allowHardware
    }

    override fun shouldResizeAll(): Boolean {
        return allowHardware
    }
}
