// Stand-in for Facebook's Audience Network SDK, which no registry here serves: a plain view where
// the SDK would show the ad's image or video.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
