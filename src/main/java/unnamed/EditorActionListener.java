/*
 * Handles only the keyboard's search action. It replaces MainActivity's search timer with one that
 * runs SearchDebounceTask on the current text at once, then calls postDelayedAction.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.melrelix.android.view.main.MainActivity;

import java.util.Timer;

/**
 * The keyboard's search action searches at once, then the keyboard is hidden.
 */
public class EditorActionListener implements TextView.OnEditorActionListener {

    public final MainActivity activity;

    public EditorActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
        // A cancelled Timer cannot schedule again, so a new one is made. Cancelling also drops any
        // search still pending.
        activity.searchTimer.cancel();
        activity.searchTimer = new Timer();
        activity.searchTimer.schedule(new SearchDebounceTask(activity, activity.activityMainEt.getText()), 0);
        activity.postDelayedAction();
        // True consumes the action; other actions return false so they get default handling.
        return true;
    }
}
