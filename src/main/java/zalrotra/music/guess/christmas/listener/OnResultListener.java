/*
 * Callback contract that passes a boolean flag, then four ints: level, elapsed, category and
 * parent.
 */
package zalrotra.music.guess.christmas.listener;

public interface OnResultListener {

    void onResult(boolean right, int level, int elapsed, int category, int parent);
}
