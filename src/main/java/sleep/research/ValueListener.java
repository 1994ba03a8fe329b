/*
 * Callback that receives the selected MonthFragment through onSelected.
 */
package sleep.research;

public interface ValueListener {
    void onSelected(MonthFragment selected);
}
