/*
 * Dismisses its dialog on click. The subclasses reuse it as the cancel button of MainActivity's
 * promotion dialogs.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog whose button was clicked.
 */
public class DialogOkListener implements View.OnClickListener {

    public final Activity activity;
    public final Dialog dialog;

    public DialogOkListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
