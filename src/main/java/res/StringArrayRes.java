/*
 * Holds the string-array id for notice frequencies, and the private constructor blocks instances.
 */
package res;

import com.mi.healthresearch.R;

public final class StringArrayRes {
    public static final int noticeFrequencies = R.array.noticeFrequencies;

    private StringArrayRes() {
    }
}
