/*
 * Callbacks for returning to the home screen or the previous screen.
 */
package com.GarneNor.util;

public interface BackManageInterface {
    void go_Home();

    void go_back();
}
