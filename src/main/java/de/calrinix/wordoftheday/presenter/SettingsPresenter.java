/*
 * Holds the settings screen state as observable fields and keeps the notification alarm in step
 * with the push-notification switch. On creation it reads the stored switch value from the
 * package-named private preferences, attaches a change callback and only then sets the value, so
 * the callback can react to the stored value. The callback starts or stops the alarm through the
 * shared AlarmHelper and records whether it is running. onPause writes the switch value back, and
 * onDestroy detaches the callback and drops the event listener.
 */
package de.calrinix.wordoftheday.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;

import de.renvivex.mvplib.presenter.MVPPresenter;
import de.renvivex.mvplib.util.ObservableString;
import de.calrinix.wordoftheday.utils.AlarmHelper;
import de.calrinix.wordoftheday.utils.Constants;

public class SettingsPresenter extends MVPPresenter {
	
	public ObservableBoolean mPushNotificationsAllowed = new ObservableBoolean();
	public ObservableInt mStatusBarSize = new ObservableInt();
	public ObservableString mImage = new ObservableString("");
	private SettingsPresenterEvents mEvents;
	private SharedPreferences mPreferences;
	private AlarmHelper mAlarmHelper = AlarmHelper.getAlarmHelper();
	
	public SettingsPresenter(int statusBarSize) {
		// Replaces the instance from the field initializer with one holding the given status bar
		// height in pixels.
		mStatusBarSize = new ObservableInt(statusBarSize);
	}
	
	@Override
	protected void onPresenterCreated() {
		super.onPresenterCreated();
		// Defaults to true when there is no context, matching the preference default, so
		// notifications count as enabled.
		boolean isPushNotificationsActive = true;
		if (getContext() != null) {
			mPreferences = getContext().getSharedPreferences(getContext().getPackageName(), Context.MODE_PRIVATE);
			isPushNotificationsActive = mPreferences.getBoolean(Constants.PREFERENCES_PUSH_NOTIFICATION_ACTIVE_KEY, true);
		}
		// ObservableBoolean notifies only when the value changes, so a stored true fires the
		// callback here, while a stored false equals the initial false and fires nothing.
		mPushNotificationsAllowed.addOnPropertyChangedCallback(mOnPropertyChangedCallback);
		mPushNotificationsAllowed.set(isPushNotificationsActive);
	}
	
	/**
	 * This callback is called when {@link #mPushNotificationsAllowed} value is changed.
	 * If the new value is true the notification alarm is started (unless it is already running),
	 * otherwise it is stopped.
	 */
	private Observable.OnPropertyChangedCallback mOnPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
		@Override
		public void onPropertyChanged(Observable observable, int i) {
			// Assumed running when there is no context, so a true switch then starts no alarm.
			boolean isAlarmRunning = true;
			if (getContext() != null) {
				mPreferences = getContext().getSharedPreferences(getContext().getPackageName(), Context.MODE_PRIVATE);
				isAlarmRunning = mPreferences.getBoolean(Constants.PREFERENCES_ALARM_RUNNING_KEY, true);
			}
			// Example: switch true and stored flag false starts the alarm and stores true; switch
			// true with flag true does nothing; switch false stops the alarm and stores false
			// whatever the flag was.
			if (mPushNotificationsAllowed.get() && !isAlarmRunning) {
				mAlarmHelper.startAlarm(getContext());
				mPreferences.edit().putBoolean(Constants.PREFERENCES_ALARM_RUNNING_KEY, true).apply();
			} else if(!mPushNotificationsAllowed.get()) {
				mAlarmHelper.stopAlarm(getContext());
				mPreferences.edit().putBoolean(Constants.PREFERENCES_ALARM_RUNNING_KEY, false).apply();
			}
		}
	};
	
	@Override
	public void onPause() {
		super.onPause();
		// Persists the switch under the key that onPresenterCreated and MainActivity's launch
		// check read.
		mPreferences.edit().putBoolean(Constants.PREFERENCES_PUSH_NOTIFICATION_ACTIVE_KEY, mPushNotificationsAllowed.get()).apply();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Detaching keeps the callback from running against this presenter after it is destroyed.
		mPushNotificationsAllowed.removeOnPropertyChangedCallback(mOnPropertyChangedCallback);
		mEvents = null;
	}
	
	public void onCommercialBannerClick() {
		// Clicks are dropped when no listener is set, including after onDestroy.
		if (mEvents != null) {
			mEvents.onCommercialBannerClick();
		}
	}
	
	public SettingsPresenterEvents getEvents() {
		return mEvents;
	}
	
	public void setEvents(SettingsPresenterEvents events) {
		mEvents = events;
	}
	
	public ObservableString getImage() {
		return mImage;
	}
	
	public void setImage(ObservableString image) {
		mImage = image;
	}
	
	public interface SettingsPresenterEvents {
		
		void onCommercialBannerClick();
	}
}
