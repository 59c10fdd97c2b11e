package com.elveto.cmsdkCore.tags;

import com.elveto.cmsdkCore.managers.comm.SessionCommManager;

import java.io.Serializable;
import java.util.Map;

/**
 * A tag to write or delete on the server. Undelivered tags are stored and sent again later.
 */
public abstract class BaseTag implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum BaseTagFlushResult {
        Success,
        ResultError,
        ServerError,
        NoConnection
    }

    private final String tagKey;
    private final String tagValue;
    private final boolean tagToDelete;
    private int deliveryAttempts = 0;

    protected BaseTag(String tagKey, String tagValue, boolean tagToDelete) {
        this.tagKey = tagKey;
        this.tagValue = tagValue;
        this.tagToDelete = tagToDelete;
    }

    /**
     * @return the queue of the tag, which is also the web service that receives it
     */
    public abstract String getTagClassKey();

    protected abstract void fillDescriptor(Map<Object, Object> descriptor);

    public String getTagKey() {
        return tagKey;
    }

    public String getTagValue() {
        return tagValue;
    }

    public boolean isTagToDelete() {
        return tagToDelete;
    }

    public int incDeliveryAttempts() {
        return ++deliveryAttempts;
    }

    /**
     * Sends the tag: method "Create", or "Delete" for a tag to delete.
     */
    public BaseTagFlushResult flush() {
        Map<Object, Object> result = new SessionCommManager() {
            @Override
            public Map<Object, Object> createDescriptor(String pMethodName) {
                Map<Object, Object> lDescriptor = super.createDescriptor(pMethodName);
                fillDescriptor(lDescriptor);
                return lDescriptor;
            }
        }.webServiceCallExecution(getTagClassKey(),
                tagToDelete ? SessionCommManager.METHOD_DELETE : SessionCommManager.METHOD_CREATE,
                SessionCommManager.JSONRPC);

        if (result == null || result.get(SessionCommManager.CODE) == null) {
            return BaseTagFlushResult.NoConnection;
        }
        String code = result.get(SessionCommManager.CODE).toString();
        if (SessionCommManager.SUCCESS_CODE.equals(code)) {
            return BaseTagFlushResult.Success;
        }
        return code.startsWith("5") ? BaseTagFlushResult.ServerError : BaseTagFlushResult.ResultError;
    }
}
