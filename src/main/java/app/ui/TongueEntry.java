/*
 * Holds one list row's text, which the adapters display and match against the tongue column.
 */
package app.ui;

public class TongueEntry {
    public String text;

    public TongueEntry(String title) {
        this.text = title;
    }
}
