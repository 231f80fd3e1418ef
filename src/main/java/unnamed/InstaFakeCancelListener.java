/*
 * The cancel button of a promotion dialog; it only dismisses the dialog through DialogOkListener.
 */
package unnamed;

import android.app.Dialog;

import com.melrelix.android.view.main.MainActivity;

/**
 * Closes the promotion dialog.
 */
public class InstaFakeCancelListener extends DialogOkListener {

    public InstaFakeCancelListener(MainActivity activity, Dialog dialog) {
        super(activity, dialog);
    }
}
