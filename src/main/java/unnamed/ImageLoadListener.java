/*
 * A Glide listener that, when a load fails, posts the retry Runnable on the handler after RETRY_MS
 * (2000 ms), unless the activity is finishing. Successful loads pass through untouched.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * A failed picture load is tried again after RETRY_MS, while the activity is open.
 */
public class ImageLoadListener implements RequestListener<Drawable> {

    public static final long RETRY_MS = 2000;

    public final Activity activity;
    public final Handler handler;
    public final Runnable retry;

    public ImageLoadListener(Activity activity, Handler handler, Runnable retry) {
        this.activity = activity;
        this.handler = handler;
        this.retry = retry;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Skipping the retry while finishing avoids reloading into a closing screen. Each failure
        // schedules exactly one retry.
        if (!activity.isFinishing()) handler.postDelayed(retry, RETRY_MS);
        // Returning false lets Glide continue its normal failure handling, such as showing an
        // error placeholder.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
