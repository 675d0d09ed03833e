// Stand-in for the local ZXing scanner fork (com.zxing.google.zxing.integration.android), not served by any registry: only the members this app calls.
package com.zxing.google.zxing.integration.android;

/** The text a scan produced. */
public final class IntentResult {
    private final String contents;

    IntentResult(String contents) {
        this.contents = contents;
    }

    public String getContents() {
        return contents;
    }
}
