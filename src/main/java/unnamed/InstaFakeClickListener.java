/*
 * A click handler that only delegates to the activity, which owns and shows the dialog; it keeps
 * no state besides that activity.
 */
package unnamed;

import android.view.View;

import com.melrelix.android.view.main.MainActivity;

/**
 * Shows the dialog that promotes the fake posts app.
 */
public class InstaFakeClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public InstaFakeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showInstaFakeDialog();
    }
}
