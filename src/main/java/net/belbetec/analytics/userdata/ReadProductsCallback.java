package net.belbetec.analytics.userdata;

import java.util.List;

/**
 * Answer of a product read: the stored product keys, each in the form "product_<id>".
 */
public interface ReadProductsCallback {

    void onSuccess(List<String> products);

    void onError();
}
