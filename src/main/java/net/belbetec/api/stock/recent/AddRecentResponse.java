/*
 * Gson-mapped reply to AddRecentRequest. It holds a header with title, op and itype, plus an info
 * string array. Only the nested Head exposes getters and a toString. The outer fields have no
 * accessor in this class.
 */
package net.belbetec.api.stock.recent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.belbetec.api.response.common.BaseResponse;

public class AddRecentResponse extends BaseResponse {

	@SerializedName("head") @Expose private Head head;
	@SerializedName("info") @Expose private String[] info;

	public static class Head {
		@SerializedName("title") @Expose private String title;
		@SerializedName("op") @Expose private String op;
		@SerializedName("itype") @Expose private String itype;

		@Override
		public String toString() {
			return "Head{" +
					"title='" + title + '\'' +
					", op='" + op + '\'' +
					", itype='" + itype + '\'' +
					'}';
		}

		public String getItype() {return itype;}

		public String getOp() {
			return op;
		}

		public String getTitle() {
			return title;
		}
	}
}
