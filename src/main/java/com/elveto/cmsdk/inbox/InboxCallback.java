package com.elveto.cmsdk.inbox;

import com.elveto.cmsdk.dao.inbox.Message;

/**
 * What the inbox list tells its screen, on the main thread.
 */
public interface InboxCallback {

    void onMessageClicked(Message message);

    /**
     * @param firstContent true for the first content the adapter shows
     */
    void onAdapterRefreshed(boolean firstContent);
}
