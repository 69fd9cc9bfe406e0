// Stand-in for the Google Mobile Ads SDK's AdView (not served here): an empty banner that takes no
// room and loads no ad, since there is no ad network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    /**
     * Only the inflation constructor exists here; the real AdView can also be built in code from a
     * Context alone.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
