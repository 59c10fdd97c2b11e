package net.belbetec.api.stock.favorite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.belbetec.api.response.common.BaseResponse;
import net.belbetec.api.response.common.Item;

/**
 * The items the user keeps here, newest first as the server sends them; may be null.
 */
public class GetFavoriteResponse extends BaseResponse {

	@SerializedName("items") @Expose private ArrayList<Item> items;

	public ArrayList<Item> getItems() {
		return items;
	}

	@Override
	public String toString() {
		return "GetFavoriteResponse{" +
				"items=" + (items == null ? null : items.size()) +
				", error='" + getError() + '\'' +
				'}';
	}
}
