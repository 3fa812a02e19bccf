package zalrotra.music.guess.christmas.listener;

public interface OnProgressListener {

    /**
     * Receives two ints followed by the round number, in that order.
     */
    void onProgress(int own0, int own1, int round);
}
