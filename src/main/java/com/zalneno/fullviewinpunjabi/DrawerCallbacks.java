package com.zalneno.fullviewinpunjabi;

/**
 * Told of a tap on a drawer row, with the row's position (0 is the header image).
 */
public interface DrawerCallbacks {
    void onNavigationDrawerItemSelected(int position);
}
