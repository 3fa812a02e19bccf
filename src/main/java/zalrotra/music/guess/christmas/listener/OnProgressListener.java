package zalrotra.music.guess.christmas.listener;

public interface OnProgressListener {

    /**
     * Receives a category id, the mode and the parent category id, in that order.
     */
    void onProgress(int id, int mode, int parentCategory);
}
