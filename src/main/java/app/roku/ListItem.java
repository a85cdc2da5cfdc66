package app.roku;

/**
 * A row of ListItemAdapter: a title, a subtitle and the URI of its image.
 */
public interface ListItem {
    CharSequence getTitle();

    CharSequence getSubtitle();

    /**
     * A URI string for the row's image, not a loaded image.
     */
    String getImageUri();
}
