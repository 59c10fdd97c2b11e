/*
 * Parses a login reply whose head holds the access token, id type, id value and private id, all
 * read from snake_case keys.
 */
package net.belbetec.api.response.Login;

import com.google.gson.annotations.SerializedName;

import net.belbetec.api.response.common.BaseResponse;

public class LoginB2B2CResponse extends BaseResponse {

  private LoginHead head;

  @Override
  public LoginHead getHead() {
    return head;
  }

  /**
   * Takes a LoginHead, so it overloads rather than overrides the base setHead(Object); a call
   * through a BaseResponse reference does not set this field.
   */
  public void setHead(LoginHead head) {
    this.head = head;
  }

  public static class LoginHead {

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("id_type")
    public String idType;

    @SerializedName("id_value")
    public String idValue;

    @SerializedName("private_id")
    public String privateId;

    public String getAccessToken() {
      return accessToken;
    }

    public String getIdType() {
      return idType;
    }

    public String getIdValue() {
      return idValue;
    }

    public String getPrivateId() {
      return privateId;
    }
  }
}
