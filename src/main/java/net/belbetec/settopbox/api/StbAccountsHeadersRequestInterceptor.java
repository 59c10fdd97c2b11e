/*
 * Configures the inherited accounts-headers interceptor with the header name "stbid" and the
 * stored user id, read once at construction, or an empty string when no id is saved.
 */
package net.belbetec.settopbox.api;

import net.belbetec.api.interceptor.AccountsHeadersRequestInterceptor;
import net.belbetec.settopbox.preferences.PreferencesManager;

public class StbAccountsHeadersRequestInterceptor extends AccountsHeadersRequestInterceptor {

    public StbAccountsHeadersRequestInterceptor(final PreferencesManager preferences) {
        super("stbid", preferences.getUserId() != null ? preferences.getUserId() : "");
    }
}
