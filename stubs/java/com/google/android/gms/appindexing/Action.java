// Stand-in for Google Play services App Indexing (com.google.android.gms), not served by any registry: only the members this app calls.
package com.google.android.gms.appindexing;

/** A user action on a thing, reported to app indexing. */
public class Action {
    public static final String TYPE_VIEW = "http://schema.org/ViewAction";
    public static final String STATUS_TYPE_COMPLETED = "http://schema.org/CompletedActionStatus";

    public final String type;
    public final Thing object;
    public final String actionStatus;

    Action(String type, Thing object, String actionStatus) {
        this.type = type;
        this.object = object;
        this.actionStatus = actionStatus;
    }

    public static class Builder {
        private final String type;
        private Thing object;
        private String actionStatus;

        public Builder(String type) {
            this.type = type;
        }

        public Builder setObject(Thing object) {
            this.object = object;
            return this;
        }

        public Builder setActionStatus(String actionStatus) {
            this.actionStatus = actionStatus;
            return this;
        }

        public Action build() {
            return new Action(type, object, actionStatus);
        }
    }
}
