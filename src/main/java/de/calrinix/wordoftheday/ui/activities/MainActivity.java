/*
 * Main screen that pages through word entries held by MainPresenter and keeps the toolbar date,
 * the today button and the previous and next arrows in step with the current page. The last item
 * of the presenter's data list is treated as today and index 0 as the earliest day shown; arrow
 * clicks, page changes and the today button each end by setting the date text and button states
 * for one of these cases. On creation it also starts the daily notification alarm when the stored
 * alarm day equals today and no alarm is recorded, and may show a rate-the-app dialog. The
 * settings menu opens SettingsActivity with the banner image and target as extras.
 */
package de.calrinix.wordoftheday.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import de.renvivex.mvplib.view.MVPActivity;
import de.calrinix.wordoftheday.R;
import de.calrinix.wordoftheday.databinding.ActivityMainBinding;
import de.calrinix.wordoftheday.presenter.MainPresenter;
import de.calrinix.wordoftheday.presenter.models.WordPresenter;
import de.calrinix.wordoftheday.utils.AlarmHelper;
import de.calrinix.wordoftheday.utils.Constants;
import de.calrinix.wordoftheday.utils.MediaPlayerHelper;

import java.util.Calendar;
import java.util.Locale;

import net.hockeyapp.android.CrashManager;

public class MainActivity
		extends MVPActivity<MainPresenter>
		implements MainPresenter.MainPresenterEvents, ViewPager.OnPageChangeListener {
	
	/**
	 * Image alpha values: 255 for an active arrow, 128 for a dimmed arrow at either end of the
	 * list.
	 */
	private static final int IMAGE_ALPHA_OPACITY_100 = 255;
	private static final int IMAGE_ALPHA_OPACITY_50 = 128;
	
	public static final String EXTRA_URL_KEY = "presenter.WordPresenter.url";
	public static final String EXTRA_BANNER_TARGET_URL_KEY = "banner.target.url";
	public static final String EXTRA_BANNER_IMAGE_URL_KEY = "banner.image.url";
	
	private ViewPager mPager;
	private View mTodayButton;
	
	private ImageView mNextDayButton;
	
	private ImageView mPreviousDayButton;
	
	private SharedPreferences mPreferences;
	
	@Override
	public MainPresenter createPresenter() {
		// Status bar height in pixels from the platform dimen status_bar_height, or 0 on KitKat
		// and below.
		int statusBarSize = Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT ? 0 :
				getResources()
						.getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android"));
		return new MainPresenter(statusBarSize);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityMainBinding binding =
				DataBindingUtil.setContentView(this, R.layout.activity_main);
		binding.setPresenter(mPresenter);
		binding.setFragmentManager(getSupportFragmentManager());
		// The presenter's events point to this activity, so callbacks such as onReadDataComplete
		// and the arrow clicks arrive here.
		mPresenter.setEvents(this);
		mPager = binding.pager;
		// This activity is the page listener; it is removed again in onDestroy.
		mPager.addOnPageChangeListener(this);
		mTodayButton = binding.toolbar.buttonToday;
		mNextDayButton = binding.nextDayButton;
		mPreviousDayButton = binding.previousDayButton;
		setSupportActionBar(binding.toolbar.includedToolbar);
		Typeface typefaceBold = Typeface.createFromAsset(getAssets(), "fonts/FiraSans-Bold.ttf");
		binding.toolbar.buttonToday.setTypeface(typefaceBold);
		mPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
		boolean isPushNotificationsEnabled = mPreferences.getBoolean(Constants.PREFERENCES_PUSH_NOTIFICATION_ACTIVE_KEY, true);
		// nowDay is cut to local midnight so it can be compared exactly with the stored day
		// timestamp.
		Calendar nowDay = Calendar.getInstance(Locale.getDefault());
		nowDay.set(Calendar.HOUR_OF_DAY, 0);
		nowDay.set(Calendar.MINUTE, 0);
		nowDay.set(Calendar.SECOND, 0);
		nowDay.set(Calendar.MILLISECOND, 0);
		
		Calendar now = Calendar.getInstance(Locale.getDefault());
		
		long todayInMillis = nowDay.getTimeInMillis();
		
		// Schedule the daily alarm once when the stored alarm day has been reached
		long lastDateInMillis = mPreferences.getLong(Constants.PREFERENCES_ALARM_TIMESTAMP_KEY, 0);
		boolean isAlarmCreated = mPreferences.getBoolean(Constants.PREFERENCES_ALARM_CREATED_KEY, false);
		// With no stored day the default 0 never equals today's midnight, so this block only runs
		// once a midnight timestamp matching today has been stored.
		if (todayInMillis == lastDateInMillis && !isAlarmCreated && isPushNotificationsEnabled) {
			createNotification();
			// If now is already past the helper's scheduled time, the stored day moves on to
			// tomorrow's midnight.
			if (now.getTimeInMillis() > AlarmHelper.getAlarmHelper().getAlarmHelperScheduledTime()) {
				nowDay.add(Calendar.DAY_OF_YEAR, 1);
				mPreferences.edit().putLong(Constants.PREFERENCES_ALARM_TIMESTAMP_KEY, nowDay.getTimeInMillis()).apply();
			}
			// Marks the alarm as created so later launches with the same stored day skip this
			// block.
			mPreferences.edit().putBoolean(Constants.PREFERENCES_ALARM_CREATED_KEY, true).apply();
		}
		promptAppRate();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.settings, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		
		switch (item.getItemId()) {
			case R.id.settings:
				Intent intent = new Intent(this, SettingsActivity.class);
				// Passes the current banner image and target as extras for SettingsActivity, then
				// applies the slide-up transition.
				intent.putExtra(EXTRA_BANNER_IMAGE_URL_KEY, mPresenter.image.get());
				intent.putExtra(EXTRA_BANNER_TARGET_URL_KEY, mPresenter.getBannerTarget());
				startActivity(intent);
				overridePendingTransition(R.anim.slide_up, R.anim.no_change);
				result = true;
				break;
			
			default:
				// Other items fall back to the default handling.
				result = super.onOptionsItemSelected(item);
				break;
		}
		
		return result;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The listener is removed before the pager reference is cleared.
		mPager.removeOnPageChangeListener(this);
		mPager = null;
		mTodayButton = null;
		MediaPlayerHelper.releaseMediaPlayer();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Registers with CrashManager on every resume.
		checkForCrashes();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onPostResume() {
		super.onPostResume();
	}
	
	private void checkForCrashes() {
		CrashManager.register(this);
	}
	
	@Override
	public void onReadDataComplete() {
		// Once data is loaded, jumps to today's page without animation.
		onTodayClick(false);
	}
	
	
	@Override
	public void onTodayClick(Boolean withSwipeAnim) {
		// Posted to the pager's queue, so the page change runs later while setParamsForToday
		// updates the date and buttons at once; with 7 entries the target index is 6.
		mPager.post(() -> mPager.setCurrentItem(mPresenter.data.size() - 1, withSwipeAnim));
		setParamsForToday();
	}
	
	@Override
	public void onPreviousClick() {
		int currentItem = mPager.getCurrentItem();
		
		// At index 0 the pager stays where it is.
		if (currentItem - 1 >= 0) {
			mPager.setCurrentItem(currentItem - 1);
		}
		// Checked after setCurrentItem so it sees the new page; e.g. from index 1 the pager moves
		// to 0 and the previous arrow is dimmed.
		if (!isCurrentElementToday()) {
			if (isCurrentElementFirstShownDay()) {
				mPreviousDayButton.setImageAlpha(IMAGE_ALPHA_OPACITY_50);
			}
			mTodayButton.setVisibility(View.VISIBLE);
			mNextDayButton.setImageAlpha(IMAGE_ALPHA_OPACITY_100);
		}
	}
	
	@Override
	public void onNextClick() {
		int currentItem = mPager.getCurrentItem();
		
		mPreviousDayButton.setImageAlpha(IMAGE_ALPHA_OPACITY_100);
		// Stops at the last index, n - 1, which is today.
		if (currentItem + 1 < mPresenter.data.size()) {
			mPager.setCurrentItem(currentItem + 1);
		}
		
		if (isCurrentElementToday()) {
			setParamsForToday();
		} else {
			mTodayButton.setVisibility(View.VISIBLE);
			mNextDayButton.setImageAlpha(IMAGE_ALPHA_OPACITY_100);
		}
	}
	
	@Override
	public void onCommercialBannerClick(String targetUrl) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW);
		browserIntent.setData(Uri.parse(targetUrl));
		startActivity(browserIntent);
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	
	@Override
	public void onPageSelected(int position) {
		// Any playing audio is stopped when another page is selected.
		if (MediaPlayerHelper.getMediaPlayer() != null) {
			MediaPlayerHelper.getMediaPlayer().stop();
		}
		// Three cases: the last index shows the today text, index 0 shows the item's date with the
		// previous arrow dimmed, and any other index shows its date with both arrows active.
		if (isCurrentElementToday()) {
			setParamsForToday();
		} else if (isCurrentElementFirstShownDay()) {
			WordPresenter item = mPresenter.getData().get(position);
			mPresenter.setDate(item.getDate().get());
			mTodayButton.setVisibility(View.VISIBLE);
			mNextDayButton.setImageAlpha(IMAGE_ALPHA_OPACITY_100);
			mPreviousDayButton.setImageAlpha(IMAGE_ALPHA_OPACITY_50);
		} else {
			WordPresenter item = mPresenter.getData().get(position);
			mPresenter.setDate(item.getDate().get());
			mTodayButton.setVisibility(View.VISIBLE);
			mNextDayButton.setImageAlpha(IMAGE_ALPHA_OPACITY_100);
			mPreviousDayButton.setImageAlpha(IMAGE_ALPHA_OPACITY_100);
		}
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}
	
	private boolean isCurrentElementToday() {
		int currentItem = mPager.getCurrentItem();
		return currentItem == mPresenter.data.size() - 1;
	}
	
	/**
	 * Index 0 is the earliest entry in the presenter's data.
	 */
	private boolean isCurrentElementFirstShownDay() {
		int currentItem = mPager.getCurrentItem();
		return currentItem == 0;
	}
	
	private void setParamsForToday() {
		// Today is shown with the localized today text instead of a date, the today button hidden
		// while keeping its layout space, and the next arrow dimmed.
		String today = getResources().getString(R.string.today);
		mPresenter.setDate(today);
		mTodayButton.setVisibility(View.INVISIBLE);
		mNextDayButton.setImageAlpha(IMAGE_ALPHA_OPACITY_50);
		mPreviousDayButton.setImageAlpha(IMAGE_ALPHA_OPACITY_100);
	}
	
	private void createNotification() {
		AlarmHelper alarmHelper = AlarmHelper.getAlarmHelper();
		alarmHelper.startAlarm(this);
	}
	
	private void promptAppRate() {
		// Defaults are count 0 and no opt-out, which meets the multiple-of-10 rule, so with no
		// stored count the dialog is shown.
		int launchCount = mPreferences.getInt(Constants.PREFERENCES_LAUNCH_COUNT_KEY, 0);
		boolean neverPromptToRateAgain = mPreferences.getBoolean(Constants.PREFERENCES_APP_RATE_KEY, false);
		// Prompts when the launch count is 3 or any multiple of 10 (0, 10, 20, ...), unless the user
		// has opted out.
		if (!neverPromptToRateAgain && (launchCount == 3 || launchCount % 10 == 0)) {
			startAppRateDialog();
		}
	}
	
	private void startAppRateDialog() {
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
		alertBuilder.setMessage(getString(R.string.rate_app_dialog_message));
		alertBuilder.setPositiveButton(getString(R.string.rate_app_dialog_positive), (dialog, which) -> {
			// The market URI asks a store app to open this package's page.
			final Uri uri = Uri.parse("market://details?id=" + getPackageName());
			final Intent relatedAppsIntent = new Intent(Intent.ACTION_VIEW, uri);
			// On Lollipop and above the store opens as a new document in its own task without
			// history; older versions clear it when the task is reset.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				relatedAppsIntent.addFlags(
						Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent
								.FLAG_ACTIVITY_MULTIPLE_TASK);
			} else {
				relatedAppsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			}
			try {
				startActivity(relatedAppsIntent);
			} catch (ActivityNotFoundException e) {
				// No store app installed, open the store page in a browser instead
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
						"http://play.google.com/store/apps/details?id=" + getPackageName())));
			}
			
			// Stored after the store page is opened so promptAppRate stops showing the dialog.
			mPreferences.edit().putBoolean(Constants.PREFERENCES_APP_RATE_KEY, true).apply();
		});
		alertBuilder.setNeutralButton(R.string.rate_app_dialog_neutral, (dialog, which) -> {
			mPreferences.edit().putBoolean(Constants.PREFERENCES_APP_RATE_KEY, true).apply();
		});
		// The negative button stores nothing, so the dialog can appear again on a later launch
		// that meets the count rule.
		alertBuilder.setNegativeButton(getString(R.string.rate_app_dialog_negative), (dialog, which) -> {
		
		});
		AlertDialog promptDialog = alertBuilder.create();
		promptDialog.show();
		
	}
}
