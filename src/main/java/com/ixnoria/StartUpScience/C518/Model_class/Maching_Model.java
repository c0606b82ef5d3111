/*
 * Serializable record for a matching question of one to five rows, kept in four fixed slot sets
 * named L, R, A and U, each with slots A to E. Each argument constructor fills the first n slots
 * of the L, R and A sets, sets their remaining slots to "no", and stores n in total_val. total_val
 * therefore tells how many slots hold passed data. No constructor fills the U set, which changes
 * only through its setters.
 */
package com.ixnoria.StartUpScience.C518.Model_class;

import java.io.Serializable;

public class Maching_Model implements Serializable {
    /**
     * After any argument constructor, the slots past total_val in this set hold "no".
     */
    private String LoptionA, LoptionB, LoptionC, LoptionD, LoptionE;
    private String RoptionA, RoptionB, RoptionC, RoptionD, RoptionE;
    private String AoptionA, AoptionB, AoptionC, AoptionD, AoptionE;
    private String UoptionA,UoptionB,UoptionC,UoptionD,UoptionE;
    /**
     * Is 1 to 5 from the argument constructors and 0 from the empty one; setTotal_val can store
     * any value without touching the slots.
     */
    int total_val;

    /**
     * One-row form: only slot A of each set takes an argument, slots B to E become "no", and
     * total_val becomes 1.
     */
    public Maching_Model(String loptionA, String roptionA, String aoptionA) {
        LoptionA = loptionA;
        LoptionB="no";
        LoptionC="no";
        LoptionD="no";
        LoptionE="no";

        RoptionA = roptionA;
        RoptionB="no";
        RoptionC="no";
        RoptionD="no";
        RoptionE="no";

        AoptionA = aoptionA;
        AoptionB="no";
        AoptionC="no";
        AoptionD="no";
        AoptionE="no";

        total_val=1;
    }

    /**
     * Two-row form: arguments come as all L values, then all R, then all A. So the call (l1, l2,
     * r1, r2, a1, a2) fills slots A and B of each set, and total_val becomes 2.
     */
    public Maching_Model(String loptionA, String loptionB, String roptionA, String roptionB, String aoptionA, String aoptionB) {
        LoptionA = loptionA;
        LoptionB = loptionB;
        LoptionC="no";
        LoptionD="no";
        LoptionE="no";

        RoptionA = roptionA;
        RoptionB = roptionB;
        RoptionC="no";
        RoptionD="no";
        RoptionE="no";

        AoptionA = aoptionA;
        AoptionB = aoptionB;
        AoptionC="no";
        AoptionD="no";
        AoptionE="no";

        total_val=2;
    }

    /**
     * Three-row form with the same ordering: nine arguments fill slots A to C, D and E become
     * "no", and total_val is 3.
     */
    public Maching_Model(String loptionA, String loptionB, String loptionC, String roptionA, String roptionB, String roptionC, String aoptionA, String aoptionB, String aoptionC) {
        LoptionA = loptionA;
        LoptionB = loptionB;
        LoptionC = loptionC;
        LoptionD="no";
        LoptionE="no";

        RoptionA = roptionA;
        RoptionB = roptionB;
        RoptionC = roptionC;
        RoptionD="no";
        RoptionE="no";

        AoptionA = aoptionA;
        AoptionB = aoptionB;
        AoptionC = aoptionC;
        AoptionD="no";
        AoptionE="no";

        total_val=3;

    }

    public int getTotal_val() {
        return total_val;
    }

    /**
     * Changes only the count; slots past the new count keep whatever they held, "no" or passed
     * data.
     */
    public void setTotal_val(int total_val) {
        this.total_val = total_val;
    }

    /**
     * Four-row form: twelve arguments, L then R then A, fill slots A to D, and only slot E becomes
     * "no".
     */
    public Maching_Model(String loptionA, String loptionB, String loptionC, String loptionD, String roptionA, String roptionB, String roptionC, String roptionD, String aoptionA, String aoptionB, String aoptionC, String aoptionD) {
        LoptionA = loptionA;
        LoptionB = loptionB;
        LoptionC = loptionC;
        LoptionD = loptionD;
        LoptionE="no";

        RoptionA = roptionA;
        RoptionB = roptionB;
        RoptionC = roptionC;
        RoptionD = roptionD;
        RoptionE="no";

        AoptionA = aoptionA;
        AoptionB = aoptionB;
        AoptionC = aoptionC;
        AoptionD = aoptionD;
        AoptionE="no";

        total_val=4;
    }

    /**
     * Leaves every slot null and total_val 0, so a slot read before its setter runs is null, not
     * "no".
     */
    public Maching_Model() {
    }

    /**
     * Five-row form: fifteen arguments fill every slot, so no slot is "no" unless "no" was passed,
     * and total_val is 5.
     */
    public Maching_Model(String loptionA, String loptionB, String loptionC, String loptionD, String loptionE, String roptionA, String roptionB, String roptionC, String roptionD, String roptionE, String aoptionA, String aoptionB, String aoptionC, String aoptionD, String aoptionE) {
        LoptionA = loptionA;
        LoptionB = loptionB;
        LoptionC = loptionC;
        LoptionD = loptionD;
        LoptionE = loptionE;

        RoptionA = roptionA;
        RoptionB = roptionB;
        RoptionC = roptionC;
        RoptionD = roptionD;
        RoptionE = roptionE;

        AoptionA = aoptionA;
        AoptionB = aoptionB;
        AoptionC = aoptionC;
        AoptionD = aoptionD;
        AoptionE = aoptionE;

        total_val=5;
    }

    public String getLoptionA() {
        return LoptionA;
    }

    public void setLoptionA(String loptionA) {
        LoptionA = loptionA;
    }

    public String getLoptionB() {
        return LoptionB;
    }

    public void setLoptionB(String loptionB) {
        LoptionB = loptionB;
    }

    public String getLoptionC() {
        return LoptionC;
    }

    public void setLoptionC(String loptionC) {
        LoptionC = loptionC;
    }

    public String getLoptionD() {
        return LoptionD;
    }

    public void setLoptionD(String loptionD) {
        LoptionD = loptionD;
    }

    public String getLoptionE() {
        return LoptionE;
    }

    public void setLoptionE(String loptionE) {
        LoptionE = loptionE;
    }

    public String getRoptionA() {
        return RoptionA;
    }

    public void setRoptionA(String roptionA) {
        RoptionA = roptionA;
    }

    public String getRoptionB() {
        return RoptionB;
    }

    public void setRoptionB(String roptionB) {
        RoptionB = roptionB;
    }

    public String getRoptionC() {
        return RoptionC;
    }

    public void setRoptionC(String roptionC) {
        RoptionC = roptionC;
    }

    public String getRoptionD() {
        return RoptionD;
    }

    public void setRoptionD(String roptionD) {
        RoptionD = roptionD;
    }

    public String getRoptionE() {
        return RoptionE;
    }

    public void setRoptionE(String roptionE) {
        RoptionE = roptionE;
    }

    public String getAoptionA() {
        return AoptionA;
    }

    public void setAoptionA(String aoptionA) {
        AoptionA = aoptionA;
    }

    public String getAoptionB() {
        return AoptionB;
    }

    public void setAoptionB(String aoptionB) {
        AoptionB = aoptionB;
    }

    public String getAoptionC() {
        return AoptionC;
    }

    public void setAoptionC(String aoptionC) {
        AoptionC = aoptionC;
    }

    public String getAoptionD() {
        return AoptionD;
    }

    public void setAoptionD(String aoptionD) {
        AoptionD = aoptionD;
    }

    public String getAoptionE() {
        return AoptionE;
    }

    public void setAoptionE(String aoptionE) {
        AoptionE = aoptionE;
    }

    /**
     * The U slots start null under every constructor and are only ever filled one by one through
     * these setters.
     */
    public String getUoptionA() {
        return UoptionA;
    }

    public void setUoptionA(String uoptionA) {
        UoptionA = uoptionA;
    }

    public String getUoptionB() {
        return UoptionB;
    }

    public void setUoptionB(String uoptionB) {
        UoptionB = uoptionB;
    }

    public String getUoptionC() {
        return UoptionC;
    }

    public void setUoptionC(String uoptionC) {
        UoptionC = uoptionC;
    }

    public String getUoptionD() {
        return UoptionD;
    }

    public void setUoptionD(String uoptionD) {
        UoptionD = uoptionD;
    }

    public String getUoptionE() {
        return UoptionE;
    }

    public void setUoptionE(String uoptionE) {
        UoptionE = uoptionE;
    }
}
