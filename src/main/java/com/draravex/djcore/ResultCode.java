package com.draravex.djcore;

/**
 * Operation result code. Either success, error, or cancellation routines are possible here.
 */
public enum ResultCode {
    /**
     * Call succeeded.
     */
    SUCCESS,

    /**
     * Call failed. Caption or description may provide more info.
     */
    FAILED,

    /**
     * Call canceled by caller or core. Caption or description may provide more info.
     */
    CANCELED,
}
