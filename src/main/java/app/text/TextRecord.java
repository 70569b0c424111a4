package app.text;

public class TextRecord {
    public String primary;
    public String secondary;
    public String tertiary;

    // The third and fifth arguments are accepted but not stored.
    public TextRecord(String primary, String secondary, String extra, String tertiary, String trailing) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
