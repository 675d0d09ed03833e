/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.pelvivel.libharmonyos;

public class Act11111 {
}
