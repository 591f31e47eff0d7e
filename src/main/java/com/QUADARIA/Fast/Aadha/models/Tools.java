/*
 * Mutable holder pairing an int icon value with a title string, both read and changed through
 * getters and setters.
 */
package com.QUADARIA.Fast.Aadha.models;

public class Tools {
    int Icon;
    String Title;

    public Tools(int icon, String title) {
        Icon = icon;
        Title = title;
    }

    public int getIcon() {
        return Icon;
    }

    public void setIcon(int icon) {
        Icon = icon;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
