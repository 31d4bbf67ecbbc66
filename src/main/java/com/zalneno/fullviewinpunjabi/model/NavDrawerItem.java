package com.zalneno.fullviewinpunjabi.model;

/**
 * One drawer entry: its title, its icon (a drawable id) and an optional counter.
 */
public class NavDrawerItem {
    private String title;
    private int icon;
    private String count = "0";
    private boolean isCounterVisible = false;

    public NavDrawerItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public String getCount() {
        return count;
    }

    public boolean getCounterVisibility() {
        return isCounterVisible;
    }
}
