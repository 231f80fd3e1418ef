/*
 * On click, downloads the current media if the storage write permission is already granted.
 * Otherwise it asks for the permission using the activity's downloadRequestCode, so the activity
 * can match the permission result to this request.
 */
package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.melrelix.android.view.detail.DetailActivity;

/**
 * Saves the media to the device's storage, asking for the storage permission first.
 */
public class DownloadClickListener implements View.OnClickListener {

    public final DetailActivity activity;

    public DownloadClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Without the permission, this click does not download anything; it only starts the
        // permission request.
        if (hasStoragePermission()) act();
        else ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode());
    }

    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public int requestCode() {
        return activity.downloadRequestCode;
    }

    public void act() {
        activity.downloadFile(activity.mediaItem);
    }
}
