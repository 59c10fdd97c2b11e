/*
 * Gson-mapped holder for a directive list, a directive count, a "cgap" value and an error message,
 * all read through getters.
 */
package net.belbetec.api.response.yozhik;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YozhikInfo {
    @SerializedName("dr") private List<Directive> directives;
    /**
     * Filled from its own "n_dr" key rather than derived from the directives list.
     */
    @SerializedName("n_dr") private long directivesCount;
    @SerializedName("cgap") private long callFrequency;
    @SerializedName("error") private String errorMessage;

    public List<Directive> getDirectives() {
        return directives;
    }

    public long getDirectivesCount() {
        return directivesCount;
    }

    public long getCallFrequency() {
        return callFrequency;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
