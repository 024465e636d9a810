/*
 * Returns (hash of text + multiplierOne) × multiplierTwo, wrapping on int overflow.
 */
package ru.telvolin.analytics.sdk;

public final class HashUtils2 {
    public static int computeHash(String text, int multiplierOne, int multiplierTwo) {
        return (text.hashCode() + multiplierOne) * multiplierTwo;
    }
}
