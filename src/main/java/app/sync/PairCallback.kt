package app.sync

interface PairCallback {
    companion object

    /**
     * Delivers a data-changed broadcast: its action and the reason it carries, either may be null.
     */
    fun onPairReceived(action: String?, reason: String?)
}
