package webhost

import webview.MenuJson
import webview.OptionButton

/**
 * What a health web page can ask of the screen showing it.
 */
interface HealthWebHost {
    fun onResult(result: Boolean?)

    fun onMenuJson(menuJson: MenuJson)

    fun handleOptionSelected(item: OptionButton.Item?)

    fun showOptionButton(optionButton: OptionButton)

    fun applyNativeHeader(nativeHeader: String?)
}
