package com.prinoro.aspect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 使用异步任务处理程序，只允许一个线程能够访问资源
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Section {
}
