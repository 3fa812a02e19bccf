package zalrotra.music.guess.christmas.listener;

public interface OnScoreChangedListener {

    /**
     * Receives a locked category and its cost, in that order.
     */
    void onScoreChanged(int category, int cost);
}
