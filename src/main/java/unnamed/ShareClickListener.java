/*
 * Reuses DownloadClickListener's flow with its own request code. When permitted, it calls
 * downloadVideo on the activity's current media item.
 */
package unnamed;

import com.melrelix.android.view.detail.DetailActivity;

/**
 * Reposts the media through the share chooser, asking for the storage permission first.
 */
public class ShareClickListener extends DownloadClickListener {

    public ShareClickListener(DetailActivity activity) {
        super(activity);
    }

    @Override
    public int requestCode() {
        return activity.shareRequestCode;
    }

    @Override
    public void act() {
        activity.downloadVideo(activity.mediaItem);
    }
}
