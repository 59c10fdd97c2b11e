/*
 * Gson model of analytics settings in int, Boolean and boolean fields, each behind a getter and
 * setter; accessor names do not always match the fields, as getByhsy and setByhsy work on buhsy.
 */
package net.belbetec.api.response.analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnalyticsBuh {

    @Expose
    @SerializedName("egap")
    private int egap;

    @Expose
    @SerializedName("sysegap")
    private int sysegap;

    /**
     * Boxed Boolean, as are stkwrite and nstk: when the key is absent from JSON it stays null, and
     * a caller unboxing the getter's result then gets a NullPointerException.
     */
    @Expose
    @SerializedName("olsy")
    private Boolean olsy;

    @Expose
    @SerializedName("chugap")
    private int chugap;

    @Expose
    @SerializedName("ep")
    private String ep;

    @Expose
    @SerializedName("stkwrite")
    private Boolean stkwrite;

    @Expose
    @SerializedName("nstk")
    private Boolean nstk;

    /**
     * Starts true, as pack does, and keeps that value when the key is missing from JSON, while the
     * int fields default to 0.
     */
    @Expose
    @SerializedName("buhsy")
    private boolean buhsy=true;

    /**
     * The key package maps to pack because package is a reserved word in Java and cannot name a
     * field.
     */
    @Expose
    @SerializedName("package")
    private boolean pack=true;

    public int getEgap() {
        return egap;
    }

    public void setEgap(int egap) {
        this.egap = egap;
    }

    public Boolean getOlsy() {
        return olsy;
    }

    public void setOlsy(Boolean olsy) {
        this.olsy = olsy;
    }

    public int getChugap() {
        return chugap;
    }

    public void setChugap(int chugap) {
        this.chugap = chugap;
    }

    public String getEp() {
        return ep;
    }

    public void setEp(String ep) {
        this.ep = ep;
    }

    public Boolean getStkwrite() {
        return stkwrite;
    }

    public void setStkwrite(Boolean stkwrite) {
        this.stkwrite = stkwrite;
    }

    public Boolean getNstk() {
        return nstk;
    }

    public void setNstk(boolean nstk) {
        this.nstk = nstk;
    }

    public boolean getByhsy() {
        return buhsy;
    }

    /**
     * Takes a Boolean but stores it into the primitive buhsy, so passing null throws a
     * NullPointerException on unboxing.
     */
    public void setByhsy(Boolean buhsy) {
        this.buhsy = buhsy;
    }

    public boolean isPack() {
        return pack;
    }

    /**
     * Returns this, unlike the other setters, so calls can be chained.
     */
    public AnalyticsBuh setPack(boolean pack) {
        this.pack = pack;
        return this;
    }

    public int getSysegap() {
        return sysegap;
    }

    public void setSysegap(int sysegap) {
        this.sysegap = sysegap;
    }
}
