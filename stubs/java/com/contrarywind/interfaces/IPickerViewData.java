// Stand-in for the Android-PickerView library (com.contrarywind.interfaces), not served by any registry: only the members this app calls.
package com.contrarywind.interfaces;

/** An item of a picker wheel: the text it shows. */
public interface IPickerViewData {
    String getPickerViewText();
}
