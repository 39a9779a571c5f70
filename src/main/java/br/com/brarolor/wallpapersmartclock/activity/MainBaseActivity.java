/*
 * The activity is its own ClockHost: the ClockRenderer built in onCreate reads the preview size,
 * the sample percent and the context back from it. onCreate sets up views, menu rows and the
 * adapter before starting the remote-config, token and consent requests, so their later callbacks
 * find menuItems and the recycler view ready. onResume redraws the preview each time the screen
 * returns. Consent results drive the static BannerAdManager.adsGranted flag, and the buttons open
 * other screens or outside addresses through intents.
 */
package br.com.brarolor.wallpapersmartclock.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

import java.util.ArrayList;

import app.ads.BannerAdManager;
import app.base.ActivityContext;
import app.di.ConsentInfoHolder;
import app.di.ConsentManager;
import app.fontsettings.ClockHost;
import app.fontsettings.ClockRenderer;
import app.fontsettings.SettingItem;
import app.fontsettings.SettingsAdapter;
import app.settings.ui.ConsentAction;
import app.settings.ui.ConsentListener;
import app.settings.ui.DelayedPostRunnable;
import app.settings.ui.MainButtonItem;
import app.settings.ui.PreviewBitmapTask;
import app.settings.ui.RemoteConfigListener;
import app.settings.ui.TokenCompleteListener;
import app.settings.ui.UpdateSettingItem;

import messaging.TokenSource;

import remoteconfig.RemoteConfig;

import tasks.Task;

/**
 * Launcher screen: a preview of the clock from the stored settings over the main menu. At start it
 * fetches the remote config (update and privacy policy rows), asks for the messaging token and runs
 * the consent flow.
 */
public class MainBaseActivity extends ActivityContext implements ClockHost {
    public ImageView preview;
    public RecyclerView settingsRecyclerView;
    public SettingsAdapter settingsAdapter;
    public ArrayList<SettingItem> menuItems;
    public MainButtonItem privacyPolicyItem;
    public MainButtonItem revokeConsentItem;
    public UpdateSettingItem updateItem;
    public ConsentInfoHolder consentInfo;
    public ClockRenderer previewHelper;
    public Bitmap previewBitmap;
    /**
     * Reported to the renderer through getWidth and getHeight; both start at 0.
     */
    public int previewWidth;
    public int previewHeight;
    /**
     * The sample battery percent of the preview, as on the other previews.
     */
    public int percent = 87;

    @Override
    public final int getWidth() {
        return previewWidth;
    }

    @Override
    public final int getHeight() {
        return previewHeight;
    }

    @Override
    public final int getPercent() {
        return percent;
    }

    @Override
    public final Context getContext() {
        // The renderer's context is this activity itself.
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preview = findViewById(R.id.imgMainPreview);
        // Created after preview is found. It receives this activity as host, so its size, percent
        // and context queries come back to this class.
        previewHelper = new ClockRenderer(this);

        menuItems = new ArrayList<>();
        // Rows appear in the order they are added here.
        menuItems.add(new MainButtonItem(this, getString(R.string.launch_settings), 3));
        menuItems.add(new MainButtonItem(this, getString(R.string.launch_models), 2));
        menuItems.add(new MainButtonItem(this, getString(R.string.launch_test_screen), 0));
        menuItems.add(new MainButtonItem(this, getString(R.string.launch_share), 4));
        menuItems.add(new MainButtonItem(this, getString(R.string.launch_review), 5));
        menuItems.add(new MainButtonItem(this, getString(R.string.launch_apps), 6));
        menuItems.add(new MainButtonItem(this, getString(R.string.launch_more_information), 7));
        // Listed later: revoke by ConsentAction, privacy policy and update by RemoteConfigListener.
        revokeConsentItem = new MainButtonItem(this, getString(R.string.launch_revoke_consent), 1);
        privacyPolicyItem = new MainButtonItem(this, getString(R.string.launch_privacy_policy), 8);
        updateItem = new UpdateSettingItem(this, getString(R.string.launch_update));

        settingsRecyclerView = findViewById(R.id.rcvMainMenu);
        settingsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        settingsAdapter = new SettingsAdapter(this, menuItems);
        settingsRecyclerView.setAdapter(settingsAdapter);

        RemoteConfig config = RemoteConfig.getInstance();
        Task fetch = config.fetchAndActivate();
        fetch.addOnCompleteListener(new RemoteConfigListener(this, 0, config));
        // A second completion listener posts a DelayedPostRunnable onto the recycler view, so that
        // work runs on the UI thread's queue after the fetch ends.
        fetch.addOnCompleteListener(task -> settingsRecyclerView.post(new DelayedPostRunnable(this, 0)));

        // Nothing waits on the token; the screen carries on whether or not it arrives.
        TokenSource.getToken(this).addOnCompleteListener(new TokenCompleteListener(0, null));

        consentInfo = new ConsentInfoHolder(this);
        // Started last, once every field its callbacks may touch has been set.
        requestConsent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Settings may have changed on the screens opened from here.
        new PreviewBitmapTask(this, preview, 1).execute();
    }

    public final void requestConsent() {
        // One ConsentListener fills both listener arguments, so the update's success and failure
        // reach the same object.
        ConsentListener listener = new ConsentListener(this);
        consentInfo.requestConsentInfoUpdate(this, listener, listener);
    }

    public void grantAdsConsent() {
        // Until this runs, BannerAdManager.loadBanner returns without loading anything.
        BannerAdManager.adsGranted = true;
    }

    /**
     * Refreshes the menu (the revoke row may have changed) and shows the loaded form, if any.
     */
    public void showConsentForm() {
        settingsRecyclerView.post(new DelayedPostRunnable(this, 1));
        // The loader's slot gives null when no form has been loaded, and then nothing is shown.
        ConsentManager form = consentInfo.formLoader.loadedForm.get();
        if (form != null) {
            form.show(this, new ConsentAction(this, 1));
        }
    }

    public final void openAddress(String address) {
        // Shared by the review, apps, information, privacy policy and update buttons; each passes
        // a full address string that becomes the view intent's data.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
    }

    public void onClickButtonTestScreen(View view) {
        startActivity(new Intent(this, TestScreenActivity.class));
    }

    /**
     * Clears the consent state, so ads are no longer granted, and runs the consent flow again.
     */
    public void onClickButtonADSResetConsent(View view) {
        // The order is deliberate. The flag is cleared and the revoke row removed before the new
        // request, so no banner loads and revoke is not offered while consent is asked again.
        // Removing a row that is not listed changes nothing.
        consentInfo.reset();
        BannerAdManager.adsGranted = false;
        menuItems.remove(revokeConsentItem);
        settingsRecyclerView.post(new DelayedPostRunnable(this, 1));
        requestConsent();
    }

    public void onClickButton(View view) {
        startActivity(new Intent(this, ModelSettingActivity.class));
    }

    public void onClickButtonConfig(View view) {
        startActivity(new Intent(this, MainSettingActivity.class));
    }

    public void onClickButtonShare(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Plain-text share whose body is the store address string.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.launch_url_store));
        startActivity(intent);
    }

    public void onClickButtonReview(View view) {
        openAddress(getString(R.string.launch_url_store));
    }

    public void onClickButtonApps(View view) {
        openAddress(getString(R.string.launch_url_apps));
    }

    public void onClickButtonMoreInformation(View view) {
        openAddress(getString(R.string.launch_url_info));
    }

    public void onClickButtonPrivacyPolicy(View view) {
        // The address is read from remote config at click time, not kept by this screen.
        openAddress(RemoteConfig.getInstance().getString("open_privacy_policy"));
    }

    public void onClickButtonUpdate(View view) {
        openAddress(RemoteConfig.getInstance().getString("open_update"));
    }
}
