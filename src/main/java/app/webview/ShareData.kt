package app.webview

/**
 * What a page hands over for sharing, as returned by its getShareData script.
 */
data class ShareData(
    val title: String? = null,
    val content: String? = null,
    val link: String? = null,
    val avatar: String? = null
)
