/*
 * Adds nothing beyond the package name it passes to InstaFakePlayStoreListener, which does the
 * store opening and dialog closing.
 */
package unnamed;

import android.app.Dialog;

import com.melrelix.android.view.main.MainActivity;

/**
 * Opens the store page of the promoted story app and closes its dialog.
 */
public class FakeStoryPlayStoreListener extends InstaFakePlayStoreListener {

    public static final String PACKAGE = "com.melrelix.fakestory";

    public FakeStoryPlayStoreListener(MainActivity activity, Dialog dialog) {
        super(activity, dialog, PACKAGE);
    }
}
