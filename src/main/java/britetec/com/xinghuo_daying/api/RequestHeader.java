/*
 * Plain holder for request header fields set through setters; only user id and gift type can also
 * be read back, while token, terminal, version and section code are write-only here.
 */
package britetec.com.xinghuo_daying.api;

/**
 * 请求头的具体参数
 */


class RequestHeader {

    private String token;
    /**
     * Numeric fields stay 0 until their setters are called.
     */
    private int terminal;
    private String version;
    private String userId;
    private int sectionCode;
    private String giftType;

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTerminal(int terminal) {
        this.terminal = terminal;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSectionCode(int sectionCode) {
        this.sectionCode = sectionCode;
    }
}
