/*
 * Three gauge levels whose ordinals run WHITE, YELLOW, RED.
 */
package com.draravex.djcore;

public enum GaugeLevel {
    WHITE,
    YELLOW,
    RED
}
