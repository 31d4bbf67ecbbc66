/*
 * Hosts the app's main screen. onCreate attaches a banner ad, advances a rating-popup launch
 * counter, and shows the what's-new dialog until it is acknowledged. It then wires the navigation
 * drawer, which calls back into displayView to swap fragments in frame_container or to launch the
 * rate, share and hint actions. The static fragmentState and the isOpen flag record which fragment
 * is showing. The back-key handler reads them to step from saved messages back to home, or to
 * require a second press within two seconds to exit. onResume pushes stored Gurmukhi text into the
 * home fragment's editor.
 */
package com.zalneno.fullviewinpunjabi;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalneno.fullviewinpunjabi.db.MessageDatabaseManager;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.madx.updatechecker.lib.UpdateRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MainActivity extends AppCompatActivity implements FragmentDrawer.FragmentDrawerListener, DrawerCallbacks {

    /**
     * Connectivity result sampled once in onCreate; SetShareApp reads this cached value rather
     * than checking again.
     */
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    int msgCount = 0;
    /**
     * Static so other classes can read or set it; displayView writes "home" and "save", and
     * onKeyDown also recognises "message".
     */
    public static String fragmentState = "home";
    /**
     * Time in milliseconds of the last back press that reached the exit branch; it starts at 0, so
     * the first press can never exit.
     */
    long back_pressed;
    String PREFERENCES_VIDEO_KEY = "isVideoView";
    /**
     * True while the saved-messages fragment is shown; it stops displayView(2) from replacing that
     * fragment again, and is reset by showing home or by the back handler.
     */
    Boolean isOpen = false;
    private RelativeLayout mRelativeProgressBarAds;

    public static Toolbar mToolbar;
    private FragmentDrawer drawerFragment;
    private FragmentDrawer mDrawerLayout;

    public static FragmentManager fragmentManager;
    public static FragmentTransaction fragmentTransaction;
    public static Fragment fragment = null;
    NativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // The banner is added hidden and shown only once onAdLoaded fires, so a failed load leaves
        // no empty gap.
        AdView adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.add_banner_id));
        adView.setAdSize(AdSize.BANNER);
        final LinearLayout adLinLay = findViewById(R.id.AddBanner);
        adLinLay.addView(adView);
        adLinLay.setVisibility(View.GONE);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adView.loadAd(adRequestBuilder.build());

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adLinLay.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });

        // Launch counter stored as a string: each start adds one, and a stored "5" is replaced by
        // "0", so the value cycles 0,1,...,5,0; a missing value is initialised to "0".
        String counts = ConnectionDetector.GetValueSharedPreference(MainActivity.this, "ratingPopupCount");
        if (counts != null)
            Log.e("ratingPopupCount", counts);

        if (counts != null) {
            int count = Integer.parseInt(counts);
            int countPlus = count + 1;
            ConnectionDetector.PutValueSharedPreference(this, "ratingPopupCount", String.valueOf(countPlus));

            // The reset compares the value read before the increment, so when "5" is read the "6"
            // just written is overwritten with "0".
            if (counts.equalsIgnoreCase("5")) {
                ConnectionDetector.PutValueSharedPreference(this, "ratingPopupCount", "0");
            }
        } else {
            ConnectionDetector.PutValueSharedPreference(this, "ratingPopupCount", "0");
        }

        // Shows the what's-new dialog unless its OK button was pressed on an earlier launch.
        checkNewDialog();

        UpdateRunnable updateRunnable = new UpdateRunnable(MainActivity.this, new Handler());
        updateRunnable.start();

        // A stored isCleared of 1 wipes the saved CopyText, so onResume then finds no Gurmukhi and
        // leaves the editor untouched.
        int isCleared = SharedPreferenceClass.getSharedPreferencesInteger(getApplicationContext(), "isCleared");
        if (isCleared == 1) {
            SharedPreferenceClass.setSharedPreferencesString(getApplicationContext(), "CopyText", "");
        }

        msgCount = CountTotalMessage();

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The drawer fragment must exist in activity_main; setUp binds it to the drawer layout and
        // toolbar, and registering this activity as listener routes item taps to displayView.
        drawerFragment = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, findViewById(R.id.drawer_layout), mToolbar);
        drawerFragment.setDrawerListener(this);
        // Position 1 is the home fragment, so every creation starts on home with fragmentState
        // "home".
        displayView(1);

        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
    }

    @Override
    public void onDrawerItemSelected(View view, int position) {
        displayView(position);
    }

    /**
     * Positions 1 and 2 replace the content fragment and keep it in the static fragment field; 3
     * opens the rating dialog, 4 the share chooser, and 5 starts HintActivity and finishes this
     * one; other positions do nothing. A transaction is begun for every position but committed
     * only on the fragment branches.
     */
    private void displayView(int position) {
        String title = getString(R.string.app_name);
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        switch (position) {
            case 1:
                fragment = new HomeFragment();
                title = getString(R.string.app_name);
                if (fragment != null) {
                    isOpen = false;
                    fragmentState = "home";
                    fragmentTransaction.replace(R.id.frame_container, fragment);
                    fragmentTransaction.commit();
                    getSupportActionBar().setTitle(title);
                }
                break;
            case 2:
                fragment = new SavedMessageFragment();
                title = getString(R.string.app_name);
                if (fragment != null) {
                    // Selecting saved messages while it is already showing is ignored, so repeated
                    // taps don't stack replacements.
                    if (!isOpen) {
                        isOpen = true;
                        fragmentState = "save";
                        fragmentTransaction.replace(R.id.frame_container, fragment);
                        fragmentTransaction.commit();
                        getSupportActionBar().setTitle(title);
                    }
                }
                break;

            case 3:
                showSayThanksDialog();
                break;

            case 4:
                SetShareApp();
                break;

            case 5:
                startActivity(new Intent(this, HintActivity.class));
                finish();

                break;
            default:
                break;
        }
    }


    /**
     * Returns the number of stored messages, or the current msgCount (0 on the first call from
     * onCreate) when the list is null or empty.
     */
    private int CountTotalMessage() {
        ArrayList<HashMap<String, String>> messageList = MessageDatabaseManager.getMessageList(this);
        if (messageList != null && messageList.size() != 0) {
            return messageList.size();
        }
        return msgCount;
    }

    /**
     * The toolbar's up arrow is routed through the back handling before the default navigation.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the soft keyboard hidden when the activity resumes; onPause sets the same mode.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Any failure, such as a null stored string or a null editor, is swallowed so that
        // resuming never crashes.
        try {
            String CopyText = SharedPreferenceClass.getSharedPreferencesString(getApplicationContext(), "CopyText");
            if (isContentPunjabi(CopyText) == true) {
                HomeFragment.etMain.setText(CopyText);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Walks the string by code point and returns true at the first character in the Gurmukhi
     * block, wherever it appears; "abc" and an empty string give false.
     */
    private boolean isContentPunjabi(String charstring) {
        for (int i = 0; i < charstring.length(); ) {
            int codepoint = charstring.codePointAt(i);
            // Advancing by charCount keeps i on code-point boundaries, so charAt(i - 1) is the
            // last char of the code point just read.
            i += Character.charCount(codepoint);
            if (Character.UnicodeBlock.GURMUKHI == Character.UnicodeBlock.of(charstring.charAt(i - 1))) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public String GetVersionCode() {
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Avoids repeating the brand when the model already starts with it, case-sensitively:
     * manufacturer "Google" with model "Pixel 5" gives "Google Pixel 5", while model "Google
     * Pixel" gives just "Google Pixel".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    // Upper-cases the first letter of every whitespace-separated word.
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] chars = s.toCharArray();
        String result = "";
        // Only the first letter after whitespace is raised and other letters keep their case, so
        // "nEXUS one" becomes "NEXUS One". Non-letters don't clear the flag, so "4g phone" becomes
        // "4G Phone".
        boolean capitalizeNext = true;
        for (char c : chars) {
            if (capitalizeNext && Character.isLetter(c)) {
                result = result + Character.toUpperCase(c);
                capitalizeNext = false;
            } else {
                if (Character.isWhitespace(c)) {
                    capitalizeNext = true;
                }
                result = result + c;
            }
        }
        return result;
    }

    /**
     * Builds a non-cancelable rating dialog. Ratings of 1 to 4 stars open a feedback email via
     * reportBug, 0 shows a snackbar and keeps the dialog open, and 5 opens the store listing
     * through showRateDialog. Any exception during setup is dropped and no dialog appears.
     */
    public void showSayThanksDialog() {
        try {
            View dialogView = View.inflate(this, R.layout.dialog_say_thanks, null);

            final AlertDialog mAlertDialog = new AlertDialog.Builder(this).setView(dialogView).setCancelable(false).create();

            TextView mTextViewTitle = dialogView.findViewById(R.id.txt_rate_title);
            TextView mTextViewButtonRateNow = dialogView.findViewById(R.id.btn_rate_now);
            TextView BtnLater = dialogView.findViewById(R.id.btn_later);
            TextView mTextMessage = dialogView.findViewById(R.id.txt_rate_message);
            final TextView mTextViewRatingValue = dialogView.findViewById(R.id.textview_rate_app_value);
            final RatingBar rating_bar = dialogView.findViewById(R.id.rating_bar);
            // Step size 1 limits the bar to whole stars, which the exact comparisons with 1 to 5
            // below rely on.
            rating_bar.setStepSize(1);
            rating_bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {

                    if (rating_bar.getRating() == 1) {
                        mTextViewRatingValue.setText(getResources().getString(R.string.rate_app_one_star));
                    } else if (rating_bar.getRating() == 2) {
                        mTextViewRatingValue.setText(getResources().getString(R.string.rate_app_two_star));
                    } else if (rating_bar.getRating() == 3) {
                        mTextViewRatingValue.setText(getResources().getString(R.string.rate_app_three_star));
                    } else if (rating_bar.getRating() == 4) {
                        mTextViewRatingValue.setText(getResources().getString(R.string.rate_app_four_star));
                    } else if (rating_bar.getRating() == 5) {
                        mTextViewRatingValue.setText(getResources().getString(R.string.rate_app_five_star));
                    }
                }
            });

            mTextViewButtonRateNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (rating_bar.getRating() >= 1 && rating_bar.getRating() < 5) {
                        reportBug(MainActivity.this, getString(R.string.app_recipient), getString(R.string.rate_app_feedback), " ", rating_bar.getRating());
                        mAlertDialog.dismiss();
                    } else if (rating_bar.getRating() == 0) {
                        Snackbar.make(dialogView, getString(R.string.rate_app_zero_star), Snackbar.LENGTH_SHORT).show();
                    } else {
                        showRateDialog(MainActivity.this);
                        mAlertDialog.dismiss();
                    }


                }
            });

            BtnLater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAlertDialog.dismiss();
                }
            });

            mAlertDialog.show();

        } catch (Exception e) {

        }
    }

    /**
     * Uses the connectivity flag captured in onCreate; when offline, a toast appears instead of
     * the chooser.
     */
    private void SetShareApp() {
        if (isInternetPresent) {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.share_text) + "\n\n" + getResources().getString(R.string.share_link));
            try {
                // A missing share target is ignored silently.
                startActivity(Intent.createChooser(shareIntent, "Select an action"));
            } catch (android.content.ActivityNotFoundException ex) {

            }
        } else {
            Toast.makeText(getBaseContext(), getResources().getString(R.string.offline_message), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Assembles an email body with the rating and device details and opens a mail-client chooser;
     * the subject comes from the app_feedback_subject resource. If no client handles
     * message/rfc822, a plain alert says so.
     */
    public void reportBug(Context context, String recipient, String subject, String message, float rating) {
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        final String version = pInfo.versionName;
        final String device = Build.MANUFACTURER + " " + Build.MODEL;
        final String androidVersion = Build.VERSION.RELEASE;
        int sdk = Build.VERSION.SDK_INT;
        String ccode = "";
        try {
            // The country comes from the network's ISO code, turned into a display name; any
            // failure leaves it empty in the body.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String countryCode = tm.getNetworkCountryIso();
            ccode = new Locale("", countryCode).getDisplayCountry();
        } catch (Exception e) {
            e.printStackTrace();
        }

        final HashMap<String, Boolean> permissions = new HashMap<String, Boolean>();

        String subject1 = context.getResources().getString(R.string.app_feedback_subject);
        final String[] recipients = new String[]{recipient};
        final Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that send email.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject1);
        String perm = "";
        for (Map.Entry< String, Boolean > entry : permissions.entrySet()) {
            if (entry.getKey().trim().length() > 0) {
                perm = perm + entry.getKey() + " : " + ((entry.getValue()) ? "YES" : "NO") + "\n";
            }
        }
        intent.putExtra(Intent.EXTRA_TEXT, "Feedback/Suggestion : " + message + "\nRating :" + rating + "\n\nDevice Information :\n" + context.getResources().getString(R.string.app_name) + "\nVersion : " + version + "\nDevice Name : " + device + "\nAndroid API : " + sdk + "\nAndroid Version : " + androidVersion + "\nCountry : " + ccode);
        try {
            startActivity(Intent.createChooser(intent, context.getString(R.string.email_choose_from_client)));
        } catch (android.content.ActivityNotFoundException ex) {
            showDialog(context, "", context.getResources().getString(R.string.email_no_client));
        }

    }

    /**
     * Shows a simple alert whose OK button cancels it; reportBug passes an empty title.
     */
    private static void showDialog(Context con, String title, String message) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(con);
        builder1.setTitle(title);
        builder1.setMessage(message);
        builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int paramInt) {
                dialog.cancel();
            }
        });
        builder1.show();
    }

    /**
     * Tries the store app's market scheme first and falls back to the store's web page when no app
     * handles that scheme.
     */
    private static void showRateDialog(Context context) {
        final String appName = context.getPackageName();
        try {
            Intent intent1 = new Intent(Intent.ACTION_VIEW);
            intent1.setData(Uri.parse("market://details?id=" + appName));
            context.startActivity(intent1);
        } catch (android.content.ActivityNotFoundException ene) {
            Intent intent1 = new Intent(Intent.ACTION_VIEW);
            intent1.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appName));
            context.startActivity(intent1);
        }
    }

    /**
     * Back is handled here and always consumed. From saved messages it goes home, from "message"
     * it returns to saved messages, and elsewhere two presses within 2000 ms exit. For example,
     * presses at 10000 and 11500 ms exit, while 10000 and 12500 only show the snackbar again.
     * Other keys get the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            FragmentDrawer.close();
            if (fragmentState.equals("save")) {
                isOpen = false;
                displayView(1);
            } else if (fragmentState.equals("message")) {
                // Clearing isOpen first lets displayView(2) pass its guard and show saved messages
                // again.
                isOpen = false;
                displayView(2);
            } else {
                if (back_pressed + 2000 > System.currentTimeMillis()) {
                    finish();
                    super.onBackPressed();
                } else {
                    showSnackBar(findViewById(R.id.drawer_layout), "Press once again to exit");
                }
                // The timestamp is updated on every press in this branch, including the one that
                // exits.
                back_pressed = System.currentTimeMillis();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The flag is written true only by the OK button in showNewFunctionAlertDialogbox, so the
     * dialog reappears on each launch until it is acknowledged.
     */
    public void checkNewDialog() {
        boolean showUpdate = SharedPreferenceClass.getSharedPreferencesBoolean(getBaseContext(), "showUpdate");
        if (showUpdate != true) {
            showNewFunctionAlertDialogbox();
        }
    }

    /**
     * Null views are ignored, and the listed snackbar exceptions are swallowed so a missing parent
     * layout cannot crash the caller.
     */
    public void showSnackBar(View v, String message) {
        if (v != null) {
            try {
                Snackbar.make(v, "" + message, Snackbar.LENGTH_SHORT).show();
            } catch (IllegalStateException e) {
            } catch (IllegalArgumentException e) {
            } catch (NullPointerException e) {
            }
        }
    }

    /**
     * Shows a title-less dialog listing three update notes separated by blank lines, drawn with
     * the bundled Lohit-Punjabi asset font. Dismissing it any way other than OK leaves showUpdate
     * unset.
     */
    public void showNewFunctionAlertDialogbox() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custon_dialog_whats_new);

        TextView title = dialog.findViewById(R.id.dialogTitleText);
        title.setText(getResources().getString(R.string.alrt_newupdate_titel));
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "Lohit-Punjabi.ttf");

        TextView story = dialog.findViewById(R.id.dialogTextStory);
        story.setText(getResources().getString(R.string.alrt_newupdate_one) + "\n\n" + getResources().getString(R.string.alrt_newupdate_two) + "\n\n" + getResources().getString(R.string.alrt_newupdate_three));
        story.setTypeface(custom_font);

        TextView OKButton = dialog.findViewById(R.id.dialogButtonOK);
        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferenceClass.setSharedPreferencesBoolean(getBaseContext(), "showUpdate", true);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reports hardware keyboard changes with a toast; other hardKeyboardHidden values show
     * nothing.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
            // Open keyboard
            Toast.makeText(MainActivity.this, "keyboard visible", Toast.LENGTH_SHORT).show();
        } else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
            // Hide keyboard
            Toast.makeText(MainActivity.this, "keyboard hidden", Toast.LENGTH_SHORT).show();
        }
    }
}
