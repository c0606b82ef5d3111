package com.ixnoria.StartUpScience.C518.Interfaces;

public interface NavigateInterface {

    /**
     * Passes a tapped tile's content type together with its label.
     */
    void navType(String type, String label);
}
