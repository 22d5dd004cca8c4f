/*
 * A hashtag category with its title, icon and tag list, plus the tag type that pairs each text
 * with a rank.
 */
package app.client.core.model;

import java.io.Serializable;
import java.util.List;

/**
 * A hashtag category and its ranked tags; serializable, since it travels in an Intent.
 */
public class TagItem implements Serializable {
    public String title;
    public List<HashTag> hashTags;
    public int iconResId;

    /**
     * This is also Serializable because serializing a TagItem writes its HashTag list too, and
     * that would fail on an element that is not serializable.
     */
    public static class HashTag implements Serializable {
        public String text;
        public int rank;

        public HashTag(String text, int rank) {
            this.text = text;
            this.rank = rank;
        }
    }
}
