// Stand-in for Google Play services App Indexing (com.google.android.gms), not served by any registry: only the members this app calls.
package com.google.android.gms.appindexing;

import android.net.Uri;

/** A thing an app-indexing action is about: a name and a url. */
public class Thing {
    public final String name;
    public final Uri url;

    Thing(String name, Uri url) {
        this.name = name;
        this.url = url;
    }

    public static class Builder {
        private String name;
        private Uri url;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUrl(Uri url) {
            this.url = url;
            return this;
        }

        public Thing build() {
            return new Thing(name, url);
        }
    }
}
