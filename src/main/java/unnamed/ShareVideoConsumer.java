package unnamed;

import android.view.View;
import android.widget.Toast;

import com.melrelix.android.R;
import com.melrelix.android.view.detail.DetailActivity;

import java.io.File;

import io.reactivex.observers.DisposableObserver;

/**
 * Shares the fetched media file.
 */
public class ShareVideoConsumer extends DisposableObserver<File> {

    public final DetailActivity activity;

    public ShareVideoConsumer(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(File file) {
        activity.shareFile(activity.mediaItem.isVideo() ? "video/*" : "image/*", file);
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(activity, R.string.error_occured, Toast.LENGTH_SHORT).show();
        onComplete();
    }

    @Override
    public void onComplete() {
        activity.progressBar.setVisibility(View.GONE);
    }
}
