/*
 * Exercises DetailActivity with a sample video whose picture and clip come from the test service.
 * It covers the player becoming ready, the permission-gated download into the public Downloads
 * folder, and reposting the fetched file through the file provider. It also covers the image-only,
 * broken-item and offline paths.
 */
package com.melrelix.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.*;
import android.os.Environment;
import android.view.View;
import android.widget.VideoView;

import com.melrelix.android.view.detail.DetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import unnamed.*;

public class DetailTest extends AppTest {

    static DetailActivity open(MediaItem item) {
        return start(DetailActivity.class, new Intent().putExtra("dataObject", item));
    }

    /**
     * An item with is_video true and both URLs makes the detail screen show the player; a download
     * then targets clip.mp4.
     */
    static MediaItem video() throws Exception {
        return new MediaItem(new JSONObject().put("is_video", true)
                .put("display_url", service.baseUrl() + "/media/red.png").put("video_url", service.baseUrl() + "/media/clip.mp4"));
    }

    static File[] downloads() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        // listFiles returns null when the folder is missing; mapping that to an empty array keeps
        // the length checks working.
        return files == null ? new File[0] : files;
    }

    @Test
    public void aGrantedDownloadSavesTheVideoAndSaysWhere() throws Exception {
        DetailActivity activity = open(video());
        VideoView player = activity.findViewById(R.id.detailVideo);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        // Calling the VideoView's registered prepared listener directly marks playback as ready;
        // null is enough since the listener ignores the player.
        shadowOf(player).getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        activity.downloadButton.performClick();
        // 192 is the request code of the download button; the repost button uses 193.
        assertEquals(192, shadowOf(activity).getLastRequestedPermission().requestCode);
        // A denied result and an empty result must both count as failure: the error toast shows
        // and, after a short wait, nothing has been written.
        activity.onRequestPermissionsResult(192, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        activity.onRequestPermissionsResult(192, new String[0], new int[0]);
        assertEquals(string(R.string.error_occured), toast());
        Thread.sleep(200);
        assertEquals(0, downloads().length);

        // With the permission already held, the click downloads at once, without another
        // permission result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.downloadButton.performClick();
        await(() -> downloads().length == 1);
        File saved = downloads()[0];
        assertTrue(saved.getName().endsWith("clip.mp4"));
        // The saved file keeps the clip's name and its 48 bytes, the size of the sample clip.
        assertEquals(48, saved.length());
    }

    @Test
    public void repostSharesTheFetchedFileWithInstagramThroughTheProvider() throws Exception {
        DetailActivity activity = open(video());
        activity.repostButton.performClick();
        assertEquals(193, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(193, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        // The progress bar going away marks the fetch as done; the next started intent then
        // carries the share intent in EXTRA_INTENT.
        await(() -> activity.progressBar.getVisibility() == View.GONE);
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.instagram.android", share.getPackage());
        assertEquals("video/*", share.getType());
        // The read-grant flag lets the receiving app open the provider URI; reading it back
        // through the content resolver must give the same bytes as videoFile.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.melrelix.android.provider", uri.getAuthority());
        byte[] shared = activity.getContentResolver().openInputStream(uri).readAllBytes();
        assertArrayEquals(Files.readAllBytes(activity.videoFile.toPath()), shared);
        assertEquals(48, shared.length);
    }

    @Test
    public void anImageShowsAloneABadItemEndsAndOfflineTheNoticeShows() throws Exception {
        // An item built from a single URL is an image, so the VideoView stays hidden, and back
        // finishes the screen.
        DetailActivity image = open(new MediaItem(service.baseUrl() + "/media/red.png"));
        assertEquals(View.GONE, image.findViewById(R.id.detailVideo).getVisibility());
        image.findViewById(R.id.backButton).performClick();
        assertTrue(image.isFinishing());

        MediaItem broken = video();
        // With the video URL cleared, opening the item finishes the activity at once and shows the
        // error toast.
        broken.video = null;
        assertTrue(open(broken).isFinishing());
        assertEquals(string(R.string.error_occured), toast());
        // Offline, opening a valid item still shows the app-wide notice held in AppUtils.notice.
        offline();
        open(video());
        assertTrue(AppUtils.notice.isShown());
    }
}
