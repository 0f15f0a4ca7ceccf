package com.GarneNor.data.models.common;

/**
 * One side-menu entry: its title, the string resource that identifies it, and its page path.
 */
public class DrawerItems {

    private String title;
    /**
     * This is a resource id, so its value can change between builds and should not be persisted.
     */
    private int res;
    private String path;

    public DrawerItems(String title, int res, String path) {
        this.title = title;
        this.res = res;
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
