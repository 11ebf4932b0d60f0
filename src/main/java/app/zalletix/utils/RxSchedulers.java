/*
 * Supplies a Transformer for compose() that subscribes on RxJava's io scheduler and delivers
 * results on the Android main thread.
 */
package app.zalletix.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class RxSchedulers {
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
