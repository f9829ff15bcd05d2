/*
 * Runs the app settings screen, which has toggles for parental control, notifications, night mode
 * and default theme, and keeps them in step with shared preferences and the server. onResume
 * copies the stored values into the toggles. A click either posts a change to the server
 * (notifications and parental control) or updates the application's theme state and restarts the
 * screen. Server replies return through onResponse and onError and are routed by request code: 5
 * for notifications and 9 for parental control. A DroidNet listener is registered in onCreate,
 * removed in onDestroy, and closes the screen when connectivity drops.
 */
package com.lorrilix.nexgtv.more_tab;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import com.lorrilix.nexgtv.R;
import com.lorrilix.nexgtv.activities.MyActivity;
import com.lorrilix.nexgtv.application.NexgTvApplication;
import com.lorrilix.nexgtv.firebase.FirebaseAnalyticsLog;
import com.lorrilix.nexgtv.interfaces.ApiResponseListener;
import com.lorrilix.nexgtv.utils.ApiCall;
import com.lorrilix.nexgtv.utils.ApiConstants;
import com.lorrilix.nexgtv.utils.AppConstants;
import com.lorrilix.nexgtv.utils.AppSharedPrefrence;
import com.lorrilix.nexgtv.utils.AppUtils;
import com.droidnet.DroidListener;
import com.droidnet.DroidNet;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AppSettingsActivity extends MyActivity implements View.OnClickListener, ApiResponseListener,  DroidListener {
    /**
     * Holds the state requested by the pending notification call. onResponse persists it and
     * onError flips it back, so it must be set before changeNotificationSetting runs.
     */
    private boolean isNotification = true;
    /**
     * Filled from the cached profile JSON by getParentalControlSetting; stays "" when no profile
     * is stored or parsing fails.
     */
    private String parental_control = "";
    private Toolbar toolbar;
    private DroidNet mDroidNet;
    private TextView
    copyRight,tv_version;

    private ToggleButton
            parental_control_toggle,
            notification_toggle,
            theme_toggle, default_theme_toggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_settings);
        // Registered here and unregistered in onDestroy with the same instance, so connectivity
        // callbacks stop once the activity is destroyed.
        mDroidNet = DroidNet.getInstance();
        mDroidNet.addInternetConnectivityListener(this);
        FirebaseAnalyticsLog.getInstance(AppSettingsActivity.this).screenView("App Setting");
        toolbar = findViewById(R.id.toolbar);
        initReferences();
        init();

        // The cached profile is parsed only when it is present and non-empty.
        String profileString = AppSharedPrefrence.getString(this, AppSharedPrefrence.PREF_KEY.USER_PROFILE_INFO);
        if (profileString != null && profileString.length()>0){
            getParentalControlSetting(profileString);
        }

        if (toolbar != null) {

            // The status-bar and navigation-bar colour calls exist only from API 21, so older
            // devices keep the default window styling.
            if(Build.VERSION.SDK_INT >= 21) {
                Window window = this.getWindow();
                Drawable background = getResources().getDrawable(R.drawable.toolbar_gradient);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
                window.setNavigationBarColor(getResources().getColor(android.R.color.transparent));
                window.setBackgroundDrawable(background);
        }
            toolbar.setTitle("App Settings");
            toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
            toolbar.setNavigationIcon(R.drawable.back1);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Only a stored "1" checks the toggle; any other stored value leaves it unchecked.
        if(AppSharedPrefrence.getString(this,"isParentalControl").equalsIgnoreCase("1"))
            parental_control_toggle.setChecked(true);
        else
            parental_control_toggle.setChecked(false);

        // Notifications count as enabled when nothing has been stored yet
        if (AppSharedPrefrence.getString(this,"isNotification").equalsIgnoreCase("1")||
                AppSharedPrefrence.getString(this,"isNotification").equalsIgnoreCase(""))
            notification_toggle.setChecked(true);
        else
            notification_toggle.setChecked(false);

        // Both theme toggles mirror stored booleans, so a restart after a theme change shows the
        // saved state.
        if(AppSharedPrefrence.getBoolean(this,AppSharedPrefrence.PREF_KEY.NIGHT_MODE))
            theme_toggle.setChecked(true);
        else
            theme_toggle.setChecked(false);
        if(AppSharedPrefrence.getBoolean(this,AppSharedPrefrence.PREF_KEY.DEFAULT_THEME))
            default_theme_toggle.setChecked(true);
        else
            default_theme_toggle.setChecked(false);
    }

    private void initReferences() {
        notification_toggle = findViewById(R.id.notification_toggle);
        parental_control_toggle = findViewById(R.id.parental_control_toggle);
        theme_toggle = findViewById(R.id.theme_toggle);
        default_theme_toggle = findViewById(R.id.default_theme_toggle);
    }

    private void init() {
        parental_control_toggle.setOnClickListener(this);
        notification_toggle.setOnClickListener(this);
        theme_toggle.setOnClickListener(this);
        default_theme_toggle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.notification_toggle:
                if (notification_toggle.isChecked()) {
                    isNotification = true;
                    changeNotificationSetting();
                } else {
                    isNotification = false;
                    changeNotificationSetting();
                }
                break;
            case R.id.parental_control_toggle:
                toggelParentalControl();
                break;
            case R.id.theme_toggle:
                // The stored promotional image is reset to "" on every night-mode change.
                AppSharedPrefrence.putString(this, AppSharedPrefrence.PREF_KEY.PROMOTIONAL_IMAGE,"");
                if (theme_toggle.isChecked()) {
                    NexgTvApplication.getInstance().setIsNightModeEnabled(true);
                }else {
                    NexgTvApplication.getInstance().setIsNightModeEnabled(false);
                }
                // The screen is restarted only while isDefaultEnabled() returns false; otherwise
                // the night-mode flag is stored without reloading.
                if(!NexgTvApplication.getInstance().isDefaultEnabled()) {
                    // Restart the screen without animation so the new theme applies
                    Intent i = getIntent();
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    finish();
                    startActivity(i);
                    overridePendingTransition(0, 0);
                }
                break;
            case R.id.default_theme_toggle:
                if (default_theme_toggle.isChecked()) {
                    NexgTvApplication.getInstance().setDefaultThemeEnabled(true);
                }else{
                    NexgTvApplication.getInstance().setDefaultThemeEnabled(false);
                }
                // A default-theme change always restarts the screen: it reuses the same intent,
                // finishes, relaunches, and passes 0,0 to overridePendingTransition to suppress
                // the transition.
                Intent i = getIntent();
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                finish();
                startActivity(i);
                overridePendingTransition(0, 0);
                break;
        }
    }

    private void toggelParentalControl() {
        // The toast reflects the toggle's checked state at click time.
        if (parental_control_toggle.isChecked()) {
            Toast.makeText(this, "Parental Control has been enabled successfully!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Parental Control has been disabled successfully!", Toast.LENGTH_SHORT).show();
        }
        HashMap<String,String> postParam = new HashMap<>();
        // Without connectivity no request is sent and the preference is unchanged, so the next
        // onResume sets the toggle back from the stored value.
        if(AppUtils.isInternetOn(this)) {
            // The value sent comes from the stored preference, not from the toggle. If "1" is
            // stored, "0" is sent; any other stored value, including "", sends "1".
            postParam.put("parental_control", AppSharedPrefrence.getString(this, "isParentalControl").equalsIgnoreCase("1")?"0":"1");
            HashMap<String, String> headerParam = new HashMap<>();
            headerParam.put("appinventiv", "YOUR_APP_KEY");
            headerParam.put("authorization", AppSharedPrefrence.getString(this, AppSharedPrefrence.PREF_KEY.OTP_SESSION_ID));
            // Request code 9 routes the reply to the parental-control branch of onResponse.
            ApiCall.getInstance().makePostRequest(this, ApiConstants.API_ADDRESS.PARENTAL_CONTROL.path, postParam, headerParam, this, "ProfileActivity", 9);
        }
    }


    private void changeNotificationSetting() {
        HashMap<String, String> postParam = new HashMap<>();
        String deviceToken = AppSharedPrefrence.getString(this, AppSharedPrefrence.PREF_KEY.DEVICE_TOKEN);
        // Both branches build the same request body. When no device token is stored, the
        // application is first asked to obtain a push token.
        if (deviceToken != null) {
            postParam.clear();
            if (isNotification) {
                postParam.put("notification_status", "1");
            } else {
                postParam.put("notification_status", "0");
            }
            // The device id is sent with AppConstants.catName appended.
            postParam.put("device_id", AppUtils.getDeviceId(this) + AppConstants.catName);
            postParam.put("catlogue", AppConstants.catlogue);
            postParam.put("device_token", "");

            HashMap<String, String> headerParam = new HashMap<>();
            headerParam.put("appinventiv", "YOUR_APP_KEY");
            headerParam.put("authorization", AppSharedPrefrence.getString(this, AppSharedPrefrence.PREF_KEY.OTP_SESSION_ID));
            // Request code 5 routes the reply to the notification branch of onResponse and
            // onError.
            ApiCall.getInstance().makePostRequest(this, ApiConstants.API_ADDRESS.UPDATE_DEVICE_TOKEN.path, postParam, headerParam, this, "ProfileActivity", 5);
        } else {
            NexgTvApplication.getInstance().getDeviceTokenForPush();
            postParam.clear();
            if (isNotification) {
                postParam.put("notification_status", "1");
            } else {
                postParam.put("notification_status", "0");
            }
            postParam.put("device_id", AppUtils.getDeviceId(this) + AppConstants.catName);
            postParam.put("catlogue", AppConstants.catlogue);
            postParam.put("device_token", "");

            HashMap<String, String> headerParam = new HashMap<>();
            headerParam.put("appinventiv", "YOUR_APP_KEY");
            headerParam.put("authorization", AppSharedPrefrence.getString(this, AppSharedPrefrence.PREF_KEY.OTP_SESSION_ID));
            ApiCall.getInstance().makePostRequest(this, ApiConstants.API_ADDRESS.UPDATE_DEVICE_TOKEN.path, postParam, headerParam, this, "ProfileActivity", 5);
        }
    }

    @Override
    public void onResponse(String response, int flag) {
        // Replies that arrive while the activity is finishing are dropped, so no toast or
        // preference write comes from a closing screen.
        if (!this.isFinishing()){
            if (flag == 5 && response != null) {
                try {
                    JSONObject responseObject = new JSONObject(response);
                    // Only error_code "200" counts as success, and only then is isNotification
                    // stored as "1" or "0".
                    if (responseObject.getString("error_code").equals("200")) {
                        AppUtils.showToast(this, getResources().getString(R.string.notification_setting));
                        if (isNotification) {
                            AppSharedPrefrence.putString(this, "isNotification", "1");
                        } else {
                            AppSharedPrefrence.putString(this, "isNotification", "0");
                        }
                    } else {
                        AppUtils.showToast(this, this.getResources().getString(R.string.notification_not_setting));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else if(flag == 9 && response != null){

                Log.e("TAG", "onResponse: " + response );
                try {
                    JSONObject responseObject = new JSONObject(response);
                    // For this call the success code is "201". The stored flag is flipped from its
                    // current value rather than read from the result, matching how
                    // toggelParentalControl chose the value to send. For example, stored "0" sends
                    // "1", and a 201 reply stores "1".
                    if (responseObject.getString("error_code").equals("201")) {
                        try {
                            JSONObject userDetailJsonObj = responseObject.getJSONObject("result");
                            if (userDetailJsonObj!=null) {
                                // Throws if the result carries no parental_control value
                                userDetailJsonObj.getString("parental_control");
                                if (AppSharedPrefrence.getString(this, "isParentalControl").equalsIgnoreCase("1")) {
                                    AppSharedPrefrence.putString(this, "isParentalControl", "0");
                                    try {
                                        // Analytics failures are caught so they do not escape
                                        // onResponse after the preference has been written.
                                        FirebaseAnalyticsLog.getInstance(AppSettingsActivity.this).childLockEvent(false);
                                    } catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }else {
                                    AppSharedPrefrence.putString(this, "isParentalControl", "1");
                                    try {
                                        FirebaseAnalyticsLog.getInstance(AppSettingsActivity.this).childLockEvent(true);
                                    } catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Checked separately from "201": a "202" reply shows the server's error_string
                    // as a toast.
                    if (responseObject.getString("error_code").equals("202")) {
                        Toast.makeText(AppSettingsActivity.this, responseObject.getString("error_string"), Toast.LENGTH_SHORT).show();
                    }
                }  catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onError(String error, int flag) {
        if (!this.isFinishing()) {
            // Only notification failures are handled: isNotification and the toggle return to
            // their state before the click. For example, switching on and then getting an error
            // leaves both off.
            if (flag == 5) {
                if (isNotification) {
                    isNotification = false;
                    notification_toggle.setChecked(false);
                } else {
                    isNotification = true;
                    notification_toggle.setChecked(true);
                }
                AppUtils.showToast(this, this.getResources().getString(R.string.notification_not_setting));
            }
        }
    }

    /**
     * Accepts error_code "200" or "212" and copies result.parental_control into the field. A
     * missing key or malformed JSON is only logged.
     */
    private void getParentalControlSetting(String response){
        try {
            JSONObject responseObject = new JSONObject(response);
            if (responseObject.getString("error_code").equals("200") || responseObject.getString("error_code").equals("212")) {
                JSONObject userDetailJsonObj  = responseObject.getJSONObject("result");
                parental_control = userDetailJsonObj.getString("parental_control");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        // Removes the listener added in onCreate before the activity is torn down.
        mDroidNet.removeInternetConnectivityChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        // Losing connectivity closes the screen; regaining it does nothing here.
        if (!isConnected){
            finish();
        }

    }
}
