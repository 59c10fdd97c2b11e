package net.belbetec.api.response.yozhik;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * A directive of the comm server: its name ("sync", "conf") and when it was created.
 */
public class Directive {
    @SerializedName("dn") private String directiveName;
    @SerializedName("ct") private Date creationTime;

    public String getDirectiveName() {
        return directiveName;
    }

    public Date getCreationTime() {
        return creationTime;
    }
}
