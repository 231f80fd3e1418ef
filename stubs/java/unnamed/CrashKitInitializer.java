// Stand-in for the crash reporting SDK's start-up call: it only keeps the kit it was given.
package unnamed;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public final class CrashKitInitializer {

    public static Crashlytics kit;

    public static void init(Context context, Crashlytics crashlytics) {
        kit = crashlytics;
    }
}
