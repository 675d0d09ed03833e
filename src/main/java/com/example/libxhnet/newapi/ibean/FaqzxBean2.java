/*
 * Wraps a nested Body whose four strings have getters only. Neither class has setters, so values
 * can arrive only by direct field population such as deserialization.
 */
package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

/**
 * 缓存的扫码结果：body 中是类型、key、状态与目标 key。
 */
public class FaqzxBean2 implements Serializable {
    /**
     * Null when absent, so check getBody() before reading the Body's fields.
     */
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body implements Serializable {
        private String type;
        private String key;
        private String state;
        private String targetKey;

        public String getType() {
            return type;
        }

        public String getKey() {
            return key;
        }

        public String getState() {
            return state;
        }

        public String getTargetKey() {
            return targetKey;
        }
    }
}
