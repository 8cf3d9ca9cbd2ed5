package com.briritor.listeners;

/**
 * Side-menu row taps. The id is the row's icon drawable id, which doubles as the menu id.
 */
public interface SideMenu {
    void onItemClick(int id);
}
