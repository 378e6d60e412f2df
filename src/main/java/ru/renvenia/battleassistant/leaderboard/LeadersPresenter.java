/*
 * Fetches the leaderboard through the application's PUBGStore and passes the result to the
 * attached view. attachView prepares a fresh CompositeDisposable and a blocking spinner dialog.
 * detachView disposes of the pending requests and cancels the dialog. Each loadLeaders call shows
 * the dialog, runs the request on the io scheduler, and dismisses the dialog once the request
 * finishes.
 */
package ru.renvenia.battleassistant.leaderboard;

import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import ru.renvenia.battleassistant.data.PUBGStore;
import ru.renvenia.battleassistant.data.constant.Mode;
import ru.renvenia.battleassistant.data.null_data.LeaderboardNull;

public class LeadersPresenter extends MvpBasePresenter<LeadersContract.View> implements LeadersContract.Presenter {

  private PUBGStore pubgClient;
  private CompositeDisposable composite2;
  private ProgressDialog progressDialog;

  @Override
  public void attachView(LeadersContract.View view) {
    // A new container each attach, since the previous one was disposed in detachView and a
    // disposed composite disposes of anything added to it.
    composite2 = new CompositeDisposable();

    // The dialog is built again whenever the view's activity is not the one it is bound to.
    if (progressDialog == null || ((ContextWrapper) progressDialog.getContext()).getBaseContext() != view.getMainActivity()) {
      progressDialog = new ProgressDialog(view.getMainActivity());

      progressDialog.setCancelable(false);
      progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      progressDialog.setIndeterminate(true);
    }

    super.attachView(view);
  }

  @Override
  public void detachView(boolean retainInstance) {
    // Disposing cancels any request still running, so no result reaches a detached view.
    composite2.dispose();
    progressDialog.cancel();
    super.detachView(retainInstance);
  }

  @Override
  public void loadLeaders(String shard, Mode selectedMode) {
    pubgClient = getView().getPassContext().getPubgClient();

    progressDialog.show();

    // The mode name is lowercased and its _first_person suffix becomes -fpp, so SOLO_FIRST_PERSON
    // would be sent as solo-fpp. Errors are replaced by LeaderboardNull, so failures still reach
    // the success callback. The dialog is dismissed after either ending.
    composite2.add(
            pubgClient.getLeaderboard(shard, selectedMode.name().toLowerCase().replace("_first_person", "-fpp"), 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(() -> progressDialog.dismiss())
                    .onErrorReturnItem(new LeaderboardNull())
                    .subscribe(leaderboard -> {
                              // The view may have detached while the request ran.
                              if (isViewAttached()) {
                                getView().showLeaders(leaderboard.getIncluded());
                              }
                    },
                            error -> Log.e("load leaderboard", String.valueOf(error.getMessage()))
                    )
    );
  }
}
