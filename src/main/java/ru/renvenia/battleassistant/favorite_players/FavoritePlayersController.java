/*
 * Runs the favorite-players screen as a Conductor controller backed by FavoritePlayersPresenter.
 * Each time it is attached, it rebuilds the list: it asks the presenter for the stored favorites,
 * wires row taps to showPlayer and login taps to savePlayerToXML, and shows the not-found image
 * when the list is empty. The presenter calls back into showPlayerDialog with fetched stats. When
 * that dialog is dismissed, the list is reloaded from preferences, and choosing compare in it
 * pushes a comparison screen.
 */
package ru.renvenia.battleassistant.favorite_players;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.hannesdorfmann.mosby.mvp.conductor.MvpController;

import java.util.ArrayList;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.compare.CompareController2;
import ru.renvenia.battleassistant.customs.ItemDecorationLine;
import ru.renvenia.battleassistant.data.FavoritePlayer;
import ru.renvenia.battleassistant.data.player.GameModeStats;
import ru.renvenia.battleassistant.data.player.Player;
import ru.renvenia.battleassistant.dialogs.PlayerStatsDialog;

public class FavoritePlayersController extends MvpController<FavoritePlayersContract.View, FavoritePlayersContract.Presenter>
        implements FavoritePlayersContract.View {
    private final Context context;
    private final Router router;
    private RecyclerView playersList;
    private ImageView notFound;
    private FavoritePlayersAdapter adapter;
    private FavoritePlayersAdapter.FavoritePlayersListener listener;


    /**
     * Conductor recreates controllers through a public no-arg constructor, so router and context
     * are null here. The presenter then gets a null router, and compare falls back to getRouter().
     */
    public FavoritePlayersController() {
        this(null, null);
    }


    public FavoritePlayersController(Router router, Context context) {
        this.router = router;
        this.context = context;
    }

    @Override
    public void setPlayers(ArrayList<FavoritePlayer> list) {
        // Calls that arrive before onAttach has built the adapter are dropped.
        if (adapter != null) adapter.setList(list);
    }

    @Override
    protected void onAttach(@NonNull View view) {
        // Runs on every attach, so the adapter is rebuilt and the favorites are reloaded each time
        // the screen comes back.
        initViews(view);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.favorite_players, container, false);
    }

    @NonNull
    @Override
    public FavoritePlayersContract.Presenter createPresenter() {
        // Passes on the router given to the constructor, which is null after a no-arg recreation.
        return new FavoritePlayersPresenter(router);
    }

    @Override
    public PassApplication getPassContext() {
        return (PassApplication) getApplicationContext();
    }

    @Override
    public void showPlayerDialog(final Player player, final GameModeStats playerStatsTmp) {
        // Skips the dialog when the activity is already closing, because the fragment would be
        // added to an activity that is going away.
        if (getActivity().isFinishing()) return;

        FragmentManager fm = getActivity().getFragmentManager();
        PlayerStatsDialog participantStatsDialog = PlayerStatsDialog.newInstance(
                playerStatsTmp,
                player,
                getPassContext().getPreferenceDataManager(), new PlayerStatsDialog.Listener() {
                    @Override
                    public void onDismiss() {
                        // getApplicationContext returns null once the controller has no activity,
                        // so the refresh is skipped in that case.
                        if (getPassContext() == null) return;
                        // Reads the favorites straight from the same preference manager handed to
                        // the dialog, so the list shows what is stored after dismissal.
                        setPlayers(getPassContext().getPreferenceDataManager().getFavoritePlayers());
                        notFound.setVisibility((adapter.getItemCount() > 0) ? View.GONE : View.VISIBLE);
                    }

                    // Uses the injected router when there is one, otherwise the controller's own
                    // router.
                    @Override
                    public void compare() {
                        (router != null ? router : getRouter()).pushController(RouterTransaction.with(
                                new CompareController2(getPassContext().getSeasonList(), getPassContext().getCurrentPlayer(), player.getAttributes().getName())));
                    }
                });

        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, where a plain commit would throw.
        fm.beginTransaction().add(participantStatsDialog, "ParticipantStatsDialog").commitAllowingStateLoss();
    }

    @Override
    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    @Override
    public void showProgress(boolean b) {
        getMainActivity().showProgress(b);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }


    private void initViews(@NonNull View view) {

        // Adjusts the shared activity chrome for this screen: it may show an interstitial and
        // hides the main buttons and search.
        getMainActivity().showPeriodicInterstitial();
        getMainActivity().showButtonsLayout(false);
        getMainActivity().showSearchButton(false);

        playersList = view.findViewById(R.id.players_list_fp);
        notFound = view.findViewById(R.id.not_found_fp);


        listener = new FavoritePlayersAdapter.FavoritePlayersListener() {
            @Override
            public void click(FavoritePlayer favoritePlayer) {
                getPresenter().showPlayer(favoritePlayer);
            }

            @Override
            public void login(FavoritePlayer favoritePlayer) {
                getPresenter().savePlayerToXML(favoritePlayer);
            }
        };

        // The adapter keeps the list returned by loadPlayers, which is empty if the presenter has
        // no view.
        adapter = new FavoritePlayersAdapter(getPresenter().loadPlayers(), listener);

        notFound.setVisibility((adapter.getItemCount() > 0) ? View.GONE : View.VISIBLE);

        playersList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The guard stops a new divider from being stacked onto the same RecyclerView on every
        // reattach.
        if (playersList.getItemDecorationCount() == 0)
            playersList.addItemDecoration(new ItemDecorationLine(view.getContext()));
        playersList.setAdapter(adapter);
    }
}
