package com.draravex.djmainscreen;

import androidx.annotation.NonNull;

/**
 * Follow state of a map view, as reported by its service.
 */
public final class FollowerState {

    /**
     * As FollowButtonState has only NO_FOLLOW, every instance reports that value.
     */
    public FollowerState(@NonNull FollowButtonState followButtonState) {
        this.followButtonState = followButtonState;
    }

    @NonNull
    public FollowButtonState getFollowButtonState() {
        return followButtonState;
    }

    @Override
    public String toString() {
        return "FollowerState{followButtonState=" + followButtonState + "}";
    }

    @NonNull
    final FollowButtonState followButtonState;
}
