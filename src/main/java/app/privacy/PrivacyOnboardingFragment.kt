/*
 * Drives the onboarding privacy screen: binding wires three texts to continue, exit and a footer
 * path, and each path ends by opening the main activity and finishing the host, or by exiting the
 * app. Continue requires the second checkbox; when it is unchecked, a non-cancelable link dialog
 * shows the agreement text and offers to agree, which runs the same completion, or to exit. The
 * first checkbox decides whether the view model records the agreement and is saved as the
 * experience tag. Creation also starts the privacy change check and releases the splash screen's
 * keep-on-screen hold.
 */
package app.privacy

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelStore
import app.about.binding.showMainActivity2
import app.databinding2.AbstractPrivacyBinding
import app.res.ColorRes
import app.res.IdRes
import app.res.LayoutRes
import app.res.StringRes
import app.res.StyleRes
import com.mi.research.privacy.PrivacyViewModel
import com.mi.research.splash.SplashActivity
import health.onboarding.OnboardingPreference
import health.onboarding.PrivacyNavigator
import health.onboarding.getPrivacyNavigatorForActivity
import lifecycle.AppManager
import miuix.appcompat.app.AlertDialog

class PrivacyOnboardingFragment :
    BasePrivacyFragment<PrivacyViewModel, AbstractPrivacyBinding>(LayoutRes.privacyFragment, StyleRes.privacyPage) {

    /**
     * Kept so showPrivacyLinkDialog can tell whether its dialog is already showing.
     */
    private var linkDialog: AlertDialog? = null
    private var privacyDialog: AlertDialog? = null

    override fun AbstractPrivacyBinding.bindView() {
        applyStyledText(this)

        // Bind click listeners for buttons
        secondText.setOnClickListener { onContinueClicked(this, it) }
        thirdText.setOnClickListener { onExitClicked(it) }
        footerText.setOnClickListener { onHealthJoinClicked(it) }
        makeLinksClickable(summaryText)

        makeLinksClickable(firstText)
    }

    private fun onContinueClicked(binding: AbstractPrivacyBinding, view: View) {
        if (binding.checkBoxSecond.isChecked) {
            completeAgreement()
        } else {
            // Show link dialog if not checked
            showPrivacyLinkDialog()
        }
    }

    /**
     * Unlike completeAgreement, this path sets privacyAgreeBasic instead of privacyAgree and never
     * calls acceptAgreement, whatever the first checkbox holds.
     */
    private fun onHealthJoinClicked(view: View) {
        OnboardingPreference.privacyExperienceTag = binding.checkBoxFirst.isChecked
        showMainActivity2(requireContext())
        requireActivity().finish()
        PrivacyPrefs.privacyAgreeBasic = true
    }

    private fun onExitClicked(view: View) {
        // Exit the app if user declines
        AppManager.getInstance().exitApp()
    }


    override val viewModelStore: ViewModelStore
        get() = super.viewModelStore

    /**
     * The host must be SplashActivity: the cast below throws ClassCastException for any other
     * activity.
     */
    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)

        setHasOptionsMenu(false)

        // 检查隐私协议变更
        PrivacyNavigator.getPrivacyNavigatorForActivity(requireActivity()).checkChange()

        (requireActivity() as SplashActivity).stopKeepOnScreen()
    }


    private fun onConfirmAgree(dialog: DialogInterface, which: Int) {
        completeAgreement()
    }

    private fun onConfirmDecline(dialog: DialogInterface, which: Int) {
        AppManager.getInstance().exitApp()
    }

    /**
     * privacyAgree is written after finish() is requested; finish() only schedules the activity's
     * end, so the write still runs.
     */
    private fun completeAgreement() {
        binding.apply {
            if (checkBoxFirst.isChecked) {
                // Accept agreement logic
                viewModel.acceptAgreement()
            }
            OnboardingPreference.privacyExperienceTag = checkBoxFirst.isChecked
            // Navigate to the main activity
            showMainActivity2(requireContext())
            requireActivity().finish()
        }
        PrivacyPrefs.privacyAgree = true
    }

    private fun applyStyledText(binding: AbstractPrivacyBinding) {
        val firstText = getString(StringRes.onboardingWelcomeUse)
        val secondText = getString(StringRes.onboardingAppName)
        val thirdText = getString(StringRes.onboardingSlogan)

        // The highlight spans cover exactly the second string: a 7-character first text plus the
        // newline puts start at 8, and a 5-character app name then puts end at 13.
        val ssb = SpannableStringBuilder().apply {
            append(firstText)
            append('\n')
            val start = length
            append(secondText)
            val end = length
            setSpan(
                ForegroundColorSpan(requireContext().getColor(ColorRes.appNameHighlight)),
                start,
                end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The size of 20 is in dip because the second argument is true; INCLUSIVE_EXCLUSIVE
            // keeps the spans from growing over text appended at end, so the following newline and
            // slogan stay unstyled.
            setSpan(AbsoluteSizeSpan(20, true), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append('\n')
            append(thirdText)
        }
        binding.root.findViewById<TextView>(IdRes.welcomeText).text = ssb
    }

    private fun makeLinksClickable(view: TextView) {
        view.movementMethod = LinkMovementMethod.getInstance()
        view.autoLinkMask = Linkify.WEB_URLS
        // A transparent highlight hides the background that LinkMovementMethod paints behind a
        // pressed link.
        view.highlightColor = Color.TRANSPARENT
    }

    private fun showPrivacyLinkDialog() {
        // Keeps a second dialog from stacking when continue is tapped again while the first is
        // open.
        if (linkDialog?.isShowing == true) return

        val dialogView = LayoutInflater.from(requireContext())
            .inflate(LayoutRes.activityPrivacyLink, null)

        val messageTextView = dialogView.findViewById<TextView>(IdRes.text).apply {
            text = viewModel.getAgreementText()
            setLinksClickable(true)
            movementMethod = LinkMovementMethod.getInstance()
        }

        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(StringRes.privacyLinkTitle))
            .setView(dialogView)
        builder.setPositiveButton(getString(StringRes.privacyLinkAgree)) { di, i ->
            onConfirmAgree(
                di,
                i
            )
        }
        builder.setNegativeButton(getString(StringRes.privacyDisagree)) { di, i -> onConfirmDecline(di, i) }
        // Not cancelable, so the user has to agree or exit.
        builder.setCancelable(false)
        linkDialog = builder.create()

        linkDialog!!.show()
    }
}
