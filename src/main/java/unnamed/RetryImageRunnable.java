/*
 * Captures everything one activity.loadImage call needs, so each run repeats exactly that call
 * with the same context, view and URL. It keeps the activity and the view referenced for as long
 * as it exists.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.melrelix.android.view.user.UserDetailActivity;

/**
 * Loads the picture again.
 */
public class RetryImageRunnable implements Runnable {

    public final UserDetailActivity activity;
    public final Context context;
    public final ImageView image;
    public final String url;

    public RetryImageRunnable(UserDetailActivity activity, Context context, ImageView image, String url) {
        this.activity = activity;
        this.context = context;
        this.image = image;
        this.url = url;
    }

    @Override
    public void run() {
        activity.loadImage(context, image, url);
    }
}
