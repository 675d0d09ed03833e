package com.prinoro.aspect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 检查网络连接
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface NetAvailable {
}
