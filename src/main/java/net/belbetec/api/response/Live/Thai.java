/*
 * Holds a title and a description read from the JSON keys of those names; either getter returns
 * null when its key is missing, and there are no setters.
 */
package net.belbetec.api.response.Live;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Thai texts of an entry ("tha" of "alt_lang").
 */
public class Thai implements Serializable {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
