/*
 * Shows a long Snackbar on the activity's parentLayout that names the saved file's path through
 * the saved_to string.
 */
package unnamed;

import com.melrelix.android.R;
import com.melrelix.android.view.detail.DetailActivity;

import java.io.File;

/**
 * Says where the media was saved, or that it failed.
 */
public class DownloadResultConsumer extends ResultObserver<File> {

    public final DetailActivity activity;

    public DownloadResultConsumer(DetailActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onNext(File file) {
        AppUtils.showMessage(activity.parentLayout, activity, activity.getString(R.string.saved_to, file.getPath()));
    }
}
