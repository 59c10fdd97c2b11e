/*
 * Callbacks for a preview's lifecycle: start with its length, remaining seconds, finish, and
 * closing or hiding the preview UI.
 */
package net.belbetec.settopbox.player;

public interface PlayerPreviewListener {

    void onPreviewTimeChanged(long leftTimeSeconds);

    void onPreviewFinished();

    void onPreviewStarted(long itemPreviewLengthSeconds);

    void closePreviewDialog(boolean explicitly);

    void hidePreviewUI();

}
