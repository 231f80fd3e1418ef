/*
 * Hides DetailActivity's progress bar once MediaPlayer reports the video prepared. It ignores the
 * player argument, which is why the detail test can pass null.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.melrelix.android.view.detail.DetailActivity;

/**
 * Hides the progress bar once the video can play.
 */
public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final DetailActivity activity;

    public VideoPreparedListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        activity.progressBar.setVisibility(View.GONE);
    }
}
