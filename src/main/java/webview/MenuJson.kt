package webview

/**
 * The pop-up menu a page asks for, as sent by the page script.
 */
class MenuJson(val items: List<OptionButton.Item> = emptyList())
