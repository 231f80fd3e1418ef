package unnamed;

import android.support.v4.app.FragmentTransaction;

/**
 * Wraps the support FragmentTransaction under the names the activities and fragments call.
 */
public class le {

    public final FragmentTransaction transaction;

    public le(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Adds the fragment to the container under the tag. */
    public le a(int containerId, Rd fragment, String tag) {
        transaction.add(containerId, fragment, tag);
        return this;
    }

    /** Adds the transaction to the back stack. */
    public le a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** Replaces whatever the container holds with the fragment. */
    public le b(int containerId, Rd fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    /** Commits the transaction. */
    public int a() {
        return transaction.commit();
    }
}
