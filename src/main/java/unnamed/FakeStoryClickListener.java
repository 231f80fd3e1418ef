/*
 * On click, asks MainActivity to show the dialog that promotes another app on the store.
 */
package unnamed;

import android.view.View;

import com.melrelix.android.view.main.MainActivity;

/**
 * Shows the dialog that promotes the fake stories app.
 */
public class FakeStoryClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public FakeStoryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showFakeStoryDialog();
    }
}
