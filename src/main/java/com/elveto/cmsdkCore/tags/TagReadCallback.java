package com.elveto.cmsdkCore.tags;

/**
 * Result of a tag read, called on the main thread.
 */
public interface TagReadCallback {

    void onTagsReadSuccess(BaseReadHolder readHolder);

    void onTagsReadFailure();
}
