package com.GarneNor.util;

/**
 * Lets a fragment or adapter show or hide its host's progress loader.
 */
public interface ProgressInterface {
    // visibility is View.VISIBLE or View.GONE
    void show_dismiss_ProgressLoader(int visibility);
}
