// Stand-in for the CC live/VOD SDK demo modules (com.bokecc.livemodule), not served by any registry: only the members this app calls.
package com.bokecc.livemodule.live.function;

/** What the live room's function area (sign-in, votes, questionnaires) reports back to its room: here nothing opens it. */
public class FunctionCallBack {
    public FunctionCallBack() {
    }

    /** The function panel was minimised (isVote: it was a vote). */
    public void onMinimize(boolean isVote) {
    }

    /** The function panel was closed. */
    public void onClose() {
    }
}
