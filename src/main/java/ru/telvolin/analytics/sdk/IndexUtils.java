/*
 * Decrements a nonzero int, e.g. 5 to 4; zero throws NullPointerException.
 */
package ru.telvolin.analytics.sdk;

public final class IndexUtils {
    public static int decrementChecked(int i) {
        if (i != 0) {
            return i - 1;
        }
        throw null;
    }
}
