package app.sync

interface PairCallback {
    companion object

    /**
     * Delivers the pair code received for the device with this deviceId.
     */
    fun onPairReceived(deviceId: String, pairCode: String)
}
