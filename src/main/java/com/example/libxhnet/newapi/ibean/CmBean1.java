package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

/**
 * Response item bean (Gson). Only its type is used so far; fields come with the screens that read them.
 */
public class CmBean1 implements Serializable {

    public CmBean1() {
    }
}
