/*
 * DisplayText that returns one fixed string for every position and id, and reports itself as not
 * read-only.
 */
package app.text;

public class FixedDisplayText implements DisplayText {
    public final String text;

    public FixedDisplayText(String text) {
        this.text = text;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public String getText(int position, long id) {
        return text;
    }

}
