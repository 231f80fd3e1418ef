/*
 * A RequestSource that saves a MediaItem into the public Downloads folder. mediaUrl picks the
 * video URL for videos and the image URL otherwise, and fileName builds a name that does not
 * repeat.
 */
package unnamed;

import android.os.Environment;

import com.melrelix.android.view.detail.DetailActivity;

import java.io.File;

/**
 * Fetches the media (the video of a video) into the device's Downloads folder.
 */
public class DownloadFileTask extends RequestSource<File> {

    public final DetailActivity activity;
    public final MediaItem item;

    public DownloadFileTask(DetailActivity activity, MediaItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public File request() throws Exception {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // mkdirs returns false when the folder already exists; the result is not needed.
        folder.mkdirs();
        return InstagramApi.download(mediaUrl(item), new File(folder, fileName(item)));
    }

    public static String mediaUrl(MediaItem item) {
        return item.isVideo() ? item.getVideoUrl() : item.getImageUrl();
    }

    /** The name of the URL's last path part, made unique by the time. */
    public static String fileName(MediaItem item) {
        // Example for .../p/photo.jpg?x=1 at time 123: the query is cut off, leaving
        // .../p/photo.jpg, and its last part gives 123_photo.jpg. A URL without '/' keeps its
        // whole path.
        String path = mediaUrl(item).split("\\?")[0];
        return System.currentTimeMillis() + "_" + path.substring(path.lastIndexOf('/') + 1);
    }
}
