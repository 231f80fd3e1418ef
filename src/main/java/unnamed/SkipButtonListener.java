/*
 * Forwards clicks exactly as LoginButtonListener does, under a type of its own for the skip
 * button.
 */
package unnamed;

import com.melrelix.android.view.login.LoginActivity;
import com.melrelix.android.view.login.LoginActivity_ViewBinding;

/**
 * Hands a click on the skip button to LoginActivity.onViewClicked.
 */
public class SkipButtonListener extends LoginButtonListener {

    public SkipButtonListener(LoginActivity_ViewBinding binding, LoginActivity target) {
        super(binding, target);
    }
}
