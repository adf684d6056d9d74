package com.dorrobex.xinMap.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * A repeating timer whose action runs on the main thread.
 */
public class RxTimer {
    private Disposable disposable;

    public interface IRxNext {
        void doNext(long number);
    }

    /** Runs action after delay ms, then every period ms, until dispose(). */
    public void interval(long delay, long period, IRxNext action) {
        // Only the latest timer is held. Call dispose() before starting another, or the earlier
        // one keeps firing. doNext gets the tick count, starting at 0.
        disposable = Observable.interval(delay, period, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action::doNext);
    }

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }
}
