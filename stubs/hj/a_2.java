// Renamed RxAndroid class: stands for io.reactivex.android.schedulers.AndroidSchedulers (a is mainThread).
package hj;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class a_2 {
    private a_2() {
    }

    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
