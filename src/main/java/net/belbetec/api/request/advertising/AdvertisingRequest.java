/*
 * Fetches the conf endpoint with a plain GET and parses the reply as the deprecated
 * AdvertisingResponse.
 */
package net.belbetec.api.request.advertising;

import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.advertising.deprecated.AdvertisingResponse;

@Deprecated
public class AdvertisingRequest extends BaseServerDA {

	public AdvertisingRequest() {
		super("/conf/");
	}

	@Override
	public AdvertisingResponse performAction() {
		return getRequest(AdvertisingResponse.class);
	}
}
