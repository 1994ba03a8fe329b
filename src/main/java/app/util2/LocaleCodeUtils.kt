/*
 * Formats the default Locale as a language_country code. The country can be uppercased and legacy
 * language codes replaced. The other members derive from this code or from the raw country.
 */
package app.util2

import android.text.TextUtils
import java.util.Locale

object LocaleCodeUtils {
    @JvmOverloads
    fun getLocaleCode(countryLowerCase: Boolean = true, newISOCodes: Boolean = false): String {
        val locale = Locale.getDefault()
        val language = locale.language
        if (TextUtils.isEmpty(language)) {
            // An empty language falls back to the fixed zh/CN code in the requested case.
            return if (countryLowerCase) "zh_cn" else "zh_CN"
        }
        val country = locale.country
        var code = language.lowercase(Locale.ROOT)
        if (TextUtils.isEmpty(country)) {
            if (newISOCodes) {
                code = toModernLanguageCode(code)
            }
            return code
        }
        if (newISOCodes) {
            code = toModernLanguageCode(code)
        }
        // Example: language iw, country IL, newISOCodes true and countryLowerCase false give
        // "he_IL".
        return code + "_" +
            (if (countryLowerCase) country.lowercase(Locale.ROOT) else country.uppercase(Locale.ROOT))
    }

    @JvmStatic
    val lowerCaseLocaleCode: String
        get() = getLocaleCode()

    @JvmStatic
    val isChineseLanguage: Boolean
        get() = getLocaleCode().lowercase(Locale.ROOT).contains("zh")

    fun toModernLanguageCode(language: String): String {
        when (language) {
            "in" -> {
                return "id"
            }

            "iw" -> {
                return "he"
            }

            "ji" -> {
                return "yi"
            }

            else -> {
                return language
            }
        }
    }

    val lowerCaseCountry: String
        get() {
            val country = Locale.getDefault().country
            // Locale.US keeps the lowercasing independent of the device language.
            return country.lowercase(Locale.US)
        }
}
