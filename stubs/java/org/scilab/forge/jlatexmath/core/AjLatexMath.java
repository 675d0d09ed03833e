// Stand-in for the JLaTeXMath Android port (org.scilab.forge.jlatexmath.core.AjLatexMath), not served by any
// registry: only the members this app calls; it loads no fonts.
package org.scilab.forge.jlatexmath.core;

import android.content.Context;

public class AjLatexMath {

    public static void init(Context context) {
    }
}
