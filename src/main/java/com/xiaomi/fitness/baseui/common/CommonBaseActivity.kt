/*
 * Hosts one fragment picked from the launching intent. onCreate gets the router, reads its params
 * to set the resize soft-input mode, then initFragment reuses a fragment found under the params'
 * fragment name or asks the router to create one, and commits it into the container. Newly created
 * fragments whose params ask for the back stack go both onto the fragment manager back stack and
 * onto a local stack. onBackPressed pops the two together to work out the current fragment, which
 * receives forwarded activity results, permission results and new-intent arguments.
 */
package com.xiaomi.fitness.baseui.common

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import app.base2.BaseFragment
import databinding.ActivityBinding
import fragment.FragmentRouter
import java.util.Stack
import app.log.AppLogger
import app.util2.ToastUtils
import res.DialogTheme
import res.LayoutIds
import res.RootIds
import res.ViewIds

open class CommonBaseActivity : HiltCommonBaseActivity<CommonBaseViewModel, ActivityBinding>() {

    /**
     * Mirrors the back-stack entries added by initFragment, so that after a pop the new top can
     * become the current fragment.
     */
    private val fragmentStack = Stack<BaseFragment>()
    private var mFragmentRouter: FragmentRouter? = null
    private var mParams: FragmentParams? = null
    /**
     * Target of all forwarded callbacks; stays null until initFragment finds or creates a
     * fragment.
     */
    private var mCurrentFragment: BaseFragment? = null

    override fun getCount(): Int {
        return LayoutIds.commonBase
    }

    override fun getLayoutId(): Int {
        return RootIds.commonBaseRoot
    }

    fun initFragment() {
        if (null != intent) {
            val params = mFragmentRouter?.parseParams(intent)
            AppLogger.logDebug(TAG, "fragmentParam:" + params?.fragmentName)
            var foundByTag = true
            var targetFragment = supportFragmentManager.findFragmentByTag(params?.fragmentName)
            if (null == targetFragment) {
                foundByTag = false
                targetFragment = mFragmentRouter?.createFragment(intent)
            }
            if (null != targetFragment) {
                val tran = supportFragmentManager.beginTransaction()
                // The commit tag is the fragment's full class name, while the lookup above uses
                // the params' fragment name, so reuse happens only when the two strings match.
                val tag = targetFragment.javaClass.name
                AppLogger.logDebug(TAG, "simple name tag:$tag")
                tran.replace(ViewIds.fragmentContainer, targetFragment, tag)
                // A fragment reused by tag is not added to the back stack or the local stack
                // again, so it is not duplicated.
                if (!foundByTag) {
                    if (params!!.shouldAddToBackStack()) {
                        tran.addToBackStack(targetFragment.javaClass.simpleName)
                    }
                }
                tran.commit()
                tran.show(targetFragment)
                mCurrentFragment = targetFragment as BaseFragment
                if (!foundByTag && params!!.shouldAddToBackStack()) {
                    fragmentStack.push(targetFragment)
                }
            }
        } else {
            // Without an intent there is nothing to route, so the user sees a toast and the
            // activity closes.
            ToastUtils.showResToastShort(this, DialogTheme.missingIntent)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (null != mCurrentFragment) {
            mCurrentFragment!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        if (null != mCurrentFragment) {
            // A fragment that intercepts back fully consumes the press, and no pop or finish
            // happens.
            if (mCurrentFragment!!.interceptsBack()) {
                return
            }
        }
        // Pops only while more than one entry exists, so the first entry is never popped: with 2
        // entries one is popped; with 1 or 0 the activity finishes.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
            if (fragmentStack.size > 0) {
                fragmentStack.pop()
            }
            if (fragmentStack.size > 0) {
                mCurrentFragment = fragmentStack.peek()
            }
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mFragmentRouter = FragmentRouter.getInstance()
        // Parsed here only for the soft-input decision; initFragment parses the same intent again
        // for its own use.
        mParams = mFragmentRouter?.parseParams(intent)
        if (null != mParams) {
            if (mParams!!.needsSoftInputResize()) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
        }
        initFragment()
        getActionBarContainer()?.l()
    }

    override fun onDestroy() {
        mCurrentFragment = null
        mParams = null
        // Drops the references to fragments so the destroyed activity no longer holds them.
        fragmentStack.clear()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (null != mCurrentFragment) {
            // A new intent does not swap fragments; its arguments go to the existing fragment's
            // onPrepare, and the intent is ignored if there is none.
            val params = mFragmentRouter!!.parseParams(intent)
            mParams = params
            val bundle = mParams?.arguments
            mCurrentFragment!!.onPrepare(bundle)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (null != mCurrentFragment) {
            mCurrentFragment!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    companion object {
        private const val TAG = "CommonBaseActivity"
    }
}
