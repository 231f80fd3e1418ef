/*
 * Turns a blocking request into an RxJava source: subscribe runs request on the subscribing
 * thread, emits its single result and then completes.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits the one answer of a request made on the subscribing thread, or its failure.
 */
public abstract class RequestSource<T> implements ObservableOnSubscribe<T> {

    public abstract T request() throws Exception;

    @Override
    public void subscribe(ObservableEmitter<T> emitter) {
        try {
            emitter.onNext(request());
            emitter.onComplete();
        } catch (Exception e) {
            // tryOnError does not pass an error to RxJava's global handler when the emitter has
            // already been disposed.
            emitter.tryOnError(e);
        }
    }
}
