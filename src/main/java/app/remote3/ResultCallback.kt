/*
 * Callback that delivers either an error code or nullable data bytes.
 */
package app.remote3

interface ResultCallback {
    fun onError(code: Int)
    fun onData(data: ByteArray?)
}
