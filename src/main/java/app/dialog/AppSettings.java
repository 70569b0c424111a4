/*
 * Holds mutable static defaults for text size, note visibility and chapter count.
 */
package app.dialog;

public class AppSettings {
    public static float textSize = 18;

    public static boolean notesHidden = false;

    public static int chapterCount = 1;
}
