// Stand-in for Kongzue DialogV3's BaseDialog (com.kongzue.dialog:dialog v3): the base type its
// button listeners receive.
package com.kongzue.dialog.util;

public abstract class BaseDialog {
    public abstract void doDismiss();
}
