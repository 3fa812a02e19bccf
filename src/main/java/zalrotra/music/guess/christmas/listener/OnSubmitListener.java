package zalrotra.music.guess.christmas.listener;

public interface OnSubmitListener {

    /**
     * Receives three ints and one string, in this fixed order.
     */
    void onSubmit(int own0, int own1, String own2, int opp0);
}
