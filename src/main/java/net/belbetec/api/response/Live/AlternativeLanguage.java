/*
 * Wraps one optional Thai entry read from the "tha" key; it starts null and stays null when the
 * key is absent.
 */
package net.belbetec.api.response.Live;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AlternativeLanguage implements Serializable {
    @Expose
    @SerializedName("tha")
    private Thai thai;

    public AlternativeLanguage() {
        thai = null;
    }

    public Thai getTha() {
        return thai;
    }

    public void setTha(Thai thai) {
        this.thai = thai;
    }
}
