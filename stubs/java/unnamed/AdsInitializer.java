// Stand-in for the ads SDK's start-up call: it only records the app id it was given.
package unnamed;

import android.content.Context;

public final class AdsInitializer {

    public static String appId;

    public static void initialize(Context context, String id) {
        appId = id;
    }
}
