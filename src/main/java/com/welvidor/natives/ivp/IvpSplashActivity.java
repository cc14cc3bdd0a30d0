/*
 * Runs the start-up screen. It records when it was created, registers the login view-model
 * observers and then starts the privacy and permission check. The base class's overridden
 * callbacks then pick the next screen: main, login, auto-login, or a push target carried in actUrl
 * or roomId. The fields adShowing and mainRequested link an optional start-up ad with navigation.
 * While the ad shows, each exit request is only recorded, and onSkipAdClicked replays the last one
 * once the user taps skip or the skip timer fires. finishWithMinDelay keeps the screen up for at
 * least 1.5 seconds before it opens login.
 */
package com.welvidor.natives.ivp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvidor.ivp.core.api.model.PreviousUserInfo;
import com.welvidor.ivp.core.data.AccountInfo;
import com.welvidor.ivp.login.BaseLoginViewModel;
import com.welvidor.natives.ivp.mainpage.MainActivity;
import com.welvidor.natives.ivp.util.SkipAdTimer;

import dagger.hilt.android.AndroidEntryPoint;

import app.ivp.UserSession;

import app.core.AppLogger;
import app.core.DensityUtils;
import app.core.DoubleClickGuard;
import app.core.Logger2;

import app.core2.AccountStore;
import app.core2.AppNavigator;
import app.core2.DeviceInfo;
import app.core2.PreferenceKeys;

import app.databinding2.ActivitySplashBinding;

import app.di.BaseIvpSplashActivity;

import app.login.route.ProfileGate;

import app.shared.OneShotEvent;

import app.sdk.SdkInitializer;

import app.links.AgreementLinks;
import app.config.AppEnvironment;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

@Route(path = "/app/activity/splash")
@AndroidEntryPoint
public class IvpSplashActivity extends BaseIvpSplashActivity {

    public static final String TAG = "IvpSplashActivity";

    public ActivitySplashBinding binding;
    public BaseLoginViewModel loginViewModel;
    /**
     * Posts the delayed exitSplash; onDestroy clears its queue so the exit cannot run after the
     * activity is gone.
     */
    public final Handler handler2 = new Handler();

    @Inject
    public SdkInitializer lifecycleHelper;

    /**
     * Set first in onCreate; finishWithMinDelay measures elapsed splash time from it.
     */
    public long startTime;
    /**
     * True from the moment an ad image starts loading until the ad is skipped; while it is true,
     * navigateToPushTarget and finishWithMinDelay return early.
     */
    public boolean adShowing;
    /**
     * Records which exit was asked for last: navigateToPushTarget sets it, finishWithMinDelay
     * clears it, and onSkipAdClicked reads it to replay that choice.
     */
    public boolean mainRequested;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        startTime = System.currentTimeMillis();
        Logger2.i("START_UP splash create: " + System.currentTimeMillis());
        super.onCreate(savedInstanceState);

        initEvent();
        loginViewModel = new ViewModelProvider(this)
                .get(BaseLoginViewModel.class);
        // The previous-user event opens registration, the loading state chooses main or login
        // after auto-login, and a socket timeout closes the splash.
        loginViewModel.getPreviousUserInfo()
                .observe(this, this::onPreviousUserLoaded);
        loginViewModel.getLoadingState()
                .observe(this, this::onAutoLoginChecked);
        loginViewModel.getSocketTimeoutState()
                .observe(this, this::onSplashFinished);

        DeviceInfo.init(context);

        // Runs after every observer is registered, so results from the check cannot arrive
        // unobserved.
        checkPrivacyAndPermission();
    }

    /**
     * The flag's value is not read; any emission closes the screen.
     */
    private void onSplashFinished(Boolean finished) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler2.removeCallbacksAndMessages(null);
    }

    @Override
    public void setContentViewByDataBinding() {
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onPrivacyAccepted() {
        super.onPrivacyAccepted();

        lifecycleHelper.initialize();
    }

    @Override
    public void navigateToMain() {
        checkActiveInfo();
        AgreementLinks.init(AppEnvironment.getCurrent());
        checkAppVersion();
        // The ad comes last, after the account, link and version checks have started.
        showStartUpAd();
    }

    @Override
    public void navigateToLogin() {
        // A saved account with a non-empty login token triggers auto-login, whose outcome comes
        // back through getLoadingState into onAutoLoginChecked; with no account or an empty token,
        // the login screen opens after the minimum delay.
        AccountInfo accountInfo = AccountStore.getAccountByUserId(UserSession.getUser().getUid());
        if (accountInfo == null || TextUtils.isEmpty(accountInfo.getLoginToken())) {
            finishWithMinDelay();
        } else {
            Logger2.i("auto login: " + accountInfo);
            loginViewModel.loginWithSavedAccount(accountInfo);
        }
    }

    @Override
    public void navigateToPushTarget() {
        // Recorded before the ad check so a later skip can finish this navigation.
        mainRequested = true;
        if (adShowing) {
            return;
        }

        AppLogger.debug(TAG, "==> gotoMain: focus roomid = " + roomId);
        Intent intent = new Intent();
        intent.setClass(IvpSplashActivity.this, MainActivity.class);
        Bundle bundle = new Bundle();
        // actUrl takes precedence over roomId; the room branch also copies mediaUrl and hostId
        // from the launch extras, where a missing hostId reads as 0.
        if (!TextUtils.isEmpty(actUrl)) {
            bundle.putString("actUrl", actUrl);
            bundle.putString("web_title", title);
        } else if (!TextUtils.isEmpty(roomId)) {
            bundle.putString("roomId", roomId);
            Bundle bundleIntent = getIntent().getExtras();
            if (bundleIntent != null) {
                bundle.putString("mediaUrl", bundleIntent.getString("mediaUrl"));
                bundle.putInt("hostId", bundleIntent.getInt("hostId"));
            }
        }

        if (getIntent().getBooleanExtra("tab_index", false)) {
            bundle.putBoolean("tab_index", true);
        }

        // Cleared so a later call does not open the same room again.
        roomId = null;

        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    private void onPreviousUserLoaded(OneShotEvent previousInfoEvent) {
        PreviousUserInfo previousUserInfo = (PreviousUserInfo) previousInfoEvent.getContentIfNotHandled();
        // Only non-null content opens registration and closes the splash; any other event is
        // ignored.
        if (previousUserInfo != null) {
            ProfileGate.openRegister(context, previousUserInfo);
            finish();
        }
    }

    private void onAutoLoginChecked(Boolean autoLogging) {
        if (autoLogging) {
            navigateToPushTarget();
        } else {
            finishWithMinDelay();
        }
    }

    public final void finishWithMinDelay() {
        // Clearing the request means a later skip leads to login, not main.
        mainRequested = false;
        if (adShowing) {
            return;
        }
        // Keep the splash screen visible for at least 1.5 seconds
        final long delayTime = 1500;
        final long nowTime = System.currentTimeMillis() - startTime;
        // Example: 400 ms after onCreate the exit is posted with a 1100 ms delay; at 2000 ms the
        // delay is 0.
        handler2.postDelayed(this::exitSplash, nowTime < delayTime ? delayTime - nowTime : 0);
    }

    private void exitSplash() {
        AppNavigator.navigateToLogin();
        hideLoading();
        finish();
    }

    private void initEvent() {
        binding.adImage.setOnClickListener(view -> {
            // Tapping the ad only stores its URL, which navigateToPushTarget later forwards to
            // MainActivity.
            actUrl = PreferenceKeys.getString("StartUpAdUrl");
        });
        binding.skipButton.setOnClickListener(view -> onSkipAdClicked());
    }

    public final void showStartUpAd() {
        // The ad appears only if a file path is stored, the current time lies strictly between the
        // begin and end times, and the file exists. A time that fails to parse is printed and no
        // ad appears.
        String startUpAdFile = PreferenceKeys.getString("StartUpAdFile", "");
        if (!TextUtils.isEmpty(startUpAdFile)) {
            String startUpAdBeginTime = PreferenceKeys.getString("StartUpAdBeginTime");
            String startUpAdEndTime = PreferenceKeys.getString("StartUpAdEndTime");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            try {
                Date beginDate = sdf.parse(startUpAdBeginTime);
                Date endDate = sdf.parse(startUpAdEndTime);
                Date nowDate = new Date();
                if (beginDate.getTime() < nowDate.getTime() && endDate.getTime() > nowDate.getTime()) {
                    File fileImg = new File(startUpAdFile);
                    if (fileImg.exists()) {
                        // Set before loading so any navigation that arrives meanwhile is deferred.
                        adShowing = true;
                        com.bumptech.glide.Glide.with(context)
                                .load(fileImg)
                                .centerCrop()
                                .into(binding.adImage);

                        adjustSkipButtonMargin();
                        binding.skipButton.setVisibility(View.VISIBLE);
                        // The timer is tied to this activity's lifecycle and ends the ad through
                        // the same path as a tap.
                        new SkipAdTimer(getLifecycle(), binding.skipButton)
                                .setListener(this::onSkipAdClicked);
                    }
                } else {
                    // Outside the time window the skip button is hidden; a missing file leaves the
                    // view unchanged.
                    binding.skipButton.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    public final void onSkipAdClicked() {
        // Calls that DoubleClickGuard reports as a fast repeat are dropped, so a tap and the timer
        // together do not navigate twice.
        if (DoubleClickGuard.isFastDoubleClick()) {
            return;
        }
        // Cleared before replaying, otherwise the replayed call would hit its own ad guard and
        // return.
        adShowing = false;
        if (mainRequested) {
            navigateToPushTarget();
        } else {
            finishWithMinDelay();
        }
    }

    public final void adjustSkipButtonMargin() {
        FrameLayout.LayoutParams lyParams = (FrameLayout.LayoutParams) binding.skipButton.getLayoutParams();
        // Example: a 24 px status bar plus 25 dp at density 3 (75 px) gives a 99 px top margin.
        int marginStartUp = DensityUtils.getStatusBarHeight(context)
                + DensityUtils.dp2px(context, 25.0F);
        lyParams.topMargin = marginStartUp;
        binding.skipButton.setLayoutParams(lyParams);
    }
}
