// Stand-in for the ad SDK: the renderer that draws a native ad.
package com.anythink.nativead.api;

import android.view.View;

public interface g {
    View a();                       // the view to draw the ad in

    void a(View view, h ad);        // fill that view from the ad's material
}
