/*
 * Gson-mapped response for a category listing, holding a header and a list of items. The header
 * getHead returns is GetScreenGridResponse.Head, not the nested Head declared here. getItems never
 * hands back null, so callers can iterate the items directly. The nested Head implements Shareable
 * through its title, id and type getters, and it also carries media, advertising, slug,
 * alternative-language and artwork fields.
 */
package net.belbetec.api.response.subCategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import net.belbetec.api.response.Live.AlternativeLanguage;
import net.belbetec.api.response.Shareable;
import net.belbetec.api.response.advertising.AdvertisingItem;
import net.belbetec.api.response.common.BaseResponse;
import net.belbetec.api.response.common.Item;
import net.belbetec.api.response.screen.grid.GetScreenGridResponse;

public class GetCategoryItemsResponse extends BaseResponse {

	@SerializedName("head") @Expose public GetScreenGridResponse.Head head;
	@SerializedName("items") @Expose public List<Item> items;

	@Override
	public GetScreenGridResponse.Head getHead() {
		return head;
	}

	public List<Item> getItems() {
		// When the JSON has no "items" key, this returns the immutable Collections.emptyList(), so
		// callers must replace the list with setItems rather than add to it.
		return items == null ? Collections.emptyList() : items;
	}

	public void setItems(List<Item> items) {
		this.items = items;
	}

	public static class Head implements Shareable {
		@SerializedName("itype") @Expose public String type;
		@SerializedName("id") @Expose public String id;
		@SerializedName("title") @Expose public String title;
		@SerializedName("playmode") @Expose public String playmode;
		@SerializedName("count") @Expose public int count;
		/**
		 * Stays null when the payload omits "media".
		 */
		@SerializedName("media") @Expose public List<String> media = null;
		/**
		 * Private, unlike its siblings, so it is read only through getAdvertisingItem.
		 */
		@SerializedName("ads") @Expose private AdvertisingItem advertisingItem;
		@SerializedName("slug") @Expose public String slug;
		@SerializedName("alt_lang") @Expose public AlternativeLanguage alternativeLanguage;
		@SerializedName("poster") @Expose public String poster;
		@SerializedName("backdrop") @Expose public String backdrop;
		@SerializedName("link") @Expose public String link;

		@Override
		public String getTitle() {
			return title;
		}

		@Override
		public String getId() {
			return id;
		}

		@Override
		public String getType() {
			return type;
		}

		public AdvertisingItem getAdvertisingItem() {
			return advertisingItem;
		}
	}
}
