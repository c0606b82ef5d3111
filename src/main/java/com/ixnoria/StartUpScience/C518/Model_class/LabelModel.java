/*
 * Keeps a type and its label unchanged after construction; both are read through getters only, and
 * neither value is checked for null.
 */
package com.ixnoria.StartUpScience.C518.Model_class;

/**
 * A content type of a section with the label the server gives it (the text "null" when it has
 * none).
 */
public class LabelModel {

    String type;
    String label;

    public LabelModel(String type, String label) {
        this.type = type;
        this.label = label;
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }
}
