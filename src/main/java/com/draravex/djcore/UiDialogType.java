package com.draravex.djcore;

/**
 * Dialog box intent.
 */
public enum UiDialogType {
    /**
     * No dialog box requested.
     */
    NONE,

    /**
     * Inform user about markets update availability and propose to update them.
     */
    MARKET_UPDATES_AVAILABLE,

    /**
     * Inform user no local maps available and propose to buy some.
     */
    MARKET_NO_LOCAL_MAPS,

    /**
     * Inform user about unable to import WP.
     */
    WP_IMPORT_ERROR,

    /**
     * Confirm user about replacing existing home WP.
     */
    WP_REPLACE_HOME,

    /**
     * Confirm user about replacing existing work WP.
     */
    WP_REPLACE_WORK,

    /**
     * No license.
     */
    NO_LICENSE,
}
