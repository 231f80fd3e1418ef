/*
 * Clears both the in-memory and the saved session, then starts the login screen in a fresh task.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melrelix.android.view.login.LoginActivity;
import com.melrelix.android.view.main.fragments.SettingsFragment;

/**
 * Forgets the saved session and goes back to the login screen.
 */
public class LogoutClickListener implements View.OnClickListener {

    public final SettingsFragment fragment;

    public LogoutClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Activity activity = fragment.getActivity();
        InstagramApi.clearSession(activity);
        Intent intent = new Intent(activity, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity of the task before the login
        // screen starts, so Back cannot reach the logged-out screens; finish also ends the hosting
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
