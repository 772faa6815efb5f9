/*
 * Drives the main screen. On first creation (not when restored) and on every resume it starts two
 * background loads, one for the banner and one for the word list, each skipped while its loading
 * flag is set. Results are published through observable fields the view binds to, and the word
 * list is replaced only when its newest word differs from the one shown. User actions and the end
 * of a list refresh are forwarded to an optional MainPresenterEvents listener, which is dropped on
 * destroy.
 */
package de.calrinix.wordoftheday.presenter;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.widget.Toast;

import de.renvivex.mvplib.annotations.MVPIncludeToState;
import de.renvivex.mvplib.presenter.MVPPresenter;
import de.renvivex.mvplib.util.ObservableString;
import de.calrinix.wordoftheday.R;
import de.calrinix.wordoftheday.logic.DataLogic;
import de.calrinix.wordoftheday.logic.models.IWord;
import de.calrinix.wordoftheday.presenter.models.WordPresenter;

public class MainPresenter extends MVPPresenter {

    @MVPIncludeToState
    public final ObservableList<WordPresenter> data = new ObservableArrayList<>();
    public ObservableString date = new ObservableString();
    public ObservableInt statusBarHeight = new ObservableInt();
    public ObservableString image = new ObservableString();
    private boolean mAreWordsLoading;
    private boolean mIsBannerLoading;
    private MainPresenterEvents mEvents;
    /**
     * Starting with an empty string means any banner with a non-empty target counts as new on the
     * first load.
     */
    private String mBannerTarget = "";

    public MainPresenter(int pStatusBarHeight) {
        statusBarHeight = new ObservableInt(pStatusBarHeight);
    }

    @Override
    protected void onPresenterCreated() {
        super.onPresenterCreated();
        // A restored presenter already has its list, so only a fresh one requests here; onResume
        // calls makeRequest in either case.
        if(!isRestored()) {
            makeRequest();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        makeRequest();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mEvents = null;
    }

    private void makeRequest(){
        if(!mIsBannerLoading) {
            doInBackground(0, () -> {
                // The flag is set inside the background task, so it only becomes true once that
                // task has started running.
                mIsBannerLoading = true;
                return DataLogic.getInstance().getBanner(getContext());
            }).addOnSuccess(pBanner -> {
                // getBanner gives null when offline or on a non-success response; the current
                // image is then kept.
                if (pBanner != null) {
                    String newTarget = pBanner.getTarget();
                    // The image changes only when the target differs, so the same banner returned
                    // on every resume does not reset the bound image.
                    if (!newTarget.equals(mBannerTarget)) {
                        image.set(pBanner.getImage());
                        mBannerTarget = pBanner.getTarget();
                    }
                }
                // Cleared on both success and error so a later resume can load again.
                mIsBannerLoading=false;
            }).addOnError(throwable -> {
                throwable.printStackTrace();
                mIsBannerLoading = false;
            }).execute();
        }
        if(!mAreWordsLoading) {
            doInBackground(1, () -> {
                mAreWordsLoading = true;
                return DataLogic.getInstance().getData(getContext());
            }).addOnSuccess(pWords -> {
                if (pWords != null && !pWords.isEmpty()) {
                    // Compares the last word shown with the last word received; e.g. if both lists
                    // end with the same word, nothing is rebuilt and onReadDataComplete is not
                    // fired.
                    final String cachedWOTD = data.isEmpty() ? null : data.get(data.size() - 1).getWord().get();
                    final String newWOTD = pWords.get(pWords.size() - 1).getWord();

                    if (!newWOTD.equals(cachedWOTD)) {
                        while (!data.isEmpty()){
                            data.remove(0);
                        }
                        for (IWord word : pWords) {
                            data.add(new WordPresenter(word));
                        }
                        if (mEvents != null)
                            mEvents.onReadDataComplete();
                    }
                }else{
                    // A null or empty result, e.g. offline with an empty cache, shows the
                    // no-connection toast, but only if a context is available.
                    if(getContext() != null)
                    Toast.makeText(getContext(),getContext().getString(R.string.no_internet_connection),Toast.LENGTH_SHORT).show();
                }
                mAreWordsLoading=false;
            }).addOnError(throwable -> {
                // Failures such as the IOException for a non-success word request are only
                // printed; the list keeps its previous contents.
                throwable.printStackTrace();
                mAreWordsLoading = false;
            }).execute();
        }
    }

    public void setDate(String pDate){
        date.set(pDate);
    }

    public ObservableList<WordPresenter> getData() {
        return data;
    }

    public void setEvents(MainPresenterEvents events) {
        mEvents = events;
    }

    public MainPresenterEvents getEvents() {
        return mEvents;
    }

    public String getBannerTarget() {
        return mBannerTarget;
    }

    /**
     * This and the handlers below do nothing when no listener is set.
     */
    public void onTodayClick(Boolean swipe){
        if(mEvents!=null)
            mEvents.onTodayClick(swipe);
    }

    public void onPreviousClick(){
        if (mEvents != null)
            mEvents.onPreviousClick();
    }

    public void onNextClick(){
        if(mEvents != null)
            mEvents.onNextClick();
    }

    /**
     * Passes the target of the last banner accepted, or an empty string if none has been.
     */
    public void onCommercialBannerClick(){
        if(mEvents != null)
            mEvents.onCommercialBannerClick(mBannerTarget);
    }

    /**
     * Callbacks implemented by the view; set with setEvents and cleared in onDestroy.
     */
    public interface MainPresenterEvents{
        void onTodayClick(Boolean swipe);
        void onPreviousClick();
        void onNextClick();
        void onCommercialBannerClick(String pTarget);
        void onReadDataComplete();
    }
}
