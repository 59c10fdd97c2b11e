package net.belbetec.api.response.screen.grid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.belbetec.api.response.Live.AlternativeLanguage;
import net.belbetec.api.response.common.Item;

/**
 * One row of a grid. The link loads the row's items when they are not inline; a nonzero call gap
 * (milliseconds) asks to reload the row that often.
 */
public class GridCategory {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("itype")
    @Expose
    private String type;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("link")
    @Expose
    private String link;

    @SerializedName("sort_by")
    @Expose
    private String sortBy;

    @SerializedName("cgap")
    @Expose
    private long callGap;

    @SerializedName("alt_lang")
    @Expose
    private AlternativeLanguage alternativeLanguage;

    @SerializedName("items")
    @Expose
    private List<Item> items;

    public GridCategory() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public String getSortBy() {
        return sortBy;
    }

    public long getCallGap() {
        return callGap;
    }

    public AlternativeLanguage getAlternativeLanguage() {
        return alternativeLanguage;
    }

    /**
     * Never null; the list may be changed (sorted) by the caller.
     */
    public List<Item> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }
}
