// Stand-in for com.android.databinding:viewbinding:9.5.0 (android.viewbinding), which no registry serves: the interface the old data binding library's ViewDataBinding implements.
package android.viewbinding;

import android.view.View;

/** A binding of a layout: its root view. */
public interface ViewBinding {
    View getRoot();
}
