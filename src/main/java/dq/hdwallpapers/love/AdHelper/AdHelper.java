/*
 * Keeps one lazily created AdHelper; setUpAdHelper only forces that creation, and mainActivity is
 * a public slot for an activity.
 */
package dq.hdwallpapers.love.AdHelper;

import android.app.Activity;

public class AdHelper {

    static AdHelper instance;
    public Activity mainActivity;

    public static AdHelper shared()
    {
        if(instance == null)
        {
            instance = new AdHelper();
        }

        return instance;
    }

    public static void setUpAdHelper()
    {
       AdHelper.shared();
    }
}
