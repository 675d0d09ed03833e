package com.pelvivel.libbroccoli1.broccoli;

/**
 * Placeholders shown on views while their content loads. The adapters here keep a Broccoli per view
 * and remove its placeholders when they clear; none are added, so there is nothing to take away.
 */
public class Broccoli {

    public void removeAllPlaceholders() {
    }
}
