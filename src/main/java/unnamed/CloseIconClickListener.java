/*
 * Empties MainActivity's search field, so any text listeners on activityMainEt then see an empty
 * query.
 */
package unnamed;

import android.view.View;

import com.melrelix.android.view.main.MainActivity;

/**
 * Clears the search text, which brings back the cached users.
 */
public class CloseIconClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public CloseIconClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.activityMainEt.setText("");
    }
}
