/*
 * Performs a guest login keyed by an advertising id. The id is placed in the query string as both
 * user and pass, an empty body is posted, and the reply is parsed as a LoginResponse.
 */
package net.belbetec.api.request.Login;

import java.util.ArrayList;

import net.belbetec.api.legacy.BasicNameValuePair;
import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.Login.LoginResponse;

public class SilentLoginDA extends BaseServerDA {

	private String user, pass;

	public SilentLoginDA(String adId) {
		super("/accounts/login/?d=gstweb&gst=1&user=" + adId + "&pass=" + adId);
		this.setForceNetwork(true);
	}

	@Override
	public LoginResponse performAction() {
		return postRequest(LoginResponse.class, new ArrayList<BasicNameValuePair>());
	}
}
