/*
 * Defines the HTTP header names used by API requests, and lets an implementation supply the header
 * list and a separate DRM header.
 */
package net.belbetec.api;

import java.util.List;

import net.belbetec.api.legacy.BasicNameValuePair;

public interface RequestHeadersProvider {

    /**
     * Interface fields are implicitly public static final; these values are the header names sent
     * on the wire.
     */
    String HEADER_API_KEY = "api_key";
    String HEADER_OPERATOR_ID = "OperatorID";
    String HEADER_PN = "PN";
    String HEADER_API_VERSION = "Api-version";
    String HEADER_SID = "sid";
    String HEADER_APP_VER = "App-ver";
    String HEADER_APP_NET = "App-net";
    String HEADER_USER_AGENT = "User-Agent";
    String HEADER_OP_TOKEN = "optoken";
    String HEADER_DEVICE_INFO = "Device-Info";
    String HEADER_DEVICE_RES = "DEVICE-RES";
    String HEADER_ACCESS_TOKEN = "AccessToken";
    String HEADER_UDID = "Udid";
    String HEADER_PRIVATE_ID = "PrivateID";
    String HEADER_ID_TYPE = "idType";
    String HEADER_LANG = "Lang";
    String HEADER_TIME = "time";
    String HEADER_DRM_TYPE = "x-dhs-drm";
    String HEADER_TAGS = "tags";

    List<BasicNameValuePair> getHeaders();

    /**
     * Returned on its own, apart from the list from getHeaders.
     */
    BasicNameValuePair getDrmHeader();
}
