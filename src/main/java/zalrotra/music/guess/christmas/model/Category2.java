/*
 * Holds one quiz category with read-only accessors: its parent string id, stored as titleRes, its
 * own id, its array of entries, an enabled flag and an unlock cost.
 */
package zalrotra.music.guess.christmas.model;

public class Category2 {

    private int titleRes;
    private int id;
    private Category[] questions;
    /**
     * This value is fixed when the object is built, and CategoryRepository reads it only for
     * categories whose cost is 0.
     */
    private boolean enabled;
    private int cost;

    public Category2(int titleRes, int id, Category[] questions, boolean enabled, int cost) {
        this.titleRes = titleRes;
        this.id = id;
        this.questions = questions;
        this.enabled = enabled;
        this.cost = cost;
    }

    public int getCost() {
        return cost;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getId() {
        return id;
    }

    public Category[] getQuestions() {
        return questions;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
