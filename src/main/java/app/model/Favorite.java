package app.model;

public class Favorite {
    public int verseId;
    public int verseNumber;
    public int chapterNumber;
    public int color;
    public int chapterId;
    public String text;
    public String note;
    public String bookName;
    public String normalizedText;
    public int bookId;
    public int bookNumber;
    public boolean favorite;

    /**
     * Argument order differs from field order: chapterNumber follows chapterId, and favorite comes
     * before bookNumber and bookId.
     */
    public Favorite(int verseId, int verseNumber, int color, int chapterId, int chapterNumber, String text,
                    String note, String bookName, String normalizedText, int favorite, int bookNumber, int bookId) {
        this.verseId = verseId;
        this.verseNumber = verseNumber;
        this.color = color;
        this.chapterId = chapterId;
        this.chapterNumber = chapterNumber;
        this.text = text;
        this.note = note;
        this.bookName = bookName;
        this.normalizedText = normalizedText;
        // Only exactly 1 means favorite; 0, 2 or -1 all give false.
        this.favorite = favorite == 1;
        this.bookNumber = bookNumber;
        this.bookId = bookId;
    }
}
