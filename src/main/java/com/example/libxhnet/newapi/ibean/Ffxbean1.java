package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;
import java.util.List;

public class Ffxbean1 implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<BjyyBeanYewu3> list1;
    private List<BjyyBeanYewu3> list2;
    private List<BjyyBeanYewu3> list3;

    public Ffxbean1() {
        super();
    }

    /**
     * Builds the two-list form with list3 left null; no list is copied, so later changes to the
     * passed lists show through the getters.
     */
    public Ffxbean1(List<BjyyBeanYewu3> list1, List<BjyyBeanYewu3> list2) {
        super();
        this.list1 = list1;
        this.list2 = list2;
    }

    public Ffxbean1(List<BjyyBeanYewu3> list1, List<BjyyBeanYewu3> list2,
                    List<BjyyBeanYewu3> list3) {
        super();
        this.list1 = list1;
        this.list2 = list2;
        this.list3 = list3;
    }

    public List<BjyyBeanYewu3> getList3() {
        return list3;
    }

    public void setList3(List<BjyyBeanYewu3> list3) {
        this.list3 = list3;
    }

    public List<BjyyBeanYewu3> getList1() {
        return list1;
    }

    public void setList1(List<BjyyBeanYewu3> list1) {
        this.list1 = list1;
    }

    public List<BjyyBeanYewu3> getList2() {
        return list2;
    }

    public void setList2(List<BjyyBeanYewu3> list2) {
        this.list2 = list2;
    }

}
