/*
 * Computes an uppercase hex SHA-1 fingerprint of an installed package's signing certificates.
 * getSignatureHash picks the API 28+ signing-info path or the older signatures path. Each path
 * collects certificate bytes with toByteList and hashes them in one digest through computeSha1Hex
 * and bytesToHex. A missing package, no certificates or an unavailable SHA-1 digest yields null.
 */
package app.util2

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import app.log.AppLogger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.LinkedList
import java.util.Objects

object SignatureUtils {
    /**
     * 获取证书Hash
     */
    fun getSignatureHash(context: Context, packageName: String): String? {
        Objects.requireNonNull(packageName)
        val packageManager = context.packageManager
        // NameNotFoundException from either path means the package is not installed and becomes
        // null.
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                getSigningHash(packageName, packageManager)
            } else {
                getLegacySigningHash(packageName, packageManager)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSigningHash(pkg: String, pm: PackageManager): String? {
        val packageInfo = pm.getPackageInfo(pkg, PackageManager.GET_SIGNING_CERTIFICATES)
        val signingInfo = packageInfo.signingInfo
        // With several signers the current signer set is hashed; with one, the certificate history
        // is hashed instead, which includes earlier certificates after key rotation.
        val signatures: Array<Signature> = if (signingInfo.hasMultipleSigners()) {
            signingInfo.apkContentsSigners
        } else {
            signingInfo.signingCertificateHistory
        }
        return computeSha1Hex(toByteList(signatures))
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getLegacySigningHash(pkg: String, pm: PackageManager): String? {
        val packageInfo = pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES)
        return computeSha1Hex(toByteList(packageInfo.signatures))
    }

    fun computeSha1Hex(buff: List<ByteArray>?): String? {
        // An empty list, for example from a null signature array, returns null rather than the
        // hash of no input.
        if (buff == null || buff.isEmpty()) {
            return null
        }
        val messageDigest: MessageDigest
        try {
            messageDigest = MessageDigest.getInstance("SHA-1")
        } catch (e: NoSuchAlgorithmException) {
            AppLogger.logInfo("SignatureValidator", "getSHA1StringSignatures error $e")
            return null
        }
        // All certificates feed one digest in array order, so the result is a single 40-character
        // hash over their concatenated bytes, not one hash per certificate.
        for (i in buff) {
            messageDigest.update(i)
        }
        val sha1 = messageDigest.digest()
        return bytesToHex(sha1)
    }

    fun bytesToHex(bytes: ByteArray): String {
        Objects.requireNonNull(bytes)
        val sb = StringBuilder()
        for (b in bytes) {
            sb.append(byteToHex(b))
        }
        return sb.toString()
    }

    // 将字节转换为十六进制字符串
    fun byteToHex(bt: Byte): String {
        val value: Int = bt.toInt()
        // Maps the signed byte to 0..255. For example, -1 becomes 255, which splits into 15 and 15
        // and gives "FF"; 10 splits into 0 and 10 and gives "0A".
        val unsigned = if (value < 0) 256 + value else value
        val b1 = unsigned / 16
        val b2 = unsigned % 16
        return HEX_DIGITS[b1] + HEX_DIGITS[b2]
    }

    fun toByteList(signatures: Array<Signature>?): List<ByteArray> {
        if (signatures == null) {
            return emptyList()
        }
        val byteList: MutableList<ByteArray> = LinkedList()
        for (signature in signatures) {
            val bytes = signature.toByteArray()
            byteList.add(bytes)
        }
        return byteList
    }

    @JvmField
    val HEX_DIGITS = arrayOf(
        "0",
        "1",
        "2",
        "3",
        "4",
        "5",
        "6",
        "7",
        "8",
        "9",
        "A",
        "B",
        "C",
        "D",
        "E",
        "F"
    )
}
