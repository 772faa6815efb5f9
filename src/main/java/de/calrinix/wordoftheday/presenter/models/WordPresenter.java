/*
 * Adapts one word entry to observable fields for a data-bound page and can be passed on as a
 * Parcelable. The IWord constructor copies the text fields, formats the timestamp into a date
 * string through DateFormatUtil, and joins type and article into one string. writeToParcel and the
 * Parcel constructor carry the six observable strings and the audio string in one fixed order; the
 * image resource and event listener are not written, so a restored instance has image resource 0
 * and no listener. Audio playback requests are forwarded to the listener set through setEvents.
 */
package de.calrinix.wordoftheday.presenter.models;

import android.content.Context;
import android.databinding.ObservableInt;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import de.renvivex.mvplib.presenter.MVPPresenter;
import de.renvivex.mvplib.util.ObservableString;
import de.calrinix.wordoftheday.logic.models.IWord;
import de.calrinix.wordoftheday.utils.DateFormatUtil;

public class WordPresenter extends MVPPresenter implements Parcelable {
	
	/**
	 * Joins type and article, e.g. type "noun" with article "der" gives "noun, der".
	 */
	private static final String WORD_SEPARATOR = ", ";
	public ObservableString mWord = new ObservableString("");
	public ObservableString mTranslation = new ObservableString("");
	public ObservableString mExplanation = new ObservableString("");
	public ObservableString mExample = new ObservableString("");
	public ObservableString mDate = new ObservableString("");
	public ObservableString mType = new ObservableString("");
	
	/**
	 * Not parcelled. setImageResource updates this existing observable, unlike the
	 * ObservableString setters, which swap in a new instance.
	 */
	private ObservableInt mImageResource = new ObservableInt();
	
	/**
	 * Plain string, not observable, so changing it does not notify bound views.
	 */
	private String mAudio = "";
	
	/**
	 * Leaves every field at its initializer default: empty strings, empty audio and image resource
	 * 0.
	 */
	public WordPresenter() {
	
	}
	
	public WordPresenter(IWord word) {
		mWord.set(word.getWord());
		mTranslation.set(word.getTranslation());
		mExplanation.set(word.getExplanation());
		mExample.set(word.getExample());
		mDate.set(getFormattedDate(word.getTimestamp()));
		mAudio = word.getAudio();
		// When the article is null or empty, TextUtils.isEmpty keeps the type as it is, so no
		// trailing separator appears.
		String type = word.getType();
		if (!TextUtils.isEmpty(word.getArticle())) {
			type += WORD_SEPARATOR + word.getArticle();
		}
		mType.set(type);
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		mEvents = null;
	}
	
	
	private String getFormattedDate(long timestamp) {
		return DateFormatUtil.getFormattedDate(timestamp);
	}
	
	
	/**
	 * Each read must follow the exact order of writeToParcel: word, translation, explanation,
	 * example, date, type, audio. Reordering either side shifts every later field.
	 */
	protected WordPresenter(Parcel in) {
		// ObservableString's class loader is passed so the parcel can find its creator; each read
		// replaces the initializer's default instance.
		mWord = in.readParcelable(ObservableString.class.getClassLoader());
		mTranslation = in.readParcelable(ObservableString.class.getClassLoader());
		mExplanation = in.readParcelable(ObservableString.class.getClassLoader());
		mExample = in.readParcelable(ObservableString.class.getClassLoader());
		mDate = in.readParcelable(ObservableString.class.getClassLoader());
		mType = in.readParcelable(ObservableString.class.getClassLoader());
		mAudio = in.readString();
	}
	
	public void setWord(ObservableString word) {
		mWord = word;
	}
	
	public void setTranslation(ObservableString translation) {
		mTranslation = translation;
	}
	
	public void setExampleSet(ObservableString example) {
		mExample = example;
	}
	
	public void setDate(ObservableString date) {
		mDate = date;
	}
	
	public void setAudio(String audio) {
		mAudio = audio;
	}
	
	public void setEvents(WordPresenterEvents events) {
		mEvents = events;
	}
	
	public ObservableString getWord() {
		return mWord;
	}
	
	public ObservableString getTranslation() {
		return mTranslation;
	}
	
	public ObservableString getExampleSet() {
		return mExample;
	}
	
	public ObservableString getDate() {
		return mDate;
	}
	
	public String getAudio() {
		return mAudio;
	}
	
	public ObservableString getType() {
		return mType;
	}
	
	public void setType(ObservableString type) {
		mType = type;
	}
	
	/**
	 * Set by the view through setEvents and cleared in onDestroy; it is not parcelled.
	 */
	private WordPresenterEvents mEvents;
	
	public WordPresenterEvents getEvents() {
		return mEvents;
	}
	
	public interface WordPresenterEvents {
		
		void onPlayAudio(Context context);
	}
	
	public void onPlayAudio(Context context) {
		// Requests made with no listener, such as after onDestroy or on a copy rebuilt from a
		// parcel, are ignored.
		if (mEvents != null) {
			mEvents.onPlayAudio(context);
		}
	}
	
	@Override
	public int describeContents() {
		// 0 because no file descriptors are written.
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The flags are passed on to each nested ObservableString.
		dest.writeParcelable(mWord, flags);
		dest.writeParcelable(mTranslation, flags);
		dest.writeParcelable(mExplanation, flags);
		dest.writeParcelable(mExample, flags);
		dest.writeParcelable(mDate, flags);
		dest.writeParcelable(mType, flags);
		dest.writeString(mAudio);
	}
	
	/**
	 * Parcel readers use this to rebuild instances through the protected Parcel constructor.
	 */
	public static final Parcelable.Creator<WordPresenter> CREATOR = new Parcelable.Creator<WordPresenter>() {
		@Override
		public WordPresenter createFromParcel(Parcel source) {
			return new WordPresenter(source);
		}
		
		@Override
		public WordPresenter[] newArray(int size) {
			return new WordPresenter[size];
		}
	};
	
	public ObservableInt getImageResource() {
		return mImageResource;
	}
	
	public void setImageResource(int imageResource) {
		mImageResource.set(imageResource);
	}
}
