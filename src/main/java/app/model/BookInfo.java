/*
 * Pairs a book number with its name as two public fields.
 */
package app.model;

public class BookInfo {
    public int number;
    public String name;
    public BookInfo(int number, int pos, String name) {
        this.number = number;
        this.name = name;
    }
}
