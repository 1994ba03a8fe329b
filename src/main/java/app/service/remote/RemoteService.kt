/*
 * Declares device-keyed messaging: raw byte sends, data sends reporting to NorroLorCallback, and
 * message sends reporting to NorroLorDataCallback. It also covers stopping and cancelling
 * requests. The empty companion hosts the remoteService extension.
 */
package app.service.remote

import android.os.RemoteException
import norrolor.NorroLorCallback
import norrolor.NorroLorDataCallback

interface RemoteService {
    /**
     *  发送bytes数据
     */
    @Throws(RemoteException::class)
    fun sendBytes(data: ByteArray?)


    fun sendData(did: String, data: ByteArray?, callback: NorroLorCallback?)

    fun sendMessage(
        did: String,
        data: ByteArray?,
        callback: NorroLorDataCallback?
    )

    /**
     * 停止请求
     */
    fun stopRequest(did: String, callback: NorroLorCallback)

    /**
     * 取消请求
     */
    fun cancelRequest(did: String, callback: NorroLorCallback)


    companion object
}
