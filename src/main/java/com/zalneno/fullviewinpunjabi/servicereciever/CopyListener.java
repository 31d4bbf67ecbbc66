/*
 * Background service that watches the clipboard and, when copied text has Gurmukhi characters near
 * its start, shows an overlay with that text in a Punjabi font and a native banner ad.
 * onStartCommand registers the clipboard listener. onPrimaryClipChanged reads the first clip item,
 * tests it with isContentPunjabi and calls Show, which adds the overlay through WindowManager and
 * wires its buttons. The isCopyText flag is set while the overlay is up so further clipboard
 * changes are ignored, and remove clears it. On Android O and above the service runs in the
 * foreground.
 */
package com.zalneno.fullviewinpunjabi.servicereciever;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.zalneno.fullviewinpunjabi.MainActivity;
import com.zalneno.fullviewinpunjabi.R;
import com.zalneno.fullviewinpunjabi.SharedPreferenceClass;
import com.zalneno.fullviewinpunjabi.SplashActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

public class CopyListener extends Service implements ClipboardManager.OnPrimaryClipChangedListener {
    public static String TAG = "CopyListener";
    /**
     * Fetched again in onStartCommand and onPrimaryClipChanged; onDestroy uses it to unregister
     * the listener.
     */
    ClipboardManager clipBoard;
    ClipData.Item item;
    ActivityManager mActivityManager;
    /**
     * True while the overlay is shown; clipboard changes are skipped until remove sets it back to
     * false, so a second popup is not stacked on the first.
     */
    Boolean isCopyText = false;
    /**
     * Text of the latest clip, written by onPrimaryClipChanged and then read by Show, which
     * displays and stores it.
     */
    String copyText = "";
    RelativeLayout container;
    WindowManager mWinManager;
    /**
     * Assigned in Show; ActionShare reads the text to share from this view.
     */
    TextView etMain;
    Typeface punjabiTypeface;
    FrameLayout frameLayout;
    /**
     * The ad for the current popup; Show replaces it, after destroying the old one, on each call.
     */
    private NativeBannerAd nativeExitAd;
    private LinearLayout adExitView;
    private NativeAdLayout nativeAdContainerHomeAds;
    private LinearLayout adChoicesContainer;

    /**
     * The channel created in createNotificationChannel and the foreground notification must use
     * this same id on Android O and above.
     */
    private static final String CHANNEL_ID = "1250013";

    public CopyListener() {
    }

    @Override
    public void onCreate() {

        // A service started with startForegroundService must call startForeground, and the
        // notification's channel must exist before it is posted, so the channel is created first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
            Intent notificationIntent = new Intent(this, MainActivity.class);
            // Tapping the notification opens MainActivity.
            PendingIntent pendingIntent = PendingIntent.getActivity(this,
                    0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
            Notification notification = new NotificationCompat.Builder(this,
                    CHANNEL_ID)
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setContentIntent(pendingIntent)
                    .build();
            startForeground(1, notification);
        }
        mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }

    // Load the Punjabi font
    public Typeface getPunjabiTypeface() {
        // Creates a new Typeface from the asset on every call; onStartCommand calls it once per
        // start.
        return Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Lohit-Punjabi.ttf");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Loaded here so the font is ready before a clipboard change can reach Show.
        punjabiTypeface = getPunjabiTypeface();
        clipBoard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipBoard != null) {
            // Removing before adding keeps a single registration, even though CopyReceiver may
            // start the service every minute and each start delivers another onStartCommand.
            clipBoard.removePrimaryClipChangedListener(this);
            clipBoard.addPrimaryClipChangedListener(this);
        }
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again and re-registers the listener.
        return START_STICKY;
    }

    @Override
    public void onPrimaryClipChanged() {
        // Ignored while a popup is showing.
        if (!isCopyText) {
            copyText = "";
            item = null;
            Log.e("copy", "copied text");
            clipBoard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipBoard != null) {
                ClipData primaryClip = clipBoard.getPrimaryClip();
                // Only the first item of the primary clip is examined; a missing or empty clip
                // leaves item null, and no popup opens.
                if (primaryClip != null && primaryClip.getItemCount() > 0) {
                    item = primaryClip.getItemAt(0);
                }
            }
            if (item != null) {
                // getText is null for clips without text; the exception is swallowed and copyText
                // stays empty, which isContentPunjabi rejects.
                try {
                    copyText = item.getText().toString();
                } catch (Exception ignored) {
                }

                // For "Hi ਸਤ" the Gurmukhi letter at index 3 makes this true and the popup opens.
                if (isContentPunjabi(copyText)) {
                    isCopyText = true;
                    Log.e("language", "Punjabi");
                    Show();
                } else {
                    isCopyText = false;
                    Log.e("language", "other");
                }
            }
        }
    }

    private void Show() {
        isCopyText = true;
        mWinManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null) {
            // Inflated with no parent because the view is attached directly to the window manager
            // below.
            container = (RelativeLayout) inflater.inflate(R.layout.activity_popup, null);
        }


        // The ad loads asynchronously and fills its container later, after the overlay is already
        // visible.
        showHomeScreenFacebookAds(container);

        WindowManager.LayoutParams params;
        // TYPE_PHONE up to API 17, TYPE_TOAST up to API 25, TYPE_APPLICATION_OVERLAY after that.
        // FLAG_NOT_FOCUSABLE leaves key input with the app underneath.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1)
            params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        else
            params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_TOAST, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Anchors the full-width, content-height overlay at the top-left of the screen.
        params.gravity = Gravity.LEFT | Gravity.TOP;

        // remove later detaches this same container through mWinManager, so both depend on this
        // call having run.
        mWinManager.addView(container, params);
        Animation pushAnimationin = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_down_in);
        // The push_down_in animation is stretched to 3000 ms, whatever duration the resource
        // gives.
        pushAnimationin.setDuration(3000);

        container.setVisibility(View.VISIBLE);
        container.startAnimation(pushAnimationin);

        // Find Edit text from layout which will hold Copy text
        etMain = container.findViewById(R.id.EditText01);

        etMain.setTypeface(punjabiTypeface);
        ViewGroup.LayoutParams params1 = etMain.getLayoutParams();

        // The text area becomes 40% of SplashActivity.height; for a height of 2000 that is (int)
        // 800.0 = 800.
        params1.height = (int) (SplashActivity.height * 0.40);

        try {
            etMain.setText(copyText);
            // Stores the text under the key CopyText and sets isCleared to 0; any exception is
            // ignored so the popup still appears.
            SharedPreferenceClass.setSharedPreferencesString(getApplicationContext(), "CopyText", copyText);
            SharedPreferenceClass.setSharedPreferencesInteger(getApplicationContext(), "isCleared", 0);
        } catch (Exception ignored) {
        }

        // Close the popup
        LinearLayout btnClose = container.findViewById(R.id.closeLinearLayout);
        btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                remove();
            }
        });

        // Close the popup and open the app to edit the copied text
        LinearLayout btnEdit = container.findViewById(R.id.saveLinearLayout);
        // Dismisses the popup, then launches SplashActivity; NEW_TASK is needed because a service
        // has no activity task to start it in.
        btnEdit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                remove(); // Remove from popup

                Intent intent = new Intent(CopyListener.this, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        // Call Share Intent method and share through any application
        LinearLayout btnShare = container.findViewById(R.id.shareLinearLayout);
        btnShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sharing runs before removal because ActionShare reads the text from etMain.
                ActionShare(); // Call Action Share
                remove(); // remove from popup
            }
        });

        // Close the popup and open the app
        ImageView imgShortcut = container.findViewById(R.id.goImageView);
        imgShortcut.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                remove(); // Remove from popup
                Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }


    public void showHomeScreenFacebookAds(View viewAds) {
        nativeAdContainerHomeAds = viewAds.findViewById(R.id.native_banner_ad_container_pop);
        // Each popup requests its own ad, so the previous one is destroyed first.
        if (nativeExitAd != null) {
            nativeExitAd.destroy();
        }
        nativeExitAd = new NativeBannerAd(this, getResources().getString(R.string.app_home_sc_ads_id));
        // Create a NativeAdListener
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Detaches the ad from any earlier views before the newly inflated layout is
                // registered.
                if (nativeExitAd != null) {
                    nativeExitAd.unregisterView();
                }
                if (nativeAdContainerHomeAds != null) {
                    nativeAdContainerHomeAds.setPadding(4, 4, 4, 4);
                    nativeAdContainerHomeAds.setBackgroundResource(R.drawable.ad_border);
                }
                // Inflate Native Banner Ad into Container
                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                // Inflated with attachToRoot false and added to the container explicitly on the
                // next line.
                adExitView = (LinearLayout) inflater.inflate(R.layout.native_full_ad_app_box_, nativeAdContainerHomeAds, false);
                nativeAdContainerHomeAds.addView(adExitView);


                // Add the AdChoices icon
                adChoicesContainer = adExitView.findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(CopyListener.this, nativeExitAd, nativeAdContainerHomeAds);
                // Cleared first so at most one options view sits at index 0.
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                // Create native UI using the ad metadata.
                ImageView nativeAdIcon = adExitView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adExitView.findViewById(R.id.native_ad_title);
                TextView nativeAdBody = adExitView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = adExitView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeExitAd.getAdvertiserName());
                nativeAdBody.setText(nativeExitAd.getAdSocialContext());
                nativeAdCallToAction.setText(nativeExitAd.getAdCallToAction());

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and the call-to-action button respond to clicks; the icon is
                // passed as the ad's icon view.
                nativeExitAd.registerViewForInteraction(adExitView, nativeAdIcon, clickableViews);

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };
        nativeExitAd.setAdListener(nativeAdListener);

        // Request an ad
        nativeExitAd.loadAd();
    }

    ///// Remove from popup and Reinitialize them
    private void remove() {
        // Cleared first so the next clipboard change can open a new popup.
        isCopyText = false;
        Animation pushAnimationout = AnimationUtils.loadAnimation(CopyListener.this, R.anim.push_down_out);
        container.startAnimation(pushAnimationout);
        container.setVisibility(View.GONE);
        // Detaches the overlay added in Show, synchronously.
        mWinManager.removeViewImmediate(container);
    }

    // Action Share Method for sharing text
    public void ActionShare() {

        final Intent actionShareIntent = new Intent(android.content.Intent.ACTION_SEND, null);

        actionShareIntent.setType("text/plain");
        // For example, the text ਸਤ becomes ਸਤ, two newlines, then the share_link string.
        actionShareIntent.putExtra(Intent.EXTRA_TEXT, etMain.getText().toString() + "\n\n" + getResources().getString(R.string.share_link));

        Intent chooser = Intent.createChooser(actionShareIntent, "Share");
        // NEW_TASK is required to start an activity from a service context.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(chooser);

    }

    // Checks the first 51 characters for Gurmukhi script
    private boolean isContentPunjabi(String text) {
        boolean isPunjabi = false;
        for (int i = 0; i < text.length(); i++) {
            // Indices 0 to 50 are tested and the loop stops at the first Gurmukhi match; for an
            // empty string the loop never runs and the result is false.
            if (i <= 50) {
                if (Character.UnicodeBlock.GURMUKHI == Character.UnicodeBlock.of(text.charAt(i))) {
                    isPunjabi = true;
                    break;
                }
            } else
                break;
        }
        return isPunjabi;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops clipboard callbacks into this destroyed instance.
        if (clipBoard != null) {
            clipBoard.removePrimaryClipChangedListener(this);
        }

        // Restart the service below Android O
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // The new instance registers the listener again in onStartCommand; on O and above,
            // only START_STICKY and CopyReceiver bring the service back.
            startService(new Intent(getApplicationContext(), CopyListener.class));
        }
    }

}
