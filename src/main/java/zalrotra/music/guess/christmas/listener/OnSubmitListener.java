/*
 * Callback contract that passes a category, an index, an action string and a parent id, in that
 * order.
 */
package zalrotra.music.guess.christmas.listener;

public interface OnSubmitListener {

    void onSubmit(int category, int index, String action, int parent);
}
