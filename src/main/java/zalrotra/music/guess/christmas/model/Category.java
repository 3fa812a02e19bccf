/*
 * A plain holder of one question, filled once by its constructor and read through getters; the
 * answers array is kept as passed, not copied.
 */
package zalrotra.music.guess.christmas.model;

/**
 * One question: the melody (a raw resource), four answer names and the right answer as 1 to 4.
 */
public class Category {

    private int melodyResId;
    private String[] answers;
    private int correctAnswer;

    public Category(int melodyResId, String[] answers, int correctAnswer) {
        this.melodyResId = melodyResId;
        this.answers = answers;
        this.correctAnswer = correctAnswer;
    }

    public int getMelodyResId() {
        return melodyResId;
    }

    public String getAnswer(int index) {
        // Indexes the array directly from 0, so an index outside it throws
        // ArrayIndexOutOfBoundsException.
        return answers[index];
    }

    public int getCorrectAnswer() {
        return correctAnswer;
    }
}
