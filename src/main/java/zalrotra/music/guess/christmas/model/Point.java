/*
 * Holds one scored record: a category, a parent id, an index and a points value. Only index and
 * points have getters; category and parentId appear only in toString's text.
 */
package zalrotra.music.guess.christmas.model;

public class Point {

    private int index;
    private int points;
    private int category;
    private int parentId;

    /**
     * The argument order differs from the field order: category and parent come first, then index
     * and points.
     */
    public Point(int category, int parentId, int index, int points) {
        this.category = category;
        this.parentId = parentId;
        this.index = index;
        this.points = points;
    }

    public int getIndex() {
        return index;
    }

    public int getPoints() {
        return points;
    }

    @Override
    public String toString() {
        return "Point{mIndex=" + index + ", mPoints=" + points + ", mCategory=" + category + ", mParentID=" + parentId + "}";
    }
}
