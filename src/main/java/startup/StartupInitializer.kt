package startup

import account.AccountService
import android.util.Base64
import app.account.token.ServiceTokenManager
import app.net.url.ApiFactory
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs the requests of @SecretApi services: a nonce from the server-corrected time and a
 * signature over the method, the path after the service's prefix and the parameters named by
 * filterSignatureKeys, keyed by the security of the service token.
 */
class StartupInitializer(
    private val apiFactory: ApiFactory,
    private val tokenManager: ServiceTokenManager,
    private val accountService: AccountService,
) : Interceptor {

    private val random = SecureRandom()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        val secretData = apiFactory.getSecretDataByHttpUrl(url)
        // Services without @SecretApi, and every request while nobody is signed in, go unsigned.
        if (secretData == null || !accountService.isLoggedIn) {
            return chain.proceed(request)
        }
        val token = tokenManager.getServiceToken(secretData.sid, false, secretData.loginPolicy)
        val security = token?.security ?: return chain.proceed(request)

        val params = sortedMapOf<String, String>()
        for (key in secretData.filterSignatureKeys) {
            url.queryParameter(key)?.let { params[key] = it }
        }
        (request.body as? FormBody)?.let { form ->
            for (i in 0 until form.size) {
                if (form.name(i) in secretData.filterSignatureKeys) params[form.name(i)] = form.value(i)
            }
        }
        val nonce = buildNonce(token.timeDiff)
        val path = "/" + url.encodedPath.removePrefix("/" + secretData.pathPrefix)
        val text = (listOf(request.method, path) + params.map { "${it.key}=${it.value}" } + nonce).joinToString("&")
        val signedUrl = url.newBuilder()
            .addQueryParameter("_nonce", nonce)
            .addQueryParameter("signature", sign(security, text))
            .build()
        return chain.proceed(request.newBuilder().url(signedUrl.toString()).build())
    }

    /**
     * 8 random bytes, then the minute of the server's clock (local time plus the token's offset).
     */
    private fun buildNonce(timeDiff: Long): String {
        val buffer = ByteBuffer.allocate(12)
        buffer.putLong(random.nextLong())
        buffer.putInt(TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() + timeDiff).toInt())
        return Base64.encodeToString(buffer.array(), Base64.NO_WRAP)
    }

    private fun sign(security: String, text: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(security.toByteArray(), "HmacSHA256"))
        return Base64.encodeToString(mac.doFinal(text.toByteArray()), Base64.NO_WRAP)
    }
}
