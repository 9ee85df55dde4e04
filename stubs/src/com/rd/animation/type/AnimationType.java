package com.rd.animation.type;

/**
 * Stand-in for PageIndicatorView's animation types (com.romandanylyk:pageindicatorview, not served
 * here); the app uses FILL.
 */
public enum AnimationType {
    /**
     * The library has more types.
     */
    NONE, FILL
}
