package zalrotra.music.guess.christmas.listener;

public interface OnTapListener {

    /**
     * Receives three ints; the middle one is the count, the last the opponent id.
     */
    void onTap(int opp0, int count, int opponent_id);

}
