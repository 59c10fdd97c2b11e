/*
 * Gson-mapped reply from the series-info endpoint. It holds a small header (title, itype, op) and
 * a string-to-string info map. Both the GET in GetLastPlayedEpisodeRequest and the POSTs in
 * StoreDeletePlayedEpisodeRequest parse into this type.
 */
package net.belbetec.api.stock.episode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

import net.belbetec.api.response.common.BaseResponse;

public class LastPlayedEpisodeResponse extends BaseResponse {

	@SerializedName("head") @Expose private Head head;
	/**
	 * Null, not empty, when the payload has no "info" object, so callers must check before
	 * iterating.
	 */
	@SerializedName("info") @Expose private Map<String, String> info;

	@Override
	public Head getHead() {
		return head;
	}

	public Map<String, String> getInfo() {
		return info;
	}

	/**
	 * Prints head through Head.toString, so nested values show up in debug logs.
	 */
	@Override
	public String toString() {
		return "LastPlayedEpisodeResponse{" +
				"info=" + info +
				", head=" + head +
				'}';
	}

	public static class Head {
		@SerializedName("title") @Expose private String title;
		@SerializedName("itype") @Expose private String itype;
		@SerializedName("op") @Expose private String op;

		public String getTitle() {
			return title;
		}

		public String getItype() {return itype;}

		public String getOp() {return op;}

		@Override
		public String toString() {
			return "Head{" +
					"title='" + title + '\'' +
					", itype='" + itype + '\'' +
					", op='" + op + '\'' +
					'}';
		}
	}
}
