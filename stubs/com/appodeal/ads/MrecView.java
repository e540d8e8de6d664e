// Stand-in for the Appodeal SDK: the MREC view, which stays empty here.
package com.appodeal.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MrecView extends FrameLayout {

    public MrecView(Context context) {
        super(context);
    }
}
