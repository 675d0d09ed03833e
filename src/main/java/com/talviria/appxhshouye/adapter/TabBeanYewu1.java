package com.talviria.appxhshouye.adapter;

/**
 * One tab of the second-level header: its name is the page title.
 */
public class TabBeanYewu1 {

    private String name;

    public String getName() {
        return name;
    }
}
