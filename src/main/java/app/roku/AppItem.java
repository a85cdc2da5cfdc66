/*
 * Holds one app entry, filled in through setters, and presents it as a ListItem: name as title,
 * version as subtitle, and icon URL as image.
 */
package app.roku;

/**
 * One channel app installed on a Roku device, as listed by /query/apps.
 */
public class AppItem implements ListItem {
    /**
     * Read only through getId, and not part of what the list row shows.
     */
    private String id;
    private String name;
    private String type;
    private String version;
    private String iconUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public CharSequence getTitle() {
        return name;
    }

    @Override
    public CharSequence getSubtitle() {
        return version;
    }

    @Override
    public String getImageUri() {
        return iconUrl;
    }
}
