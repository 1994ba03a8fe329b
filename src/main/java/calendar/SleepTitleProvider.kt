package calendar

import android.content.Context
import app.sleep.R

/**
 * 根据数据类型提供标题（只提供医院睡眠标题）
 */
object SleepTitleProvider {

    /**
     * 根据数据类型返回标题
     * @param context 上下文
     * @param dataType 数据类型
     * @return 标题
     */
    fun titleFor(context: Context, dataType: Int): String {
        // Only the hospital sleep tab position produces a title; every other data type yields an
        // empty string.
        return when (dataType) {
            SleepBaseDetailParentFragment.HOSPITAL_SLEEP_TAB_POSITION -> {
                context.getString(R.string.hospital_sleep_name)
            }
            else -> ""
        }
    }
}
