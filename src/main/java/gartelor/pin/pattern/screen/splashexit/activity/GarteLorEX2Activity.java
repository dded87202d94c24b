package gartelor.pin.pattern.screen.splashexit.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jalnotia.adverts.ADS.AdManager;
import com.google.android.material.snackbar.BaseTransientBottomBar$e;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;

import unnamed.AdConfigHelper;
import unnamed.ExitAdAction;
import unnamed.LoginAdAction;

import gartelor.pin.pattern.screen.R;

/**
 * Name-entry screen. An empty name shows a Snackbar; otherwise navigation goes through an
 * interstitial.
 */
public class GarteLorEX2Activity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ex2);
        EditText userNamevchat = findViewById(R.id.user_name_vchat);
        ImageView login = findViewById(R.id.nextfromlogin);
        if (AdConfigHelper.getValue(this, "IsShowAds").equals("yes")) {
            if (AdConfigHelper.getValue(this, "nativeAdsShow").equals("yes")) {
                if (AdConfigHelper.getValue(this, "isBanner").equals("yes")) {
                    AdManager.getInstance(this).showBanner((ViewGroup) findViewById(R.id.native_container));
                } else {
                    AdManager.getInstance(this).showNative((ViewGroup) findViewById(R.id.native_container), AdConfigHelper.getValue(this, "nativeAdsType"));
                }
            }

            if (AdConfigHelper.getValue(this, "nativeFullAds").equals("yes")) {
                if (AdConfigHelper.getValue(this, "onboarding").equals("yes")) {
                    AdManager.getInstance(this).showNative((ViewGroup) findViewById(R.id.nativeFullContainer), "full");
                }
            }
        }
        login.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Only an empty string counts as missing, so a name made only of spaces passes.
                if (TextUtils.isEmpty(userNamevchat.getText().toString())) {
                    // Find the closest suitable parent for the snackbar
                    ViewGroup parentGroup = null;
                    View target = view;
                    // Walk up from the clicked view. A CoordinatorLayout ends the search at once,
                    // and so does the content FrameLayout. Any other FrameLayout is kept as a
                    // fallback while the climb goes on.
                    do {
                        if (target instanceof CoordinatorLayout) {
                            parentGroup = (ViewGroup) target;
                            break;
                        }
                        if (target instanceof FrameLayout) {
                            if (target.getId() == android.R.id.content) {
                                parentGroup = (ViewGroup) target;
                                break;
                            }
                            // Later FrameLayouts overwrite this value, so the fallback is the last
                            // one passed before the root.
                            parentGroup = (ViewGroup) target;
                        }
                        if (target != null) {
                            ViewParent parent = target.getParent();
                            if (parent instanceof View) {
                                target = (View) parent;
                            } else {
                                target = null;
                            }
                        }
                    } while (target != null);
                    // This throws inside the click handler, so a view with no FrameLayout or
                    // CoordinatorLayout above it crashes the app.
                    if (parentGroup == null) {
                        throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
                    }
                    Context context = parentGroup.getContext();
                    LayoutInflater inflater = LayoutInflater.from(context);
                    TypedArray attributes = context.obtainStyledAttributes(Snackbar.A);
                    int firstResourceId = attributes.getResourceId(0, -1);
                    int secondResourceId = attributes.getResourceId(1, -1);
                    // Recycled right after reading; both ids are already held in ints.
                    attributes.recycle();
                    // The material layout is used only when both attributes resolve. If either is
                    // -1, the design layout is used.
                    boolean useMaterialLayout = firstResourceId != -1 && secondResourceId != -1;
                    // Passing false keeps the inflated layout out of parentGroup here.
                    SnackbarContentLayout contentLayout = (SnackbarContentLayout) inflater.inflate(useMaterialLayout
                            ? R.layout.mtrl_layout_snackbar_include
                            : R.layout.design_layout_snackbar_include, parentGroup, false);
                    Snackbar snackbar = new Snackbar(context, parentGroup, contentLayout, contentLayout);
                    ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getMessageView()
                            .setText("Please ! Enter Your Name");
                    snackbar.k = Snackbar.LENGTH_SHORT;
                    SnackbarManager manager = SnackbarManager.b();
                    // The duration passed on below comes from snackbar.j(), read after k was set.
                    int duration = snackbar.j();
                    BaseTransientBottomBar$e callback = snackbar.s;
                    // All record updates below happen inside one section synchronized on
                    // manager.a.
                    synchronized (manager.a) {
                        if (manager.c(callback)) {
                            SnackbarManager.SnackbarRecord currentRecord = manager.c;
                            currentRecord.b = duration;
                            manager.b.removeCallbacksAndMessages(currentRecord);
                            manager.g(manager.c);
                        } else {
                            if (manager.d(callback)) {
                                manager.d.b = duration;
                            } else {
                                manager.d = new SnackbarManager.SnackbarRecord(duration, callback);
                            }
                            SnackbarManager.SnackbarRecord currentRecord = manager.c;
                            if (currentRecord == null || !manager.a(currentRecord, 4)) {
                                manager.c = null;
                                manager.h();
                            }
                        }
                    }
                } else {
                    AdManager.getInstance(GarteLorEX2Activity.this).showInterstitial(GarteLorEX2Activity.this, new LoginAdAction(this, 6));
                }
            }
        });
    }

    @Override // android.app.Activity
    public final void onBackPressed() {
        // Back never finishes the screen directly; it always goes through the interstitial with
        // ExitAdAction.
        AdManager.getInstance(this).showInterstitial(this, new ExitAdAction(this, 4));
    }
}
