/*
 * Base for UI observers. Subclasses supply onNext; onError shows a toast and then calls
 * onComplete, so a subclass's cleanup, such as hiding a progress bar, also runs after a failure.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.melrelix.android.R;

import io.reactivex.observers.DisposableObserver;

/**
 * Receives a request's answer on the UI thread. A failure says so and still ends the loading.
 */
public abstract class ResultObserver<T> extends DisposableObserver<T> {

    public final Context context;

    public ResultObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(context, R.string.error_occured, Toast.LENGTH_SHORT).show();
        onComplete();
    }

    /**
     * Empty by default; subclasses override it to end their loading state.
     */
    @Override
    public void onComplete() {
    }
}
