/*
 * Holds the fixed id, title, icon resource and action for one navigation entry, as an immutable
 * NavigationMenuItem. It never has a subtitle.
 */
package com.brinetia.dailyreadings2015.main.nav;

public class MainMenuItem implements NavigationMenuItem {

    private final long listId;
    private final String title;
    private final Integer iconResource;
    private final MenuConstants menuAction;

    public MainMenuItem(long listId, String title, Integer iconResource, MenuConstants menuAction) {
        this.listId = listId;
        this.title = title;
        this.iconResource = iconResource;
        this.menuAction = menuAction;
    }

    @Override
    public long getListId() {
        return listId;
    }

    @Override
    public Integer getIconResource() {
        return iconResource;
    }

    @Override
    public String getNavTitle() {
        return title;
    }

    @Override
    public MenuConstants getMenuAction() {
        return menuAction;
    }

    @Override
    public String getNavSubTitle() {
        // Always null, so the adapter leaves the subtitle view unset.
        return null;
    }
}
