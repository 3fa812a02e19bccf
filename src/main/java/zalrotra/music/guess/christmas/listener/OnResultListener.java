package zalrotra.music.guess.christmas.listener;

public interface OnResultListener {

    /**
     * Receives one boolean then four ints; the parameter order is fixed.
     */
    void onResult(boolean own0, int own1, int own2, int opp0, int opp1);
}
