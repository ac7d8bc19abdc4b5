// Stand-in for the ad network, which can't be had here: it loads no ad and leaves the layout as it is.
package com.BelreTra.IndoDromo;

import android.app.Activity;
import android.widget.LinearLayout;

public final class ContentAdLoader {

    public static void load(Activity activity, LinearLayout adLayout) {
    }
}
