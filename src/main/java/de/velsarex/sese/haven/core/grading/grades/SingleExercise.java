package de.velsarex.sese.haven.core.grading.grades;

/**
 * The points of one graded sub test case and, when it failed, the reason from the hspec output.
 */
public class SingleExercise {

    private String name;
    /**
     * Primitive doubles, so points that are never set read as 0 rather than null.
     */
    private double possible;
    private double actual;
    /**
     * Stays null unless set, as for a sub test case that passed.
     */
    private String reason;

    public void setName(String name) {
        this.name = name;
    }

    public double getPossible() {
        return possible;
    }

    public void setPossible(double possible) {
        this.possible = possible;
    }

    public double getActual() {
        return actual;
    }

    public void setActual(double actual) {
        this.actual = actual;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
