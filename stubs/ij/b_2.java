// Renamed RxJava interface: stands for io.reactivex.disposables.Disposable, delegating to the one it wraps.
package ij;

import io.reactivex.disposables.Disposable;

public final class b_2 implements Disposable {
    private final Disposable disposable;

    public b_2(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void dispose() {
        disposable.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposable.isDisposed();
    }
}
