/*
 * Wraps a chapter number in one public int field.
 */
package app.model;

public class Chapter {
    public int number;
    public Chapter(int number, int id, int bookId) {
        this.number = number;
    }
}
