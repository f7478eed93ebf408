package com.soltetra.common;

/**
 * The app's video settings.
 */
public class ConfigEntity {

    /** Non-zero: the local preview is drawn as an overlay (push buffers). */
    public int videoOverlay;
}
