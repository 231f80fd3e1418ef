package unnamed;

import android.support.v4.app.FragmentActivity;

/**
 * The support library's FragmentActivity, with its fragment manager under the name the activities
 * call.
 */
public class fi extends FragmentActivity {

    public Yd d() {
        return new Yd(getSupportFragmentManager());
    }
}
