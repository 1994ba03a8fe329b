/*
 * Routes action bar configuration from any host to the miuix ActionBar it returns from
 * getActionBarContainer. Most interface defaults forward to the ActionBarDefaults object. Each
 * helper looks up the container again on every call instead of caching it, so a change reaches
 * whichever bar the host returns at that moment. Every call made on the bar is guarded against a
 * null container, so without a bar the request does nothing; only createActionBarItem reports
 * this, by returning null. Implementers supply only the container lookup, display options and the
 * start view.
 */
package app.base2

import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.util2.DimenUtils

/**
 * Action bar configuration contract.
 *
 * Implementers provide access to the underlying [getActionBarContainer] and expose a small API that
 * mirrors the most common MIUI action bar customizations.
 */
interface ActionBarHost {

    /**
     * The underlying action bar. Implementers are expected to return the instance that
     * backs their UI, or `null` when a bar is not attached.
     */
    fun getActionBarContainer(): miuix.appcompat.app.ActionBar?

    /**
     * Updates the display options of the hosted action bar.
     */
    fun setDisplayOptions(options: Int)

    /**
     * Adds a simple tappable item to the action bar area.
     *
     * @return the created view, or `null` when no action bar container is available.
     */
    fun setStartView(
        viewId: Int = -1,
        drawableId: Int,
        contentDesc: String? = null,
        clickListener: View.OnClickListener
    ): View?

    fun setActionBarTitle(title: String?) = ActionBarDefaults.setActionBarTitle(this, title)

    /**
     * This routes to ActionBarDefaults.setActionBarSubtitle, the string counterpart of
     * setActionBarSubtitleRes.
     */
    fun setActionBarSecondaryTitle(title: String?) = ActionBarDefaults.setActionBarSubtitle(this, title)

    fun setActionBarSubtitleRes(resId: Int) = ActionBarDefaults.setActionBarSubtitleRes(this, resId)

    /**
     * 0 collapsed, 1 expanded.
     */
    fun setActionBarExpandState(state: Int) {
        getActionBarContainer()?.setExpandState(state)
    }

    /**
     * Like the expand state, this does nothing when no bar is attached.
     */
    fun setActionBarResizable(resizable: Boolean) {
        getActionBarContainer()?.setResizable(resizable)
    }

    fun setActionBarShown(isShown: Boolean) = ActionBarDefaults.setActionBarShown(this, isShown)

    fun setActionBarBackgroundColorRes(resId: Int) = ActionBarDefaults.setActionBarBackgroundColorRes(this, resId)

    /**
     * This goes through addActionBarView, the same call createActionBarItem uses to place its
     * item. Here the caller builds the view, and no id, icon or listener is set.
     */
    fun setActionBarEndView(view: View) = ActionBarDefaults.addActionBarView(this, view)

    /**
     * Default implementations for [ActionBarHost] and related action bar helpers.
     */
    object ActionBarDefaults {
        // Calls w(false) and then y(false) on the bar, in that order, and does nothing without a
        // bar.
        fun resetActionBar(host: ActionBarHost) {
            host.getActionBarContainer()?.apply {
                w(false)
                y(false)
            }
        }

        // True picks E() and false picks l(); each branch fetches the container again.
        fun setActionBarShown(host: ActionBarHost, isShown: Boolean) {
            if (isShown) host.getActionBarContainer()?.E()
            else host.getActionBarContainer()?.l()
        }

        // Returns null before creating any view when there is no bar, so callers can tell that
        // nothing was added. Example: with a bar present and viewId left at the interface default
        // of -1, the TextView keeps id -1 and is still added.
        fun createActionBarItem(
            host: ActionBarHost,
            id: Int,
            drawableRes: Int,
            contentDescription: String?,
            onClickListener: View.OnClickListener
        ): View? {
            val container = host.getActionBarContainer() ?: return null
            // The TextView is built with container.k() as its Context. drawableRes becomes its
            // background, not text or a compound drawable.
            val actionBarItem = TextView(container.k()).apply {
                this.id = id
                setBackgroundResource(drawableRes)
                this.contentDescription = contentDescription
                setOnClickListener(onClickListener)
            }
            // The same instance handed to M is the one returned, so the caller holds the view the
            // bar received.
            container.M(actionBarItem)
            return actionBarItem
        }

        fun setStyledTitle(host: ActionBarHost, title: String) {
            val spannable = SpannableString(title)
            // The span covers the whole string, from 0 to title.length. SPAN_EXCLUSIVE_EXCLUSIVE
            // keeps text inserted at either end from picking up the bold style.
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                title.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            host.getActionBarContainer()?.C(spannable)
        }

        fun setCustomActionBarView(host: ActionBarHost, view: View) {
            // setDisplayOptions(16) goes through the host before u(view) is called, so an
            // implementer's override of setDisplayOptions runs first.
            host.setDisplayOptions(16)
            host.getActionBarContainer()?.u(view)
        }

        fun setActionBarTitle(host: ActionBarHost, title: String?) {
            host.getActionBarContainer()?.C(title)
        }

        fun setActionBarIconRes(host: ActionBarHost, @DrawableRes res: Int) {
            host.getActionBarContainer()?.K(res)
        }

        fun setActionBarHomeEnabled(host: ActionBarHost, enabled: Boolean) {
            host.getActionBarContainer()?.L(enabled)
        }

        fun setActionBarTitleRes(host: ActionBarHost, @StringRes resId: Int) {
            host.getActionBarContainer()?.B(resId)
        }

        fun setActionBarSubtitleRes(host: ActionBarHost, resId: Int) {
            host.getActionBarContainer()?.x(resId)
        }

        fun setActionBarSubtitle(host: ActionBarHost, resId: String?) {
            host.getActionBarContainer()?.A(resId)
        }

        fun setActionBarContentView(host: ActionBarHost, view: View) {
            host.getActionBarContainer()?.J(view)
        }

        fun addActionBarView(host: ActionBarHost, view: View) {
            host.getActionBarContainer()?.M(view)
        }

        fun setActionBarBackgroundColorRes(host: ActionBarHost, resId: Int) {
            // The resource id is resolved to a color through DimenUtils.getColor and wrapped in a
            // ColorDrawable, so callers pass a color resource, not a drawable.
            host.getActionBarContainer()?.t(ColorDrawable(DimenUtils.getColor(resId)))
        }
    }
}
