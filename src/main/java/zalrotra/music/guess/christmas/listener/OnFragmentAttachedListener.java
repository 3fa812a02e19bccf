/*
 * Callback contract that hands the implementer a support-library Fragment through its one method.
 */
package zalrotra.music.guess.christmas.listener;

public interface OnFragmentAttachedListener {
    void onFragmentAttached(android.support.v4.app.Fragment fragment);
}
