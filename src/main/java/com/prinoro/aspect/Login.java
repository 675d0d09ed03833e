package com.prinoro.aspect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 判断用户是否登录
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Login {
}
