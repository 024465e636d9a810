/*
 * Adds the first two arguments and multiplies by the third; for example (2, 3, 4) gives 20, and
 * int overflow wraps silently.
 */
package ru.telvolin.analytics.sdk;

public final class HashUtil {
    public static int multiplySum(int i, int i2, int i3) {
        return (i + i2) * i3;
    }
}
