// Renamed RxJava class: stands for io.reactivex.Observable (c create, i subscribeOn, d observeOn, f subscribe), delegating to it.
package fj;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

public final class b_2<T> extends Observable<T> {
    private final Observable<T> source;

    private b_2(Observable<T> source) {
        this.source = source;
    }

    public static <T> b_2<T> c(Consumer<c_2<T>> source) {
        return new b_2<>(Observable.<T>create(emitter -> source.accept(new c_2<>(emitter))));
    }

    public b_2<T> i(Scheduler scheduler) {
        return new b_2<>(subscribeOn(scheduler));
    }

    public b_2<T> d(Scheduler scheduler) {
        return new b_2<>(observeOn(scheduler));
    }

    /** Generic in the item type so that a typed consumer fits a source created from an untyped emitter. */
    @SuppressWarnings("unchecked")
    public <R> ij.b_2 f(Consumer<? super R> onNext, Consumer<? super Throwable> onError) {
        return new ij.b_2(subscribe((Consumer<? super T>) onNext, onError));
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
