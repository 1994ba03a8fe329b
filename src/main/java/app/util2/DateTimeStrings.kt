package app.util2

/**
 * A time in epoch seconds as "M月d日 HH:mm", for logs and toString.
 */
fun Long.toDateTimeString(): String = DateUtils.formatDateTime(this * 1000)
