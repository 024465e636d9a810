/*
 * Activation levels, stored by ordinal when ActivationInfo is parcelled, so the order of the
 * constants matters.
 */
package com.draravex.djmarket;

public enum ActivationType {
    NO_ACTIVATION,
    TRIAL,
    FULL,
}
