/*
 * Forwards clicks exactly as LoginButtonListener does; the class only gives this icon a listener
 * type of its own.
 */
package unnamed;

import com.melrelix.android.view.login.LoginActivity;
import com.melrelix.android.view.login.LoginActivity_ViewBinding;

/**
 * Hands a click on the show-password icon to LoginActivity.onViewClicked.
 */
public class ShowPasswordListener extends LoginButtonListener {

    public ShowPasswordListener(LoginActivity_ViewBinding binding, LoginActivity target) {
        super(binding, target);
    }
}
