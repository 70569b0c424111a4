package app.model;

public class Favorite {
    public int bookNumber;
    public int chapter;
    public int position;
    public int verseStart;
    public int verseEnd;
    public String text;
    public String reference;
    public String color;
    public String note;
    public int version;
    public int lastModified;
    public boolean highlighted;

    /**
     * Argument order differs from field order: position follows verseEnd, and highlighted comes
     * before lastModified and version.
     */
    public Favorite(int bookNumber, int chapter, int verseStart, int verseEnd, int position, String text,
                    String reference, String color, String note, int highlighted, int lastModified, int version) {
        this.bookNumber = bookNumber;
        this.chapter = chapter;
        this.verseStart = verseStart;
        this.verseEnd = verseEnd;
        this.position = position;
        this.text = text;
        this.reference = reference;
        this.color = color;
        this.note = note;
        // Only exactly 1 means highlighted; 0, 2 or -1 all give false.
        this.highlighted = highlighted == 1;
        this.lastModified = lastModified;
        this.version = version;
    }
}
