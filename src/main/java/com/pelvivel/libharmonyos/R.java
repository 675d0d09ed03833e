package com.pelvivel.libharmonyos;

/**
 * Class containing all possible references to application resources.
 * The different resources or related kinds are organized into respective
 * subclasses.
 * All resources in this class have the corresponding unique ID assigned.
 */
public final class R {
    /**
     * Constructor, which is private.
     */
    private R() {
    }
}
