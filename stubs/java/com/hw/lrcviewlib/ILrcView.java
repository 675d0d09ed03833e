// Stand-in for the LrcView library (com.hw.lrcviewlib), not served by any registry: only the members the in-tree LrcView uses.
package com.hw.lrcviewlib;

import java.util.List;

public interface ILrcView {

    void setLrcData(List<LrcRow> rows);

    void setLrcViewSeekListener(ILrcViewSeekListener listener);

    void setLrcViewMessage(String message);

    void smoothScrollToTime(long time);
}
