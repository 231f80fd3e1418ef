/*
 * Opens the store page for a package name, which defaults to PACKAGE, and then lets the inherited
 * DialogOkListener click handling run.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.melrelix.android.view.main.MainActivity;

/**
 * Opens the store page of the promoted app and closes its dialog.
 */
public class InstaFakePlayStoreListener extends DialogOkListener {

    public static final String PACKAGE = "com.melrelix.instafake";

    public final String packageName;

    public InstaFakePlayStoreListener(MainActivity activity, Dialog dialog) {
        this(activity, dialog, PACKAGE);
    }

    public InstaFakePlayStoreListener(MainActivity activity, Dialog dialog, String packageName) {
        super(activity, dialog);
        this.packageName = packageName;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openStorePage(activity, packageName);
        // The store request is sent first and the inherited click handling runs second, so the
        // dialog's own OK behaviour follows the redirect.
        super.onClick(view);
    }
}
