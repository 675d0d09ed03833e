package com.example.libxhsaoma.new1;

/**
 * Place of the scan screen's light watcher; the screen reads the light sensor through its own
 * listener, so this holds nothing yet.
 */
public class BrightnessObserver {
}
