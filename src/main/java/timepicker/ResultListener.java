/*
 * Callback that receives a request id, a result code and a result bundle.
 */
package timepicker;

import android.os.Bundle;

public interface ResultListener {
    void onResult(int requestId, int resultCode, Bundle result);
}
