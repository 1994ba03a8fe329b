/*
 * Sync outcomes with a numeric code and message; codes do not follow declaration order.
 */
package sync.status

enum class ResultCode(val code: Int, val msg: String) {
    SUCCESS(0, "success"),
    NO_ACCOUNT_LOGIN(5, "no account login"),
    CLOUD_SWITCH_CLOSE(3, "cloud switch close"),
    NO_NETWORK(4, "no network"),
    BACKGROUND_RUNNING(6, "app running in background");
}
