package com.draravex.djmainscreen;

import androidx.annotation.NonNull;

import com.draravex.djcore.BinaryData;

/**
 * An action the core asks the platform to run: open a uri, dial, write a mail, share a file or
 * import one.
 */
public final class CoreIntent {

    public enum Action {
        VIEW,
        CALL,
        MAIL,
        SHARE,
        IMPORT
    }

    /**
     * Every field is non-null even when it is unused, so actions other than SHARE still carry a
     * BinaryData.
     */
    public CoreIntent(@NonNull Action action, @NonNull String uri, @NonNull BinaryData data) {
        this.action = action;
        this.uri = uri;
        this.data = data;
    }

    @NonNull
    public Action getAction() {
        return action;
    }

    @NonNull
    public String getUri() {
        return uri;
    }

    /**
     * The file to share; unused by the other actions.
     */
    @NonNull
    public BinaryData getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CoreIntent{action=" + action + ",uri=" + uri + ",data=" + data + "}";
    }

    @NonNull
    final Action action;
    @NonNull
    final String uri;
    @NonNull
    final BinaryData data;
}
