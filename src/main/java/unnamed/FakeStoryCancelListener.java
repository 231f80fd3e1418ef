/*
 * The promotion dialog's cancel button; it only dismisses the dialog through DialogOkListener.
 */
package unnamed;

import android.app.Dialog;

import com.melrelix.android.view.main.MainActivity;

/**
 * Closes the promotion dialog.
 */
public class FakeStoryCancelListener extends DialogOkListener {

    public FakeStoryCancelListener(MainActivity activity, Dialog dialog) {
        super(activity, dialog);
    }
}
