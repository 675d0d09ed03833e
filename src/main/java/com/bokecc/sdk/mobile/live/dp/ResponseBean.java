/*
 * Parses the dp init server reply into nested beans: a success flag, a DataBean with version and
 * package details, and an ErrorBean. Every constructor guards each key with has(), so an absent
 * key leaves its field null rather than a default, letting callers tell missing from zero or
 * false. A null JSONObject yields an object with all fields null. For example,
 * {"success":true,"data":{"version":"3","useLocal":2}} gives success TRUE, data.version "3",
 * data.useLocal 2, and null error, fileUrl, md5 and updateForce.
 */
package com.bokecc.sdk.mobile.live.dp;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseBean {
    private Boolean success;
    private DataBean data;
    private ErrorBean error;

    public ResponseBean(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        if (jsonObject.has("success")) {
            // A present but non-boolean value becomes false; the string "true" in any letter case
            // becomes true.
            success = jsonObject.optBoolean("success");
        }
        if (jsonObject.has("data")) {
            // optJSONObject returns null for a value that is not an object, such as a string, so
            // data then stays null instead of throwing.
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                this.data = new DataBean(data);
            }
        }
        if (jsonObject.has("error")) {
            JSONObject error = jsonObject.optJSONObject("error");
            if (error != null) {
                this.error = new ErrorBean(error);
            }
        }
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public ErrorBean getError() {
        return error;
    }

    public Boolean getSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "ResponseBean{" +
                "success=" + success +
                ", data=" + data +
                ", error=" + error +
                '}';
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    /**
     * Server error detail; code stays null when the key is absent and becomes 0 through optInt
     * when it is present but not numeric.
     */
    public static class ErrorBean {

        private Integer code;
        private String message;

        public ErrorBean(JSONObject jsonObject) throws JSONException {
            if (jsonObject == null) {
                return;
            }
            if (jsonObject.has("code")) {
                // The message is kept as text even when the server sends a number, because
                // optString converts it.
                code = jsonObject.optInt("code");
            }
            if (jsonObject.has("message")) {
                message = jsonObject.optString("message");
            }
        }

        public Integer getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public void setCode(Integer code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Update instructions read by UpdateManager: version is kept as a string and parsed there,
     * useLocal and updateForce act as integer flags where 0 means off, fileUrl names the zip to
     * fetch and md5 is compared with the downloaded file's hash.
     */
    public static class DataBean {

        private String version;
        private Integer useLocal;
        private String onlineUrl;
        private String fileUrl;
        private Integer updateForce;
        private String md5;


        public DataBean(JSONObject jsonObject) throws JSONException {
            if (jsonObject == null) {
                return;
            }
            if (jsonObject.has("version")) {
                version = jsonObject.optString("version");
            }
            if (jsonObject.has("useLocal")) {
                // A string such as "2" is converted to 2 by optInt; an unparsable value gives 0.
                useLocal = jsonObject.optInt("useLocal");
            }
            if (jsonObject.has("onlineUrl")) {
                onlineUrl = jsonObject.optString("onlineUrl");
            }
            if(jsonObject.has("fileUrl")){
                fileUrl = jsonObject.optString("fileUrl");
            }
            if(jsonObject.has("updateForce")){
                updateForce = jsonObject.optInt("updateForce");
            }
            if(jsonObject.has("md5")){
                md5 = jsonObject.optString("md5");
            }

        }

        public String getFileUrl() {
            return fileUrl;
        }


        public String getMd5() {
            return md5;
        }

        public String getOnlineUrl() {
            return onlineUrl;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public Integer getUseLocal() {
            return useLocal;
        }

        public String getVersion() {
            return version;
        }

        @Override
        public String toString() {
            return "DataDTO{" +
                    "version='" + version + '\'' +
                    ", useLocal=" + useLocal +
                    ", onlineUrl='" + onlineUrl + '\'' +
                    ", fileUrl='" + fileUrl + '\'' +
                    ", updateForce=" + updateForce +
                    ", md5='" + md5 + '\'' +
                    '}';
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setOnlineUrl(String onlineUrl) {
            this.onlineUrl = onlineUrl;
        }

        public Integer getUpdateForce() {
            return updateForce;
        }

        public void setUpdateForce(Integer updateForce) {
            this.updateForce = updateForce;
        }

        public void setUseLocal(Integer useLocal) {
            this.useLocal = useLocal;
        }
    }
}
