/*
 * Gson model of the reply to adding a favorite: a head of AddRecentResponse's type and an info
 * string array, plus a toString for logs.
 */
package net.belbetec.api.stock.favorite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

import net.belbetec.api.response.common.BaseResponse;
import net.belbetec.api.stock.recent.AddRecentResponse;

/**
 * Reply of /stk/favorites/, shaped as the reply of /stk/recent/.
 */
public class AddFavoriteResponse extends BaseResponse {

	@SerializedName("head") @Expose private AddRecentResponse.Head head;
	@SerializedName("info") @Expose private String[] info;

	@Override
	public AddRecentResponse.Head getHead() {
		return head;
	}

	@Override
	public String toString() {
		// Arrays.toString prints the info entries, or "null" when the reply had none; the error
		// text comes from BaseResponse.getError.
		return "AddFavoriteResponse{" +
				"head=" + head +
				", info=" + Arrays.toString(info) +
				", error='" + getError() + '\'' +
				'}';
	}
}
