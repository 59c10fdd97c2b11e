/*
 * Shared base of API responses: Gson fills an error string, a status object under st and an
 * Operation under op, while additionalInfoEnum has no JSON annotations and is set through its
 * setter. Subclasses add their payload, and ViewHomeResponse overrides the head accessors, which
 * do nothing here.
 */
package net.belbetec.api.response.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponse {
    @Expose
    protected String error;
    @Expose
    @SerializedName("st")
    protected St status;
    @Expose
    @SerializedName("op")
    private Operation operation;
    private AdditionalInfoEnum additionalInfoEnum;

    public AdditionalInfoEnum getAdditionalInfoEnum() {
        return additionalInfoEnum;
    }

    public void setAdditionalInfoEnum(AdditionalInfoEnum additionalInfoEnum) {
        this.additionalInfoEnum = additionalInfoEnum;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Reads the same field as getStatus; getSt and setSt are plain aliases of getStatus and
     * setStatus.
     */
    @Deprecated
    public St getSt() {
        return status;
    }

    @Deprecated
    public void setSt(St status) {
        this.status = status;
    }

    public Operation getOperation() {
        return operation;
    }

    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    /**
     * Validity depends on error alone: a body with st.code of 500 and no error key still returns
     * true.
     */
    public boolean isValid() {
        return error == null;
    }

    public St getStatus() {
        return status;
    }

    public void setStatus(St st) {
        this.status = st;
    }

    /**
     * Returns null, and setHead ignores its argument; subclasses that carry a head override both.
     */
    public Object getHead() {
        return null;
    }

    public void setHead(Object head) {
    }

    public enum AdditionalInfoEnum {
        RESPONSE_IS_NOT_USEFUL_ANY_MORE
    }

    /**
     * Status block with info, msg and he strings and an int code that reads as 0 when absent; the
     * JSON keys follow the field names.
     */
    public static class St {

        @Expose
        private String info;
        @Expose
        private String msg;
        @Expose
        private int code;
        @Expose
        private String he;

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getHe() {
            return he;
        }

        public void setHe(String he) {
            this.he = he;
        }

    }

}
