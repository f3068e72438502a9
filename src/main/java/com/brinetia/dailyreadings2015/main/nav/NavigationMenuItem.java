/*
 * Contract for one navigation entry: its list id, icon, title, subtitle and the action it
 * triggers.
 */
package com.brinetia.dailyreadings2015.main.nav;

public interface NavigationMenuItem {

    long getListId();

    Integer getIconResource();

    String getNavTitle();

    MenuConstants getMenuAction();

    String getNavSubTitle();
}
