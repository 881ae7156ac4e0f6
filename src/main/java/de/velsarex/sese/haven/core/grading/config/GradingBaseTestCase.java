package de.velsarex.sese.haven.core.grading.config;

/**
 * A graded entry of the hspec tree, found by its name, with the points it can earn.
 */
public abstract class GradingBaseTestCase {

    private String name;
    /**
     * Boxed, so a missing value stays null rather than reading as zero points.
     */
    private Double possible;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getPossible() {
        return possible;
    }

    public void setPossible(Double possible) {
        this.possible = possible;
    }
}
