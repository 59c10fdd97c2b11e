/*
 * Confirms a one-time-password login with a GET and an empty parameter list. The msisdn, the code
 * and trs travel only in the query string, and the reply is parsed as a LoginResponse.
 */
package net.belbetec.api.request.Login;

import java.util.ArrayList;

import net.belbetec.api.legacy.BasicNameValuePair;
import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.Login.LoginResponse;

public class OTPLoginConfirmDA extends BaseServerDA {
	public OTPLoginConfirmDA(String msisdn, String otp, String trs) {
		super("/accounts/otp/?msisdn="+msisdn+"&otp="+otp+"&trs="+trs);
		this.setForceNetwork(true);
	}

	@Override
	public LoginResponse performAction() {
		return getRequest(LoginResponse.class, new ArrayList<BasicNameValuePair>());
	}
}
