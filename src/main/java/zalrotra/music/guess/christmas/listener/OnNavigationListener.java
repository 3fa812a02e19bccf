package zalrotra.music.guess.christmas.listener;

public interface OnNavigationListener {
    void onPrevious();
    void onNext();
    /**
     * Receives the selected page index; onPrevious and onNext carry none.
     */
    void onPageSelected(int index);
}
