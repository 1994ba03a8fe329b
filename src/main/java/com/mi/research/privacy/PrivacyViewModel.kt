/*
 * Builds the clickable privacy texts for the privacy screen and records consent. Each piece comes
 * from buildLinkText, which formats a string resource with a policy page address and turns the
 * resulting HTML into spans whose clicks open a web view. The full text and the excerpt text both
 * join the user license, privacy policy and policy summary pieces, and the full one adds a leading
 * prefix string. acceptAgreement only sets a preference flag.
 */
package com.mi.research.privacy

import android.text.SpannableString
import android.text.SpannableStringBuilder
import app.privacy.PrivacyDefaultFragment
import app.privacy.PrivacyPrefs
import app.process.fromHtmlWithLinks
import app.process.getString2
import app.res.ColorRes
import app.res.StringRes
import app.webview.openWebView
import com.xiaomi.fitness.baseui.BaseViewModel

class PrivacyViewModel : BaseViewModel<PrivacyDefaultFragment>() {

    /**
     * 获取完整隐私协议文本
     */
    fun getFullAgreementText(): CharSequence {
        // The order of the pieces sets their order on screen: license, then policy, then summary.
        val userLicense = buildLinkText(
            StringRes.str_user_license,
            "https://policy.example/html/privacy/index.html?type=research_user_license"
        )
        val spyinsi = buildLinkText(
            StringRes.str_privacy_policy,
            "https://policy.example/html/privacy/index.html?type=research_privacy_policy"
        )
        val spzhaiyao = buildLinkText(
            StringRes.str_privacy_policy_brief,
            "https://policy.example/html/privacy/index.html?type=research_privacy_policy_abstract"
        )
       // valueOf wraps the builder so the spans from each piece stay in the returned text.
       return SpannableString.valueOf(
            SpannableStringBuilder()
                .append(getString2(StringRes.str_privacy_experience_prefix))
                .append(userLicense)
                .append(spyinsi)
                .append(spzhaiyao)
        )
    }

    /**
     * 获取摘录的协议文本
     */
    fun getAgreementText(): CharSequence {
        // Uses the same three pieces as the full text, without the leading prefix string.
        val userLicense = buildLinkText(
            StringRes.str_user_license,
            "https://policy.example/html/privacy/index.html?type=research_user_license"
        )
        val spyinsi = buildLinkText(
            StringRes.str_privacy_policy,
            "https://policy.example/html/privacy/index.html?type=research_privacy_policy"
        )
        val spzhaiyao = buildLinkText(
            StringRes.str_privacy_policy_brief,
            "https://policy.example/html/privacy/index.html?type=research_privacy_policy_abstract"
        )
        return SpannableString.valueOf(
            SpannableStringBuilder()
                .append(userLicense)
                .append(spyinsi)
                .append(spzhaiyao)
        )
    }

    /**
     * 构建可点击的文本
     */
    fun buildLinkText(id: Int, url: String): CharSequence {
        // The resource string must hold a format placeholder for the address. format fills it in
        // before the HTML is parsed, and ColorRes.privacy_link colours the link text.
        return getString2(id).format(url)
            .fromHtmlWithLinks(highColorId = ColorRes.privacy_link) { title, url ->
            if (title?.contains("摘要") == true){
                    openWebView(url,title)
            }else{
                openWebView(url)
            }
        }
    }

    /**
     * 获取用户体验计划文本
     */
    fun getUserExperienceText(): CharSequence {
        return buildLinkText(
            StringRes.str_privacy_user_exp_user,
            "https://policy.example/html/privacy/index.html?type=research_user_exp"
        )
    }

    /**
     * 处理用户同意隐私协议的操作
     */
    fun acceptAgreement() {
        // Setting this flag is the whole consent step in this method.
        PrivacyPrefs.prefPrivacyExperienceTag = true
    }
}
