/*
 * String ids for the sport history list: no-records and network-error texts, the delete dialog's
 * title, message, confirm and cancel labels, and the delete success and failure messages.
 */
package app.res;

import com.mi.healthresearch.R;

public final class StringIds {
    public static final int noRecords = R.string.sport_history_no_records;
    public static final int noNetwork = R.string.network_error;
    public static final int deleteTitle = R.string.sport_history_delete_title;
    public static final int deleteMessage = R.string.sport_history_delete_message;
    public static final int confirm = R.string.confirm;
    public static final int cancel = R.string.cancel;
    public static final int deleteSuccess = R.string.sport_history_delete_success;
    public static final int deleteFailed = R.string.sport_history_delete_failed;
}
