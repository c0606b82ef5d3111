/*
 * Declares two no-argument callbacks, onItemSelected and onItemClear, for row view holders.
 */
package com.ixnoria.StartUpScience.C518.Interfaces;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
