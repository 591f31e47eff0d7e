package com.QUADARIA.Fast.Aadha.models;

/**
 * One drawer item: its title and icon resource id.
 */
public class Navigation {
    /**
     * Immutable. NavigationAdapter picks each row's action by list position, not by these values.
     */
    private final String title;
    private final int icon;

    public Navigation(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
