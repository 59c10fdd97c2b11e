/*
 * Gson model of the play template reply: a head with id, title, type and link, and an info block
 * holding live and vod templates, a key and a token.
 */
package net.belbetec.api.domain.play;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.belbetec.api.response.common.BaseResponse;

public class GetPlayTemplateResponse extends BaseResponse
{
	@SerializedName("head")
	@Expose
	private Head head;

	@SerializedName("info")
	@Expose
	private Info info;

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

	public static class Info
	{
		/**
		 * The JSON keys are short; live and vod bind to the two template fields.
		 */
		@SerializedName("live")
		@Expose
		public String liveTemplate;

		@SerializedName("vod")
		@Expose
		public String vodTemplate;

		/**
		 * tpbk binds to publicKey and tt binds to token.
		 */
		@SerializedName("tpbk")
		@Expose
		public String publicKey;

		@SerializedName("tt")
		@Expose
		public String token;
	}

	public static class Head
	{
		@SerializedName("id")
		@Expose
		public String id;

		@SerializedName("title")
		@Expose
		public String title;

		/**
		 * As in the account reply, the JSON key itype binds to type.
		 */
		@SerializedName("itype")
		@Expose
		public String type;

		@SerializedName("link")
		@Expose
		public String link;
	}
}
