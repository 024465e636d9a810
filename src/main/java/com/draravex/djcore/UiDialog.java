package com.draravex.djcore;

/**
 * Dialog box descriptor. Includes intent and localized message.
 */
public final class UiDialog {
    /**
     * Dialog box intent.
     */
    /*package*/ final UiDialogType type;

    /**
     * Localized dialog box message.
     */
    /*package*/ final String message;

    /**
     * No equals or hashCode is defined, so two dialogs with the same type and message compare by
     * identity. Unlike Result, this class is not Parcelable.
     */
    public UiDialog(/*in*/ UiDialogType type,
                    /*in*/ String message) {
        this.type = type;
        this.message = message;
    }

    /**
     * Dialog box intent.
     */
    public UiDialogType getType() {
        return type;
    }

    /**
     * Localized dialog box message.
     */
    public String getMessage() {
        return message;
    }

    @Override
        public String toString() {
        return "UiDialog{" +
                "type=" + type +
                "," + "message=" + message +
                "}";
    }
}
