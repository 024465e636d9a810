/*
 * Holds a byte array and the count of its leading bytes that are to be written.
 */
package com.draravex.notifications;

public class AudioBuffer {
    public final byte[] data;
    public final int length;

    public AudioBuffer(int len) {
        this.data = new byte[len];
        this.length = len;
    }

    public AudioBuffer(byte[] data, int length) {
        this.data = data;
        this.length = length;
    }
}
