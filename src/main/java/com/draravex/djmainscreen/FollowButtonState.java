package com.draravex.djmainscreen;

/**
 * What the follow button shows; NO_FOLLOW while the view does not follow the position.
 */
public enum FollowButtonState {

    /**
     * The only constant, so every FollowerState holds this value.
     */
    NO_FOLLOW

}
