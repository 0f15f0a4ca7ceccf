package com.GarneNor.util;

/**
 * Lets a fragment select an item of its host's bottom menu.
 */
public interface BottomNavigationInterface {
    /**
     * Called by fragments. The host maps position to its own menu item.
     */
    void setBottomMenuSelection(int position);
}
