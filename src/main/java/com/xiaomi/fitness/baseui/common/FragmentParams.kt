/*
 * An immutable value that Builder creates and the Parcelize plugin parcels from its constructor
 * properties. Several Builder methods are aliases that set the same field.
 */
package com.xiaomi.fitness.baseui.common

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Which fragment CommonBaseActivity hosts, with its arguments; travels in the Intent under
 * "fragment_param".
 */
@Parcelize
class FragmentParams(
    val fragmentName: String?,
    val bundle: Bundle,
    private val addToBackStack: Boolean,
    val showTitle: Boolean,
    private val softInputResize: Boolean
) : Parcelable, Serializable {

    /**
     * Returns the very Bundle held in bundle, not a copy.
     */
    val arguments: Bundle
        get() = bundle

    fun shouldAddToBackStack(): Boolean = addToBackStack

    fun needsSoftInputResize(): Boolean = softInputResize

    class Builder {
        private var fragmentName: String? = null
        private var bundle: Bundle? = null
        private var addToBackStack = false
        private var showTitle = false
        private var softInputResize = false

        /**
         * Uses the binary name, so a nested class Outer.Inner yields a name ending in Outer$Inner.
         */
        fun clazz(clazz: Class<*>) = apply { fragmentName = clazz.name }

        fun setFragmentName(name: String) = apply { fragmentName = name }

        fun args(args: Bundle?) = apply { bundle = args }

        fun arguments(args: Bundle?) = args(args)

        fun bundle(args: Bundle?) = args(args)

        fun setExtras(args: Bundle?) = args(args)

        fun backStackEnable(enable: Boolean) = apply { addToBackStack = enable }

        fun addToBackStack(enable: Boolean) = backStackEnable(enable)

        fun flag(enable: Boolean) = backStackEnable(enable)

        fun setShowTitle(show: Boolean) = apply { showTitle = show }

        /**
         * A missing bundle becomes an empty one, so bundle is never null, while fragmentName stays
         * null if no class or name was given. No Builder method sets softInputResize, so params
         * from build() carry false.
         */
        fun build() = FragmentParams(fragmentName, bundle ?: Bundle(), addToBackStack, showTitle, softInputResize)
    }
}
