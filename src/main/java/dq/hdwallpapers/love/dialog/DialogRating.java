/*
 * Shows a star-rating prompt and records that the user answered it. The rate-us button sends
 * ratings of four or more to the store listing and treats lower ratings like closing. Both paths
 * write the same two preference flags under LoveHDWallpaper, which the list screens read to hide
 * their vote button. onClose also tells the host MainActivityNew to hide its vote button and shows
 * a thank-you alert, so the dialog must be hosted by that activity.
 */
package dq.hdwallpapers.love.dialog;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.DialogFragment;

import dq.hdwallpapers.love.Activities.MainActivityNew;
import dq.hdwallpapers.love.R;

import java.util.List;

public class DialogRating extends DialogFragment {
    RatingBar ratingBar;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_rating,null);
        Button dialog_rating_btn_rate_us = (Button) view.findViewById(R.id.dialog_rating_btn_rate_us);
        Button dialog_rating_btn_close   = (Button) view.findViewById(R.id.dialog_rating_btn_close);
        ratingBar = (RatingBar) view.findViewById(R.id.dialog_rating_bar);
        // Starts at four stars, which is exactly the store threshold, so pressing rate-us without
        // touching the bar goes to the store.
        ratingBar.setRating(4f);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (fromUser) {
                    ratingBar.setRating(rating);
                }
            }
        });
        // rate us
        dialog_rating_btn_rate_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Ratings below four skip the store: 3.5 goes to onClose, while 4.0 or 5.0 opens
                // the store listing.
                if (ratingBar.getRating() < 4){
                    onClose();
                }else {
                    openAppRating(getActivity());
                }
            }
        });
        // close rating
        dialog_rating_btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClose();
            }
        });
        return view;
    }

    /**
     * Prefers the Play Store app by pinning the intent to that app's activity. When no Play Store
     * activity answers the market URI, it falls back to the web listing in a browser. Either way
     * it then marks the prompt as answered in preferences.
     */
    public void openAppRating(Context context) {
        boolean marketFound = false;

        // find all applications able to handle our rateIntent
        final Intent otherAppsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // Lists every activity that can open the market URI for this package name; an empty list
        // leads straight to the web fallback.
        final List<ResolveInfo> otherApps = context.getPackageManager().queryIntentActivities(otherAppsIntent, 0);
        for (ResolveInfo otherApp: otherApps) {
            // look for Google Play application
            if (otherApp.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {

                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // make sure it does NOT open in the stack of your activity
                otherAppsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // this make sure only the Google Play app is allowed to
                // intercept the intent
                otherAppsIntent.setComponent(componentName);
                context.startActivity(otherAppsIntent);
                marketFound = true;
                // Stops at the first Play Store match so the store is launched only once.
                break;

            }
        }

        // if GP not present on device, open web browser
        if (!marketFound) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
            context.startActivity(webIntent);
        }

        // Uses getActivity rather than the context parameter, so the fragment must still be
        // attached here; commit writes both flags synchronously.
        SharedPreferences pref = getActivity().getSharedPreferences("LoveHDWallpaper", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("keyRatedUs",true);
        editor.putBoolean("keyShowRatingDialog",true);
        editor.commit();
    }

    /**
     * Marks the prompt as answered without opening the store, then hides the host's vote button
     * and thanks the user; the cast requires the host to be MainActivityNew.
     */
    void onClose(){
        // get shared preferences
        SharedPreferences pref = getActivity().getSharedPreferences("LoveHDWallpaper", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("keyRatedUs",true);
        editor.putBoolean("keyShowRatingDialog",true);
        editor.commit();
        ((MainActivityNew) getActivity()).onHideVoteButton();
        onShowAlertThank();
        dismiss();
    }

    void onShowAlertThank(){
        AlertDialog.Builder alertDialog;
        // Wraps the activity in an AppCompat DayNight theme so the AppCompat AlertDialog builder
        // has a compatible theme to inflate with.
        alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.Theme_AppCompat_DayNight));
        alertDialog.setMessage("Thank you for your rating.");
        alertDialog.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }

                });

        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
        alertDialog.show();
    }
}
