/*
 * Gson model of the application info reply. A head block carries a type and a title, and an info
 * block carries account fields such as activation code, device id, access token, expiry and
 * username, all held as strings.
 */
package net.belbetec.api.domain.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.belbetec.api.response.common.BaseResponse;

public class GetApplicationInfoResponse extends BaseResponse
{
	@SerializedName("head")
	@Expose
	public Head head;

	@SerializedName("info")
	@Expose
	public Info info;

	/**
	 * Overrides the BaseResponse accessor, returning this class's own Head type.
	 */
	@Override
	public Head getHead()
	{
		return head;
	}

	public void setHead(Head head)
	{
		this.head = head;
	}

	public Info getInfo()
    {
        return info;
    }

    public void setInfo(Info info)
    {
        this.info = info;
    }

    public class Info {
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;

        @SerializedName("activationCode")
        @Expose
        public String activationCode;

        /**
         * The JSON key is capitalised QRCode; the Java field name does not affect binding.
         */
        @SerializedName("QRCode")
        @Expose
        public String qRCode;

        @SerializedName("deviceId")
        @Expose
        public String deviceId;

        @SerializedName("accessToken")
        @Expose
        public String accessToken;

        @SerializedName("expiredAt")
        @Expose
        public String expiredAt;

        @SerializedName("username")
        @Expose
        public String username;

        /**
         * Kept as a string, so a caller needing a count must parse it.
         */
        @SerializedName("maxDevice")
        @Expose
        public String maxDevice;

        @SerializedName("password")
        @Expose
        public String password;

    }

    public class Head {
        /**
         * The JSON key itype binds to the field type.
         */
        @SerializedName("itype")
        @Expose
        public String type;

        @SerializedName("title")
        @Expose
        public String title;
    }
}
