// Stand-in for the TextViewEx tag library (com.view.text), not served by any registry: only the members this app calls.
package com.view.text.config;

/** What a tag shows. */
public enum Type {
    TEXT
}
