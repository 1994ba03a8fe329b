/*
 * Screen-change helpers: showFragment swaps the visible fragment in one transaction, adding the
 * target on first use. The navigate overloads build a routing postcard, let the caller configure
 * it, then navigate.
 */
package ui.ext

import android.content.Context
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.base2.BaseFragment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

fun FragmentActivity.showFragment(
    @IdRes containerViewId: Int,
    show: BaseFragment,
    hide: BaseFragment?,
) {
    // The same fragment passed as both arguments needs no change, and hiding it would conceal the
    // one meant to show.
    if (show == hide) {
        return
    }
    val transaction = supportFragmentManager.beginTransaction()
    if (hide != null) {
        transaction.hide(hide)
    }
    // An already added fragment is only unhidden, because adding it a second time throws.
    if (show.isAdded) {
        transaction.show(show)
    } else {
        transaction.add(containerViewId, show)
    }
    transaction.commit()
}

fun Context.navigate(path: String, postcardAction: (Postcard.() -> Unit)? = null) {
    val postcard = ARouter.getInstance().build(path)
    postcardAction?.run {
        invoke(postcard)
    }
    postcard.navigation(this)
}

fun Fragment.navigate(path: String, postcardAction: (Postcard.() -> Unit)? = null) {
    val postcard = ARouter.getInstance().build(path)
    postcardAction?.run {
        invoke(postcard)
    }
    // Navigates with the fragment's context; the Context overload serves callers outside fragments.
    postcard.navigation(context)
}
