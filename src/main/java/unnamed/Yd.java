package unnamed;

import android.support.v4.app.FragmentManager;

/**
 * Wraps the support FragmentManager under the names the activities and fragments call.
 */
public class Yd {

    public final FragmentManager manager;

    public Yd(FragmentManager manager) {
        this.manager = manager;
    }

    /** Begins a transaction. */
    public le a() {
        return new le(manager.beginTransaction());
    }

    public Rd a(String tag) {
        return (Rd) manager.findFragmentByTag(tag);
    }
}
