package zalrotra.music.guess.christmas.listener;

public interface OnScoreChangedListener {

    /**
     * Receives a points value tied to a position, in that order.
     */
    void onScoreChanged(int position, int points);
}
