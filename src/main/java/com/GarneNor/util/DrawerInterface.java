package com.GarneNor.util;

/**
 * Lets the drawer's adapter open or close its host's drawer and refresh its menu.
 */
public interface DrawerInterface {
    /**
     * Called by the drawer's adapter. The effect depends on the host's drawer.
     */
    void lock_unlock_Drawer();

    void updateMenu();
}
