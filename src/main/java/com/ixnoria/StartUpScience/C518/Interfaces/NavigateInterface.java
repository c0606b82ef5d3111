package com.ixnoria.StartUpScience.C518.Interfaces;

public interface NavigateInterface {

    /**
     * Passes a chapter name together with its position, given as a string.
     */
    void navType(String chapterName, String Pos);
}
