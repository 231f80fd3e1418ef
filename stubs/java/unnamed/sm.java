// Stand-in for the in-app billing client. There is no store behind it: every purchase flow ends
// unpaid with the user-cancelled code 1. Only a test's own call of completePurchase reports a
// bought item.
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class sm {

    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ITEM_NOT_OWNED = 8;

    public interface ConnectionListener {
        void onSetupFinished(int responseCode);

        void onDisconnected();
    }

    public interface ConsumeListener {
        void onConsumed(int responseCode, String token);
    }

    public static class Builder {
        public Gm listener;

        /** Sets the purchases-updated listener. */
        public Builder a(Gm listener) {
            this.listener = listener;
            return this;
        }

        /** Builds the client. */
        public sm a() {
            return new sm(listener);
        }
    }

    public static Builder a(Context context) {
        return new Builder();
    }

    public final Gm listener;
    public final Set<String> owned = new HashSet<>();

    public sm(Gm listener) {
        this.listener = listener;
    }

    /** Connects. */
    public void a(ConnectionListener connectionListener) {
        // Reports OK at once on the calling thread, whereas the billing library finishes setup
        // later; onDisconnected is never called here.
        connectionListener.onSetupFinished(OK);
    }

    /** Starts the purchase flow; with no store behind it, the user cancels. */
    public int launchPurchase(Activity activity, String sku) {
        listener.a(USER_CANCELED, null);
        return USER_CANCELED;
    }

    /** For tests only: reports the item as bought. */
    public void completePurchase(String sku) {
        String token = UUID.randomUUID().toString();
        owned.add(token);
        listener.a(OK, Collections.singletonList(new Fm(sku, token)));
    }

    /** Consumes an owned purchase. */
    public void a(String token, ConsumeListener consumeListener) {
        consumeListener.onConsumed(owned.remove(token) ? OK : ITEM_NOT_OWNED, token);
    }
}
