package webview

/**
 * An object a web page's script calls; [name] is the global it is exposed under.
 */
interface JsBridge {
    val name: String
}
