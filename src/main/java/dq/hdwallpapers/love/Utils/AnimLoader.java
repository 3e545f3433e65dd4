package dq.hdwallpapers.love.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The loading indicator shown while a wallpaper is being set.
 */
public class AnimLoader extends ProgressBar {

    public AnimLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
