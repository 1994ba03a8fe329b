/*
 * Defines the four states a list footer can display.
 */
package footer

enum class FooterState {
    LOADING,
    FAIL,
    MORE,
    DONE;
}
