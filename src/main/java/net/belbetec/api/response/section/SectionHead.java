/*
 * Read-only Gson model of a section's head: the id, type and title the server sends.
 */
package net.belbetec.api.response.section;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SectionHead {

    @SerializedName("id")
    @Expose
    private String id;

    /**
     * Filled from the "itype" key.
     */
    @SerializedName("itype")
    @Expose
    private String type;

    @SerializedName("title")
    @Expose
    private String title;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
