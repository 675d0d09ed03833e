/*
 * Marks a field with a required string; source retention means nothing of it reaches class files.
 */
package com.prinoro.apt;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface SceneTransition {
    String value();
}
