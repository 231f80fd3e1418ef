package unnamed;

import android.widget.Toast;

import com.melrelix.android.R;
import com.melrelix.android.view.detail.DetailActivity;

import java.io.File;

import io.reactivex.observers.DisposableObserver;

/**
 * Says where the media was saved, or that it failed.
 */
public class DownloadResultConsumer extends DisposableObserver<File> {

    public final DetailActivity activity;

    public DownloadResultConsumer(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(File file) {
        AppUtils.showMessage(activity.parentLayout, activity, activity.getString(R.string.saved_to, file.getPath()));
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(activity, R.string.error_occured, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
    }
}
