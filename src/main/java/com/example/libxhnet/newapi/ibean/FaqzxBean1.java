/*
 * Serializable holder for a list of FeedbackQuestion objects from the old API bean package; the
 * constructor or setMlist stores the list, and getMlist hands back that same reference, or null if
 * it was never set.
 */
package com.example.libxhnet.newapi.ibean;

import com.example.libxhnet.oldapi.bean.FeedbackQuestion;

import java.io.Serializable;
import java.util.List;

public class FaqzxBean1 implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<FeedbackQuestion> mlist;
    public FaqzxBean1() {
        super();
    }

    public FaqzxBean1(List<FeedbackQuestion> mlist) {
        super();
        this.mlist = mlist;
    }

    public List<FeedbackQuestion> getMlist() {
        return mlist;
    }

    public void setMlist(List<FeedbackQuestion> mlist) {
        this.mlist = mlist;
    }
}
