// Stand-in for AndroidPicker WheelView (com.github.gzuliyujiang.wheelview), not served by any registry: only the members this app uses.
package com.github.gzuliyujiang.wheelview.contract;

/** An item of a wheel that gives the text the wheel shows for it. */
public interface TextProvider {
    String provideText();
}
