/*
 * Stand-in for co.mobiwise.library.OnActionClickedListener of the InteractivePlayerView library,
 * which no package registry serves. Only the callback AudioPlayer implements.
 */
package co.mobiwise.library;

public interface OnActionClickedListener {
    void onActionClicked(int id);
}
