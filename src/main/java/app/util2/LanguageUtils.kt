/*
 * Checks the app resources' configured locale rather than Locale.getDefault(). It lowercases the
 * language code and matches its prefix.
 */
package app.util2

import java.util.Locale

/**
 * 主要作用：语言环境判断工具类。
 * 主要功能：
 * 1. 判断当前系统语言是否为德语
 * 2. 判断当前系统语言是否为希腊语
 * 两个方法均通过 AppUtil.getApplication().getResources().getConfiguration().locale.getLanguage() 获取语言
 */
object LanguageUtils {
    val isGerman: Boolean
        get() {
            val language: String = AppUtil.getApplication().resources.configuration.locale.language
            // A prefix match also accepts longer codes that begin with "de".
            return language.lowercase(Locale.getDefault()).startsWith("de")
        }

    val isGreek: Boolean
        get() {
            val language: String = AppUtil.getApplication().resources.configuration.locale.language
            return language.lowercase(Locale.getDefault()).startsWith("el")
        }
}
