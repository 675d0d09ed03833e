/*
 * Marks a field with a string; class retention records it in bytecode but hides it from runtime
 * reflection.
 */
package com.prinoro.apt;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于Activity中intent传值
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Extra {
    /**
     * Required, since no default is given.
     */
    String value();
}
