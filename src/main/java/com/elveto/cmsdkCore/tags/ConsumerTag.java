package com.elveto.cmsdkCore.tags;

import java.util.Map;

/**
 * A key/value tag on the consumer (e.g. a product or a preferred language).
 */
public class ConsumerTag extends BaseTag {

    private static final long serialVersionUID = 1L;

    public ConsumerTag(String key, String value) {
        super(key, value, false);
    }

    /**
     * A tag to delete.
     */
    public ConsumerTag(String key) {
        super(key, null, true);
    }

    @Override
    public String getTagClassKey() {
        return "ConsumerTag.py";
    }

    @Override
    protected void fillDescriptor(Map<Object, Object> descriptor) {
        descriptor.put("tag", getTagKey());
        if (!isTagToDelete()) {
            descriptor.put("value", getTagValue());
        }
    }
}
