/*
 * Callback contract with one method, onDone, that takes no arguments and returns nothing.
 */
package zalrotra.music.guess.christmas.listener;

public interface OnDoneListener {
    void onDone();
}
