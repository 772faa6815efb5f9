package de.renvivex.mvplib.util;

import android.databinding.ObservableField;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An observable String that is also Parcelable, so it can be written into Parcelable models and
 * the saved instance state. Only the value is written, not the registered callbacks.
 */
public class ObservableString extends ObservableField<String> implements Parcelable {

  public ObservableString() {
  }

  public ObservableString(String value) {
    super(value);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(get());
  }

  public static final Parcelable.Creator<ObservableString> CREATOR = new Parcelable.Creator<ObservableString>() {
    @Override
    public ObservableString createFromParcel(Parcel source) {
      return new ObservableString(source.readString());
    }

    @Override
    public ObservableString[] newArray(int size) {
      return new ObservableString[size];
    }
  };
}
