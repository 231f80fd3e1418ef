/*
 * Opens DetailActivity for a single picture URL by wrapping it in a MediaItem under the dataObject
 * extra, the same key FeedPostAdapter uses for posts.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melrelix.android.view.detail.DetailActivity;

/**
 * Opens the picture in DetailActivity.
 */
public class ImageClickListener implements View.OnClickListener {

    public final Activity activity;
    public final String url;

    public ImageClickListener(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, DetailActivity.class).putExtra("dataObject", new MediaItem(url)));
    }
}
