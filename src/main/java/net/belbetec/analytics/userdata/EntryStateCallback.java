package net.belbetec.analytics.userdata;

import java.util.List;

/**
 * Answer of a read of stored playback positions.
 */
public interface EntryStateCallback {

    void onSuccess(List<StateEntry> entries);

    void onError();
}
