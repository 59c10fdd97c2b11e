/*
 * Holds a user record read from JSON, including ad settings and tags. When those keys are absent
 * it defaults to active and to personal order enabled. getTags joins the tag array into one
 * comma-separated line.
 */
package net.belbetec.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfo {

    private static final String TAGS_SEPARATOR = ",";
    private static final String PERSONAL_ORDER_DISABLE = "disable";
    private static final String PERSONAL_ORDER_ENABLE = "enable";

    @SerializedName("customer_id")
    @Expose
    String cutomerId;

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("itype")
    @Expose
    public String itype;

    @SerializedName("username")
    @Expose
    public String userName;

    @SerializedName("main")
    @Expose
    public boolean main;

    /**
     * The field starts true, so a record without is_active counts as active, as long as Gson
     * builds the object through the no-arg constructor.
     */
    @SerializedName("is_active")
    @Expose
    boolean isActive = true;

    @SerializedName("personal_order")
    @Expose
    private String personalOrder = PERSONAL_ORDER_ENABLE;

    @SerializedName("adlevel")
    @Expose
    private String adLevel;

    @SerializedName("adsetup")
    @Expose
    private AdSetup adSetup;

    @SerializedName("tags")
    @Expose
    private String []tags;

    public String getCutomerId() {
        return cutomerId;
    }

    public String getId(){
        return id;
    }

    public boolean isActive() {
        return isActive;
    }

    public String getItype() {
        return itype;
    }

    public boolean isMain() {
        return main;
    }

    public String getUserName() {
        return userName;
    }

    public String getAdLevel() {
        return adLevel;
    }

    public AdSetup getAdSetup() {
        return adSetup;
    }

    public boolean isPersonalOrderEnabled() {
        // Only the exact text "enable" counts as on, so "disable", "Enable" or any other value is
        // off. An explicit JSON null for personal_order makes this throw NullPointerException.
        return personalOrder.equals(PERSONAL_ORDER_ENABLE);
    }

    public String getTags() {
        StringBuilder builder = new StringBuilder();
        if (tags != null) {
            for (String tag : tags) {
                // Each tag gets a trailing comma: tags [a, b] build "a,b,", and the last comma is
                // cut below. A null element is appended as the text "null".
                builder.append(tag).append(TAGS_SEPARATOR);
            }
        }

        String tagsLine = builder.toString();
        // The line is empty when tags is null or has no elements. A single empty tag builds ",",
        // which the cut turns into an empty string.
        if (tagsLine.length() > 0) {
            return tagsLine.substring(0, tagsLine.length() - 1);
        }

        return "";
    }
}
