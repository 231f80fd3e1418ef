/*
 * Downloads the item's video or image into the activity's cache directory, under
 * DownloadFileTask's file name for that item. The resulting file is recorded on the activity so a
 * later share can find it.
 */
package unnamed;

import com.melrelix.android.view.detail.DetailActivity;

import java.io.File;

/**
 * Fetches the media into the app's cache, where the file provider can share it.
 */
public class VideoDownloadTask extends RequestSource<File> {

    public final DetailActivity activity;
    public final MediaItem item;

    public VideoDownloadTask(DetailActivity activity, MediaItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public File request() throws Exception {
        File file = InstagramApi.download(DownloadFileTask.mediaUrl(item),
                new File(activity.getCacheDir(), DownloadFileTask.fileName(item)));
        // Which activity field is set depends on isVideo; the repost test reads videoFile after
        // this has run.
        if (item.isVideo()) activity.videoFile = file;
        else activity.imageFile = file;
        return file;
    }
}
