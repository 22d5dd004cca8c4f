/*
 * Plain data for one menu row, with no logic; callers read and write the public fields directly.
 */
package app.client.core.model;

/**
 * A list row: an area header when isArea is set, otherwise an entry with an icon.
 */
public class MenuItem {
    public String title;
    public boolean isArea;
    public boolean askVisible;
    public int iconResId;
    public String subtitle;
}
