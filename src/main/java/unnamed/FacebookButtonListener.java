/*
 * A LoginButtonListener bound to the login screen's web login button; it adds nothing to its
 * parent's click handling.
 */
package unnamed;

import com.melrelix.android.view.login.LoginActivity;
import com.melrelix.android.view.login.LoginActivity_ViewBinding;

/**
 * Hands a click on the web login button to LoginActivity.onViewClicked.
 */
public class FacebookButtonListener extends LoginButtonListener {

    public FacebookButtonListener(LoginActivity_ViewBinding binding, LoginActivity target) {
        super(binding, target);
    }
}
