/*
 * Hosts the home screen of a Punjabi text editor: a Gurmukhi-font EditText with zoom, clear,
 * paste, share and save controls. onCreateView resets the back stack, wires the controls to
 * onClick, and seeds the editor from the stored "CopyText" preference or from text shared in
 * through an ACTION_SEND intent. onPause stores the editor contents in the activity's private
 * preferences, and onResume restores them only when the editor is still empty. Saving goes through
 * MessageDatabaseManager, which first checks for an identical stored message. Font size lives in a
 * static field, so it persists across instances of the fragment within the process.
 */
package com.zalneno.fullviewinpunjabi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalneno.fullviewinpunjabi.constant.ConstantSaveMsg;
import com.zalneno.fullviewinpunjabi.db.MessageDatabaseManager;
import com.zalneno.fullviewinpunjabi.extra.SoftKeyboard;
import com.zalneno.fullviewinpunjabi.model.ModelMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class HomeFragment extends Fragment implements View.OnClickListener{
	public static final String ARG_FRAGMENT_NUMBER = "fragment_number";
	
	TextView header;
	EditText editText;
	
	LinearLayout clearLinearLayout,pasteLinearLayout,shareLinearLayout,saveLinearLayout,menuLinearLayout;
	RelativeLayout footerRelativeLayout;
	TextView headerTextView;
	ImageView zoomInImageView,zoomOutImageView;
	LinearLayout count_layout;

	TextView[] page_text;
	
	public static EditText etMain;
	Typeface typefaceText;
	
	SharedPreferences sharedPreferences;
	String PREFERENCES_VIDEO_KEY = "isVideoView";  
	RatingBar rateRatingBar;
	SoftKeyboard softKeyboard;
	
	String packageName = "com.zalneno.fullpunjabi";
	int showAd = 0;
	int msgCount = 0;
	int count = 0;
	
	public static Boolean isFromOptionMenu = false;
	public static boolean flag = false;
	/**
	 * Starts at 18, the floor that ZoomOut enforces, and moves in steps of 3 up to the 39 cap
	 * checked in ZoomIn.
	 */
	public static float fontSize = 18f;
	
	ConnectionDetector cd;
	
	Boolean isInternetPresent = false;
	String message;
	Typeface punjabiTypeface;
	public static Boolean setCheckFlag = false;
	public HomeFragment(){
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 View rootView = inflater.inflate(R.layout.fragment_home, container, false);
		 
		 MainActivity.mToolbar.setTitle("Home");
		 FragmentDrawer.mDrawerToggle.setDrawerIndicatorEnabled(true);
		 FragmentManager fragManager = getActivity().getSupportFragmentManager();
			// Pops every back-stack entry, so Home becomes the root and back navigation does not
			// return to earlier fragments.
			int count = fragManager.getBackStackEntryCount();
			 if (count > 0) 
			 {
			     for (int i = 0; i < count; i++) {
			       
			         fragManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

			     }
			 }
		 
		 cd = new ConnectionDetector(getActivity());
		 isInternetPresent = cd.isConnectingToInternet();
		 
		 LinearLayout mainRelativeLayout = rootView.findViewById(R.id.mainRelativeLayout);
	
		 InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		 softKeyboard = new SoftKeyboard(mainRelativeLayout, inputManager);

		 // Hides the bottom menu while the soft keyboard is open and shows it again when the
		 // keyboard closes; each change is posted to the UI thread through runOnUiThread.
		 softKeyboard.setSoftKeyboardCallback(new SoftKeyboard.SoftKeyboardChanged() {

		 @Override
		 public void onSoftKeyboardHide() {
		 	// Make any Interface calls to be run on the UI thread
		 	Log.e("open", "keyboard hide");
			
			
			getActivity().runOnUiThread(new Runnable() {
			    public void run() {
			       
			        // Stuff that updates the UI
			    	menuLinearLayout.setVisibility(View.VISIBLE);
			    }
			});
		 }

		 @Override
		 public void onSoftKeyboardShow() {
		 	// Make any Interface calls to be run on the UI thread
		 	Log.e("open", "keyboard show");
		 	
			
			getActivity().runOnUiThread(new Runnable() {
			    public void run() {
			       
			        // Stuff that updates the UI
			    	menuLinearLayout.setVisibility(View.GONE);
			    }
			});
		 }
		 });
		 
		 // Prepares the message table before the save button can query or insert rows.
		 MessageDatabaseManager.createTableMessage(getActivity());
		 punjabiTypeface = getPunjabiTypeface();
		 etMain = rootView.findViewById(R.id.EditText01);
		 etMain.setTypeface(punjabiTypeface);
	     etMain.setMovementMethod(new ScrollingMovementMethod());
	        
	     zoomInImageView = rootView.findViewById(R.id.zoomInImageView);
	     zoomInImageView.setOnClickListener(this);
	     
	     zoomOutImageView = rootView.findViewById(R.id.zoomOutImageView);
	     zoomOutImageView.setOnClickListener(this);
	     
	     clearLinearLayout = rootView.findViewById(R.id.clearLinearLayout);
	     clearLinearLayout.setOnClickListener(this);
	     
	     pasteLinearLayout = rootView.findViewById(R.id.pasteLinearLayout);
	     pasteLinearLayout.setOnClickListener(this);
	     
	     shareLinearLayout = rootView.findViewById(R.id.shareLinearLayout);
	     shareLinearLayout.setOnClickListener(this);
	     
	     saveLinearLayout = rootView.findViewById(R.id.saveLinearLayout);
	     saveLinearLayout.setOnClickListener(this);
	     
	     menuLinearLayout = rootView.findViewById(R.id.menuLinearLayout);
	     menuLinearLayout.setVisibility(View.VISIBLE);
	     
	     sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
	     int isVideoView = sharedPreferences.getInt(PREFERENCES_VIDEO_KEY,0);
	     
	     try {
	    	 // Fills the editor from the stored "CopyText" value only if it contains Gurmukhi. Any
	    	 // exception, such as a null value reaching isContentPunjabi, is swallowed, so the
	    	 // editor simply starts empty.
	    	 String text = SharedPreferenceClass.getSharedPreferencesString(getActivity(), "CopyText");
	    	 Log.e("text", text);
			 	
			  if(isContentPunjabi(text))
			  {
				  etMain.setText(text);
			  }
		} catch (Exception e) {
		}
	     
	     Intent intent = getActivity().getIntent();

	        String action = intent.getAction();
	        // Text shared from another app arrives with ACTION_SEND
	        if (Intent.ACTION_SEND.equals(action)) {

	            // Get what was shared/selected
	            String shared = intent.getStringExtra(Intent.EXTRA_TEXT);

	            // Check for null content
	            if (shared != null && shared.length() > 1) {

	                etMain.setText(shared);

	            }

	        }
		 
		 return rootView;
	}
	
	
	
	
	
	@Override
	public void onAttach(Activity activity) {
		
		super.onAttach(activity);
	}

	@Override

	public void onDetach() {

		super.onDetach();
	}
	
	/**
	 * Scans at most the first 51 characters (indexes 0 to 50) and returns true at the first
	 * Gurmukhi character. For example, "abc ਪ" returns true at index 4, and an empty string
	 * returns false. A null argument throws, which the callers catch.
	 */
	private boolean isContentPunjabi(String str)
	{
		boolean parseGurmukhi = false;
		for(int i=0;i<str.length() && i<=50;i++)
		{
			if(Character.UnicodeBlock.GURMUKHI == Character.UnicodeBlock.of(str.charAt(i)))
			{
				parseGurmukhi = true;
				break;
			}
		}
		return parseGurmukhi;
	}
	
public Typeface getPunjabiTypeface(){
        
        // Loads the Gurmukhi font from assets each time it is called; the result is applied to
        // etMain in onCreateView.
        return Typeface.createFromAsset(getActivity().getAssets(), "Lohit-Punjabi.ttf");
    }

public void ActionShare(){

   Intent intent = new Intent(android.content.Intent.ACTION_SEND,null);
   intent.setType("text/plain");
   // The shared text is the editor content, a blank line, and the share_link string resource.
   intent.putExtra(android.content.Intent.EXTRA_TEXT, etMain.getText().toString()+"\n\n"+getResources().getString(R.string.share_link));
   startActivity(Intent.createChooser(intent, "Share"));
   
}

@Override
public void onPause() {
	
	super.onPause();
	
	// Persists the editor text so onResume can restore it if the view is recreated empty.
	SharedPreferences pref = getActivity().getPreferences(Activity.MODE_PRIVATE);
    SharedPreferences.Editor editor = pref.edit();
    editor.putString("text", etMain.getText().toString());
    editor.commit();
}

@Override
public void onResume() {
	
	super.onResume();
	
	menuLinearLayout.setVisibility(View.VISIBLE);
	
	// Counts resumes in "load_ad", but only while the package in packageName has no launch intent
	// on the device.
	int show_ad = sharedPreferences.getInt("load_ad",0);
	
	if(!isAppInstalled(packageName))
	{
		SharedPreferences.Editor editorAd = sharedPreferences.edit();
		editorAd.putInt("load_ad", show_ad+1);
		editorAd.commit();
	}
	
	// Restores the saved text only into an empty editor, so text set in onCreateView from
	// "CopyText" or a share intent is not overwritten.
	if(etMain.length() == 0)
	{
		SharedPreferences pref = getActivity().getPreferences(Activity.MODE_PRIVATE);
        String restoredText = pref.getString("text", null);
        if (restoredText != null) {
            etMain.setText(restoredText);
        }
	}
}

public void showAlertDialogMessage(String msg)
{
	AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
	
	// Setting alert dialog title
	alertDialog.setTitle(getResources().getString(R.string.alert_title));

	// Setting alert dialog message
	alertDialog.setMessage(msg);

	// Setting OK Button
	alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.alert_ok), new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
        	
        }
    });

	// Showing Alert Message
	alertDialog.show();
}

@Override
public void onClick(View v) {
	
	int id = v.getId();
	
	switch (id) {
	case R.id.zoomInImageView:
		ZoomIn();
		break;
	case R.id.zoomOutImageView:
		ZoomOut();
		break;
	case R.id.clearLinearLayout:
		// Records a clear action in the "isCleared" preference before emptying the editor.
		SharedPreferenceClass.setSharedPreferencesInteger(getActivity(), "isCleared", 1);
		etMain.setText("");
		
		break;
		
	case R.id.pasteLinearLayout:
		
		// Keeps a running paste count in the "showAd" preference, incremented on every paste tap.
		showAd = sharedPreferences.getInt("showAd", 0);
		showAd = showAd+1;
		
		int show_ad = showAd%10;
			
		SharedPreferences.Editor editorAd = sharedPreferences.edit();
		editorAd.putInt("showAd", showAd);
		editorAd.commit();
		
		try {
			 // Pastes from the "CopyText" preference, not the system clipboard. The raw value is
			 // toasted first; it replaces the editor text only if it contains Gurmukhi. If the
			 // value is null, the exception path shows the "Please copy text." toast.
			 String strClipText = SharedPreferenceClass.getSharedPreferencesString(getActivity(), "CopyText");
			 
			 		 Toast.makeText(getContext(), ""+strClipText, Toast.LENGTH_SHORT).show();
					  if(isContentPunjabi(strClipText))
					  {
						  etMain.setText("");
						  etMain.setText(strClipText);
					  }
					  else
					  {
						  Toast.makeText(getActivity(), "Please copy/paste only punjabi text.", Toast.LENGTH_SHORT).show();
					  }
		 
		} catch (Exception e) {
			  Toast.makeText(getActivity(), "Please copy text.", Toast.LENGTH_SHORT).show();
		}
		
		
		
		break;
		
	case R.id.shareLinearLayout:
		
		if(etMain.getText().toString() != null && !etMain.getText().toString().equals(""))
		{
			ActionShare();
		}
		else
		{
			Toast.makeText(getActivity(), "Please copy text.", Toast.LENGTH_SHORT).show();
		}
		break;
		
	case R.id.saveLinearLayout:
		
		// Fetches stored rows matching the current text. msgName ends up holding the message of
		// the last row, so any match makes the comparison below report "Already saved." instead of
		// inserting a duplicate.
		ArrayList<HashMap<String, String>> list = MessageDatabaseManager.getMessageFromMsg(getActivity(), etMain.getText().toString());
		String msgName = "";
	     for (int i = 0; list != null && i < list.size(); i++) {
	    	 
	    	 HashMap<String, String> map = list.get(i);
	    	 msgName = map.get(ConstantSaveMsg.MESSAGE);
	    	 Log.e("exist msg", msgName);
	     }
	     
	    if(etMain.getText().toString().equals(msgName))
    	{
        	Toast.makeText(getActivity(), "Already saved.", Toast.LENGTH_SHORT).show();
        }
        else
        {
        	Calendar c = Calendar.getInstance();
        	SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        	String formattedDate = df.format(c.getTime());
        	
        	if(etMain.length() != 0)
     		{
		         // The row id is the current time in milliseconds as a string. Two saves within
		         // the same millisecond would therefore produce the same id.
		         long unixTime = System.currentTimeMillis();
		         String message = etMain.getText().toString();
		         
		         ModelMessage msg = new ModelMessage();
		         
		         msg.setId(String.valueOf(unixTime));
		         msg.setMessage(message);
		         msg.setMsgDate(formattedDate);
		         
		         Boolean insertValue = MessageDatabaseManager.insertNewMessage(getActivity(), msg);
		         
		         
		     	// A false result from insertNewMessage shows no toast.
		     	if(insertValue)
			 	{
					Toast.makeText(getActivity(), "Successfully saved.", Toast.LENGTH_SHORT).show();
				}
     	    
     		}
     		else
     		{
    	    	Toast.makeText(getActivity(), "Please copy text.", Toast.LENGTH_SHORT).show();
    	    }
		}
	default:
		break;
	}

}

private void ZoomIn() {
	
	// Stops growing at 39, reached after seven zoom-ins from 18 (18 + 7 × 3). At the cap the size
	// is left unchanged.
	if(fontSize == 39f)
	{
		zoomInImageView.setClickable(true);
	}
	else
	{
		zoomInImageView.setClickable(true);
		fontSize+=3f;
		etMain.setTextSize(fontSize);
	}
	
}

private void ZoomOut() {
	
	// Shrinks by 3 but never below 18. From 21 one tap gives 18; from 18 the size drops to 15 and
	// is reset back to 18.
	zoomInImageView.setClickable(true);
	fontSize-=3f;
	if(fontSize > 18f)
		etMain.setTextSize(fontSize);
	else
	{
		fontSize = 18f;
		etMain.setTextSize(fontSize);
	}
}
/**
 * Treats a package as installed when the package manager returns a launch intent for it. An
 * installed package with no launcher activity also yields false.
 */
protected boolean isAppInstalled(String packageName) {
	    Intent mIntent = getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
	    if (mIntent != null) {
	        return true;
	    } else {
	        return false;
	    }
	}
}
