// Stand-in for the CC live/VOD SDK demo modules (com.bokecc.livemodule), not served by any registry: only the members this app calls.
package com.bokecc.livemodule.live.function;

/** Handles the interactive functions of a live room (sign-in, votes, lottery); a plain do-nothing stand-in. */
public class FunctionHandler {
    public FunctionHandler() {
    }
}
