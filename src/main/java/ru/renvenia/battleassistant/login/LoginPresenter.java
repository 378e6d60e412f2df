/*
 * Carries out the login. showMain checks policy agreement, network and form input, and for some
 * xbox logins first looks up the gamertag's exact spelling in a background task. gotoMain then
 * fetches the player and the season list together. On success it saves the player, shard and
 * current season to preferences, trims and extends the season list, adds the player to favorites
 * and makes the main screen the router's root. Subscriptions live in a CompositeDisposable that
 * attachView creates and detachView disposes, so requests still running when the view leaves are
 * dropped.
 */
package ru.renvenia.battleassistant.login;

import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;

import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import retrofit2.HttpException;

import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.customs.Converters;
import ru.renvenia.battleassistant.data.FavoritePlayer;
import ru.renvenia.battleassistant.data.PUBGStore;
import ru.renvenia.battleassistant.data.matches.DataList;
import ru.renvenia.battleassistant.data.null_data.PlayerSeasonNullData;
import ru.renvenia.battleassistant.data.player.Player;
import ru.renvenia.battleassistant.data.player.PlayerSeasonData;
import ru.renvenia.battleassistant.data.season.Season;
import ru.renvenia.battleassistant.data.season.SeasonLifetime;
import ru.renvenia.battleassistant.data.season.SeasonsSortedById;
import ru.renvenia.battleassistant.main.MainController;

public class LoginPresenter extends MvpBasePresenter<LoginContract.View> implements LoginContract.Presenter {
    private final Router router;
    /**
     * shard and nickname hold the login in progress. showMain sets them before starting
     * RetrieveFeedTask, whose onPostExecute reads them back.
     */
    private String shard;
    private String nickname = "";
    private String seasonId;
    private List<Season> seasonList = new ArrayList<>();
    private PlayerSeasonData playerSeasonData;
    private Player player;
    private PUBGStore pubgClient;

    /**
     * Recreated on each attach, because a disposed CompositeDisposable disposes anything added to
     * it at once.
     */
    private CompositeDisposable composite2;

    public LoginPresenter(Router router) {
        this.router = router;
    }

    @Override
    public void attachView(LoginContract.View view) {
        composite2 = new CompositeDisposable();
        super.attachView(view);
    }

    @Override
    public void detachView(boolean retainInstance) {
        composite2.dispose();
        super.detachView(retainInstance);
    }
    @Override
    public void showMain() {
        // Checks run in a set order: policy agreement (which opens the agreement flow), network,
        // then a non-empty nickname. Only after all three pass is the progress indicator shown.
        if (!isViewAttached()) return;

        if(!(((PassApplication)getView().getPassContext()).getPreferenceDataManager().isPoliciesAgreed())){
            getView().getMainActivity().checkAgreements();
            return;
        }
        if(!Converters.isNetworkAvailable(getView().getMainActivity())) {
            getView().showError(getView().getMainActivity().getString(R.string.check_internet));
            return;
        }

        shard = getView().getShard();
        nickname = Objects.requireNonNull(getView()).getNickname();
        if(nickname.equals("")) return;

        if (isViewAttached()) {
            getView().getMainActivity().showProgress(true);
            // && binds tighter than ||. Non-xbox shards go straight to gotoMain, and so do xbox
            // logins whose gamertag is already confirmed and equals the saved name. Every other
            // xbox login looks the tag up first.
            if(!shard.contains("xbox") || ((PassApplication)getView().getPassContext()).getPreferenceDataManager().IsGamertagCorrect()
                            && ((PassApplication)getView().getPassContext()).getPreferenceDataManager().getUserName().equals(nickname)){
                gotoMain(shard, nickname);
            } else {
                new RetrieveFeedTask().execute(nickname);
            }

        }

    }

    private void gotoMain(String shard, String nickname) {
        if (!isViewAttached()) return;

        if(getView().getPassContext() == null) return;

        pubgClient = ((PassApplication)getView().getPassContext()).getPubgClient();

        if (shard != null)
            Log.i("Login presenter", shard);
        if (nickname != null)
            Log.i("Login presenter", nickname);

        // zip waits for both the player lookup, with the system converted by getNewSystem, and the
        // cached seasons, and delivers them as one pair. If either fails, the error goes to the
        // second callback.
        composite2.add(
                Single.zip(pubgClient.fetchPlayers(
                        Converters.getNewSystem(shard), nickname), pubgClient.getSeasonsCached(shard), Pair::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    // Hides progress after both success and error; getSeasonData shows it again
                    // when moving on.
                    if (isViewAttached()) getView().getMainActivity().showProgress(false);
                })
                .subscribe(response -> {
                    // Needs a non-empty player list and a non-null season list. Otherwise it
                    // returns with nothing saved and no message, while doAfterTerminate still
                    // hides the progress.
                    if (response.first.getList() != null && !response.first.getList().isEmpty() && response.second.getList() != null) {
                        // Only the first returned player is used.
                        player = response.first.getList().get(0);
                        ((PassApplication) getView().getPassContext()).setCurrentPlayer(player);

                        logUser(player.getAttributes().getName(), shard, player.getId(), "Login ok");

                        ((PassApplication)getView().getPassContext()).getPreferenceDataManager().saveUserName(player.getAttributes().getName());
                        ((PassApplication)getView().getPassContext()).getPreferenceDataManager().saveUserId(player.getId());
                        ((PassApplication)getView().getPassContext()).getPreferenceDataManager().saveShard(shard);
                        ((PassApplication)getView().getPassContext()).getPreferenceDataManager().saveSystem(Converters.getSystem(shard));
                        // For xbox, marks the gamertag as confirmed, so a later login with the
                        // same saved name skips the lookup.
                        if(shard.contains("xbox")){
                            ((PassApplication)getView().getPassContext()).getPreferenceDataManager().saveGamerTagIsCorrect(true);
                        }
                        seasonList.clear();
                        for (Season s : response.second.getList()) {
                            // On xbox the listed season ids are left out of the list. Every season
                            // is still tested for the current-season flag, so a filtered season's
                            // id can still be saved as current.
                            if(Converters.getNewSystem(shard).equals("xbox") && (s.getId().equals("division.bro.official.2018-09")
                                    || s.getId().equals("division.bro.official.2018-10")
                                    || s.getId().equals("division.bro.official.2018-11")
                                    || s.getId().equals("division.bro.official.2018-12"))){ } else {
                                seasonList.add(s);
                            }
                            if (s.getAttributes().getIsCurrentSeason()) {
                                seasonId = s.getId();
                                ((PassApplication)getView().getPassContext()).getPreferenceDataManager().saveSeason(seasonId);
                            }
                        }
                        // Example: 15 kept seasons give an offset of 3, so the first three entries
                        // are removed and 12 remain.
                        if(seasonList.size() > 12){
                            // Keep only the last 12 seasons
                            int offset = seasonList.size() - 12;
                            for(int i=0; i < offset ; i++){
                                seasonList.remove(0);
                            }
                        } else {
                            // With 12 or fewer seasons, xbox lists get extra seasons from
                            // addxb1Season and are then re-sorted with SeasonsSortedById.
                            if(Converters.getNewSystem(shard).equals("xbox")){
                                Converters.addxb1Season(seasonList);
                                Collections.sort(seasonList, new SeasonsSortedById());
                            }
                        }
                    } else {
                        return;
                    }

                    // The lifetime entry is added after trimming, so the final list can hold 13
                    // items.
                    seasonList.add(new SeasonLifetime());
                    saveToFavs(player);
                    getSeasonData(shard);

                }, throwable -> {
                    // Errors are shown only while the view is still attached.
                    if (isViewAttached()) {
                        // HTTP errors are shown by status; any other error shows a general message.
                        if (throwable instanceof retrofit2.HttpException) {
                            retrofit2.HttpException responseBody = (retrofit2.HttpException) throwable;

                            // Any non-404 status is shown as busy servers. A 404 means no player
                            // was found, so the gamertag is flagged as wrong, which forces a
                            // lookup on the next xbox login, and the not-found dialog appears.
                            if (responseBody.code() != 404) {
                                Log.i("Login presenter", throwable.getMessage());
                                logUser(nickname, shard, String.valueOf(responseBody.code()), responseBody.message());
                                getView().showError("All server slots are busy. Try again a little later.");
                            } else {
                                Log.i("Login presenter", throwable.getMessage());
                                logUser(nickname, shard, String.valueOf(responseBody.code()), "404 error");
                                ((PassApplication)getView().getPassContext()).getPreferenceDataManager().saveGamerTagIsCorrect(false);
                                getView().show404();
                            }
                        } else {
                            Log.e("Login presenter", "Login failed", throwable);
                            getView().showError("Login failed. Try again a little later.");
                        }
                    }

                })
        );

    }

    private void checks() {

    }

    /**
     * Sends an Answers custom event named after the message, with one attribute that joins shard
     * and nickname with "+".
     */
    private void logUser(String nickname, String shard, String code, String message) {
        CustomEvent answer = new CustomEvent(message);
        answer.putCustomAttribute("Shard+Nickname", shard + "+" + nickname);
        Answers.getInstance().logCustom(answer);
    }


    /**
     * Stores the season list in the application, logs the system and sets the main screen as the
     * router's root, so back does not return to login. Season stats start as PlayerSeasonNullData.
     */
    private void getSeasonData(String shard) {
        if (isViewAttached()) {
            getView().getMainActivity().showProgress(true);
            ((PassApplication)getView().getPassContext()).setSeasonList(seasonList);
            ((PassApplication)getView().getPassContext()).logEvent("LOGIN_SYSTEM", Converters.getNewSystem(shard), "");
            router.setRoot(RouterTransaction.with(new MainController(router, this.player, new PlayerSeasonNullData(),
                    this.seasonList)));
        }
    }

    /**
     * Looks up an xbox gamertag's exact spelling in the background. The result replaces the typed
     * nickname only when it matches ignoring case, so a failed lookup still goes on with the typed
     * name.
     */
    class RetrieveFeedTask extends AsyncTask<String, Void, String> {

        private Exception exception;

        @Override
        protected String doInBackground(String... strings) {
            // Spaces become hyphens for the search path. This changes the array element that
            // getName reads, not the presenter's nickname field.
            strings[0] = strings[0].replace(' ', '-');
            return getName(strings);
        }

        protected void onPostExecute(String result) {
            // Example: typed "ab cd" and a page name "AB CD" match ignoring case, so the page's
            // spelling is used. An empty or different name falls back to the typed nickname.
            if (!result.isEmpty() && result.toUpperCase().equals(nickname.toUpperCase())) {
                gotoMain(shard, result);
            } else {
                gotoMain(shard, nickname);
            }
        }

        // Looks the gamertag up and returns the name from the page's <h1>, or "" on failure
        private String getName(String[] strings) {
            URL url = null;
            try {
                // The base address can be set through the gamertag.url system property; the
                // hyphenated tag is appended under /search/.
                url = new URL(System.getProperty("gamertag.url", "https://xboxgamertag.com") + "/search/" + strings[0]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            if (url == null) return "";
            BufferedReader in;
            try {
                in = new BufferedReader(new InputStreamReader(url.openStream(), "UTF-8"));
                try {
                    Log.i("Login presenter", url.getPath());
                    String inputLine;
                    StringBuilder response = new StringBuilder();
                    while((inputLine = in.readLine()) != null){
                        response.append(inputLine.trim());
                    }
                    // Takes the text between the first <h1> and the next </h1>. With no <h1>,
                    // indexOf gives -1 and the cut starts at index 3. With no closing tag,
                    // substring throws, and the outer catch turns that into "".
                    String str = response.substring(response.indexOf("<h1>")+4);
                    in.close();
                    return str.substring(0,str.indexOf("</h1>"));
                } finally {
                    // Closes the reader even when reading or cutting the page throws.
                    in.close();
                }
            } catch (Exception e) {
                Log.e("xboxgamertag", String.valueOf(e.getMessage()));
                // On any failure the returned value is "", which onPostExecute treats as no match.
                strings[0] = "";
            }
            return strings[0];
        }
    }

    /**
     * Builds the favorite from the name, shard id and player id that the API returned, not from
     * the typed form values.
     */
    private void saveToFavs(Player player) {
        if (!isViewAttached()) return;
        FavoritePlayer p = new FavoritePlayer(
                player.getAttributes().getName(), player.getAttributes().getShardId(), player.getId());
        ((PassApplication)getView().getPassContext()).getPreferenceDataManager().addToFavoritesPlayers(p);
    }


}
