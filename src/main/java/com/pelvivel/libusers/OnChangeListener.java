/*
 * Callback with one no-argument method, invoked to signal a change.
 */
package com.pelvivel.libusers;

public interface OnChangeListener
{

    void onChange();
}
