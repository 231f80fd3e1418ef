package unnamed;

import android.view.View;

import com.melrelix.android.view.detail.DetailActivity;

import java.io.File;

/**
 * Shares the fetched media file.
 */
public class ShareVideoConsumer extends ResultObserver<File> {

    public final DetailActivity activity;

    public ShareVideoConsumer(DetailActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onNext(File file) {
        activity.shareFile(activity.mediaItem.isVideo() ? "video/*" : "image/*", file);
    }

    @Override
    public void onComplete() {
        activity.progressBar.setVisibility(View.GONE);
    }
}
