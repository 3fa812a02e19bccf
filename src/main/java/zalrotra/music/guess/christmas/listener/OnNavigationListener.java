package zalrotra.music.guess.christmas.listener;

public interface OnNavigationListener {
    void onStartGame();
    void onDisableAds();
    /**
     * Receives the selected page index; onStartGame and onDisableAds carry none.
     */
    void onPageSelected(int index);
}
