// Stand-in for the LrcView library (com.hw.lrcviewlib), not served by any registry: only the members the in-tree LrcView uses.
package com.hw.lrcviewlib;

public enum LrcViewState {
    normal, Seeking
}
