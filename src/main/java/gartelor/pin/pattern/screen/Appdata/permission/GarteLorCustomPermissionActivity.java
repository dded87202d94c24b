/*
 * Shows a full-screen, untitled tutorial screen whose hand image, switch and label fade in and
 * slide into place after a delay, then opens a settings screen when the button is tapped. The
 * launching intent supplies a ComponentName extra under "PACKAGE" and a manufacturer string under
 * "ManuFacture". For one manufacturer value the static openAutoStartSettings tries a chain of
 * hard-coded components through launchComponent. For any other value the given component is
 * started directly. The "HasAutoStartPermission" preference is then set to true and the activity
 * finishes.
 */
package gartelor.pin.pattern.screen.Appdata.permission;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import unnamed.LockPrefs;
import unnamed.TutorialAnimationListener;

import gartelor.pin.pattern.screen.R;

public class GarteLorCustomPermissionActivity extends AppCompatActivity
{
  public LockPrefs prefs;
  public SwitchCompat switchTutorial;
  public ImageView handImage;
  public Button gotItButton;
  public TextView nameText;
  public AnimatorSet animatorSet;
  public ComponentName targetComponent = null;

   @Override
  public final void onCreate(Bundle savedInstanceState) {
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    super.onCreate(savedInstanceState);
  
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                         WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.tutorial_activity);
    
    prefs = LockPrefs.getInstance(this);

    switchTutorial = (SwitchCompat) findViewById(R.id.scSwitchTut);
    handImage = (ImageView) findViewById(R.id.ivImageHand);
    gotItButton = (Button) findViewById(R.id.btnGotIt);
    nameText = (TextView) findViewById(R.id.tvName);
  
	
	gotItButton.setOnClickListener(new View.OnClickListener() {
        public final void onClick(View p1) {
		try {
			Intent intent=getIntent();
			// The extras are read at click time, so targetComponent stays null until the button is
			// pressed; with a null component nothing is launched.
			targetComponent = intent.getParcelableExtra("PACKAGE");
			String manufacture=intent.getStringExtra("ManuFacture");
			if (targetComponent!= null) {
				// A missing "ManuFacture" extra throws here, and the catch below swallows it like
				// any launch failure.
				if(manufacture.equalsIgnoreCase("oppo"))
					openAutoStartSettings(GarteLorCustomPermissionActivity.this,GarteLorCustomPermissionActivity.this);
				else
				{

					Intent intentComp = new Intent();
					intentComp.setComponent(targetComponent);
					startActivity(intentComp);
				}
			}}
		catch (Exception e) {
			e.printStackTrace();
		}
		// This write sits after the try block, so the flag is recorded even when no settings
		// screen could be opened.
		prefs.putBoolean("HasAutoStartPermission", true);
		finish();
	}
      });
	  
    handImage.setAlpha(0.0F);
    switchTutorial.setAlpha(0.0F);
    nameText.setAlpha(0.0F);
 
    // Converts 125dp to pixels, rounding by adding 0.5 before the int cast: at density 2.0 this
    // gives 250.5, so 250, and the hand starts 250px down and 125px left; at density 3.0 it is 375
    // and -187, since integer halving truncates toward zero.
    int safeTouchDepth = (int) (125.0f * getResources().getDisplayMetrics().density + 0.5f);

    handImage.setTranslationY(safeTouchDepth);
    handImage.setTranslationX(-safeTouchDepth/2);

    ObjectAnimator alphaDialpad = ObjectAnimator.ofFloat(handImage, "alpha", 1.0F);
    ObjectAnimator alphaKey = ObjectAnimator.ofFloat(nameText, "alpha", 1.0F);
    ObjectAnimator alphaSwitch = ObjectAnimator.ofFloat(switchTutorial, "alpha", 1.0F);
    alphaDialpad.setDuration(250);
    alphaKey.setDuration(250);
    alphaSwitch.setDuration(250);

    ObjectAnimator yKey = ObjectAnimator.ofFloat(handImage, "translationY", 0);
    ObjectAnimator xKey = ObjectAnimator.ofFloat(handImage, "translationX", 0);
    ObjectAnimator rotateX = ObjectAnimator.ofFloat(this, "rotationX", new float[] { -60.0f, 0.0F });

    yKey.setDuration(600);
    xKey.setDuration(600);
    rotateX.setDuration(600);
    rotateX.setInterpolator(new AccelerateInterpolator());

    // The 250 ms fades and the hand's 600 ms slide back to zero offset all begin together after a
    // 700 ms delay.
    animatorSet = new AnimatorSet();
    animatorSet.playTogether(alphaSwitch,alphaKey, alphaDialpad, yKey, xKey);
    animatorSet.setStartDelay(700);
    animatorSet.addListener(new TutorialAnimationListener(this));
    animatorSet.start();
  }

  @Override
  public final void onBackPressed(){
  }

  @Override
  public final void onPause() {
    super.onPause();
    // Passing zero for both animations suppresses the transition when this activity is paused.
    overridePendingTransition(0, 0);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
  }
  /**
   * Tries three hard-coded startup-manager activities in turn, moving to the next only when
   * launchComponent throws. If all three fail it opens the application-details settings for this
   * package, and a failure there is only printed.
   */
  public static void openAutoStartSettings(GarteLorCustomPermissionActivity permissionActivity, Context context) {
		try {
			permissionActivity.launchComponent(context,"com.color.safecenter","com.color.safecenter.permission.startup.StartupAppListActivity");
		}
		catch (Exception colorSafeCenterError) {
			colorSafeCenterError.printStackTrace();
			try {
				permissionActivity.launchComponent(context,"com.oppo.safe","com.oppo.safe.permission.startup.StartupAppListActivity");
			}
			catch (Exception oppoSafeError) {
				oppoSafeError.printStackTrace();
				try {
					permissionActivity.launchComponent(context,"com.color.safecenter","com.coloros.safecenter.startupapp.StartupAppListActivity");
				}
				catch (Exception ex) {
					ex.printStackTrace();
					try {
						Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + context.getPackageName()));
						intent.addCategory("android.intent.category.DEFAULT");
						context.startActivity(intent);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}	
	

/**
 * Starts the activity named by package and class, prints any failure and rethrows it, so
 * openAutoStartSettings can detect it and try its next candidate.
 */
public final void  launchComponent(Context mcontext,String args, String args2)
      throws Exception  {
       try {
          Intent localIntent = new Intent();
          localIntent.setComponent(new ComponentName(args, args2));
          mcontext.startActivity(localIntent);
       } catch (Exception e) {
          e.printStackTrace();
          throw e;
      }
   }	
}
