package com.GarneNor.util;

/**
 * Implemented by a fragment that handles the back press itself; its host calls doBack.
 */
public interface OnBackPressedListener {
    /**
     * Called by the host instead of its own back handling.
     */
    void doBack();
}
