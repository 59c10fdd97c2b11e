/*
 * Requests a one-time password for an msisdn, which is the only data sent: it rides in the query
 * string of a POST with an empty body. The code that arrives is then sent back through
 * OTPLoginConfirmDA.
 */
package net.belbetec.api.request.Login;

import java.util.ArrayList;

import net.belbetec.api.legacy.BasicNameValuePair;
import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.Login.LoginResponse;

public class OTPLoginDA extends BaseServerDA {
	public OTPLoginDA(String msisdn) {
		super("/accounts/otp/?msisdn="+msisdn);
		this.setForceNetwork(true);
	}

	@Override
	public LoginResponse performAction() {
		return postRequest(LoginResponse.class, new ArrayList<BasicNameValuePair>());
	}
}
