/*
 * Callback contract with one method, onCancel, that takes no arguments and returns nothing.
 */
package zalrotra.music.guess.christmas.listener;

public interface OnCancelListener {

    void onCancel();
}
