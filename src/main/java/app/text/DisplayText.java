/*
 * Supplies text by list position and id, and reports whether it is read-only.
 */
package app.text;

public interface DisplayText {
    String getText(int position, long id);

    boolean isReadOnly();
}
