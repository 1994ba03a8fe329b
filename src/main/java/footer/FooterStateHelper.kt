/*
 * Decides whether a footer state allows user interaction, exposed to Java as FooterStateHelper.
 */
@file:JvmName("FooterStateHelper")

package footer

fun isInteractive(status: FooterState): Boolean {
    // Only FAIL and MORE count as interactive; LOADING and DONE return false.
    return status != FooterState.LOADING && status != FooterState.DONE
}
