// Stand-in for the crash reporting kit: it reports nothing.
package com.crashlytics.android;

/**
 * Has no members, whereas the real kit class offers static logging calls.
 */
public class Crashlytics {
}
