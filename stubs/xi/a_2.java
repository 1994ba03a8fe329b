// Renamed Hilt class: stands for dagger.hilt.android.flags.FragmentGetContextFix (a is isFragmentGetContextFixDisabled).
package xi;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

public final class a_2 {
    private a_2() {
    }

    public static boolean a(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
