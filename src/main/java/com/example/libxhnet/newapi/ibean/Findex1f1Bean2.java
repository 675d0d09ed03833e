package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

/**
 * Response item bean (Gson). Only its type is used so far; fields come with the screens that read them.
 */
public class Findex1f1Bean2 implements Serializable {

    public Findex1f1Bean2() {
    }
}
