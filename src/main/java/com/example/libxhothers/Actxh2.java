/*
 * Declares an empty public class with no fields, methods or state.
 */
package com.example.libxhothers;

public class Actxh2 {
}
