/*
 * Method annotation listing permission names; runtime retention, unlike its siblings, lets
 * reflection read the array.
 */
package com.prinoro.aspect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 获取参数值为value数组中的指定权限
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Permission {
    /**
     * No default, so each use must give an array, which may be empty.
     */
    String[] value();
}
