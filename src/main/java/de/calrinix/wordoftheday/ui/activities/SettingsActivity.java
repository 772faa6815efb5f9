/*
 * Hosts the settings screen, binds its layout to a SettingsPresenter and registers itself as that
 * presenter's event listener so banner taps come back to onCommercialBannerClick. onCreate reads
 * the optional banner image and target URL from the launching intent's extras, then turns the
 * store name inside the rate text into a link to this app's store page. The close menu item
 * finishes the screen with a slide-down exit.
 */
package de.calrinix.wordoftheday.ui.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import de.renvivex.mvplib.util.ObservableString;
import de.renvivex.mvplib.view.MVPActivity;
import de.calrinix.wordoftheday.R;
import de.calrinix.wordoftheday.databinding.ActivitySettingsBinding;
import de.calrinix.wordoftheday.presenter.SettingsPresenter;

import java.util.regex.Pattern;

public class SettingsActivity extends MVPActivity<SettingsPresenter> implements SettingsPresenter.SettingsPresenterEvents {

    private static final String GOOGLE_PLAY_STORE_URL = "http://play.google.com/store/apps/details?id=";
    /**
     * Set only when the launching intent carries extras, so it stays null otherwise; read later
     * when the banner is clicked.
     */
    private String mBannerTarget;

    /**
     * The status bar height is only read above KitKat and stays 0 otherwise. The presenter uses it
     * as given.
     */
    @Override
    public SettingsPresenter createPresenter() {

        int statusBarHeight = 0;

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            // The status bar height is looked up by name because it is a framework dimension with
            // no public constant.
            int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        return new SettingsPresenter(statusBarHeight);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivitySettingsBinding settingsBinding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        settingsBinding.setPresenter(mPresenter);

        // Registering the events lets the presenter call back into this activity, for example on a
        // banner click.
        mPresenter.setEvents(this);

        setSupportActionBar(settingsBinding.settingsToolbar);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // The image URL is wrapped as given, so a missing key hands the presenter a wrapper
            // around null.
            mPresenter.setImage(new ObservableString(extras.getString(MainActivity.EXTRA_BANNER_IMAGE_URL_KEY)));
            mBannerTarget = extras.getString(MainActivity.EXTRA_BANNER_TARGET_URL_KEY);
        }

        // Link the "App Store" text inside the rate content to the store page
        Pattern pattern = Pattern.compile(getString(R.string.app_store));
        // The same app_store string is inserted into the format placeholder and compiled as the
        // pattern, so the pattern matches exactly the inserted text.
        String contentText = String.format(getString(R.string.rate_app_content), getString(R.string.app_store));
        String storeUrl = GOOGLE_PLAY_STORE_URL + getPackageName();

        settingsBinding.settingsAppRateContent.setText(contentText);
        // Linkify builds each link as scheme plus transformed match; the filter returns "", so
        // every link is storeUrl itself, e.g. "...details?id=" plus this package's name.
        Linkify.addLinks(settingsBinding.settingsAppRateContent, pattern, storeUrl, null, (match, url) -> "");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.close, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = false;

        switch (item.getItemId()) {
            case R.id.close:
                finish();
                // Must follow finish(): the screen underneath keeps still while this one slides
                // down.
                overridePendingTransition(R.anim.no_change, R.anim.slide_down);
                handled = true;
                break;
            default:
                // Other items, such as the home button, fall back to the default handling.
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    public void onCommercialBannerClick() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The stored target opens with whatever app handles a VIEW of that URI.
        intent.setData(Uri.parse(mBannerTarget));

        startActivity(intent);
    }
}
