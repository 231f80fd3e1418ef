/*
 * Passes the clicked view itself to target.onViewClicked, so one handler method serves every
 * button and tells them apart by the view. Subclasses reuse this behaviour unchanged.
 */
package unnamed;

import android.view.View;

import com.melrelix.android.view.login.LoginActivity;
import com.melrelix.android.view.login.LoginActivity_ViewBinding;

/**
 * Hands a click on the login button to LoginActivity.onViewClicked.
 */
public class LoginButtonListener implements View.OnClickListener {

    public final LoginActivity_ViewBinding binding;
    public final LoginActivity target;

    public LoginButtonListener(LoginActivity_ViewBinding binding, LoginActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onViewClicked(view);
    }
}
