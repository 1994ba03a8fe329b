// Renamed RxJava class: stands for io.reactivex.schedulers.Schedulers (a is io).
package uj;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a_2 {
    private a_2() {
    }

    public static Scheduler a() {
        return Schedulers.io();
    }
}
