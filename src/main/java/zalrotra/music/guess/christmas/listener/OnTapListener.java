package zalrotra.music.guess.christmas.listener;

public interface OnTapListener {

    /**
     * Receives three ints: the 1-based level, the category id and the parent category id.
     */
    void onTap(int level, int category, int parent);

}
