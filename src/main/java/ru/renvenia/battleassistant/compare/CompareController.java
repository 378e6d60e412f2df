/*
 * Hosts the player comparison screen. On attach it fills the two player names, a season spinner
 * and a stats list, and registers listeners on the app-wide mode buttons. Choosing a season makes
 * the presenter fetch both players' data; when the fetch ends, the presenter calls showStats.
 * showStats rebuilds the shared row list for the activity's current mode and refreshes the
 * adapter. Mode button presses call showStats directly, reusing the data already fetched, and
 * every listener added on attach is removed on detach.
 */
package ru.renvenia.battleassistant.compare;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.hannesdorfmann.mosby.mvp.conductor.MvpController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.data.null_data.PlayerNull;
import ru.renvenia.battleassistant.data.player.Player;
import ru.renvenia.battleassistant.data.player.PlayerSeasonData;
import ru.renvenia.battleassistant.data.season.Season;
import ru.renvenia.battleassistant.player_stats.SeasonSpinnerAdapter;

public class CompareController extends MvpController<CompareContract.View, CompareContract.Presenter> implements CompareContract.View {
    private final Player leftPlayer;
    private final Player rightPlayer;
    private final List<Season> seasonList;
    private TextView leftName;
    private TextView rightName;
    private Spinner seasonsSpinner;
    private RecyclerView statsRecycler;
    /**
     * Season data handed in at construction; it is only passed on to the presenter.
     */
    private PlayerSeasonData leftSeasonData;
    /**
     * The same list object the adapter displays, so refilling it here changes what the adapter
     * shows.
     */
    private ArrayList<PlayersStatItem> list = new ArrayList<>();
    private CompareAdapter adapter;

    @SuppressWarnings("unused")
    public CompareController() {
        this(new PlayerNull(), new PlayerNull(), Collections.emptyList(), null);
    }

    public CompareController(Player leftPlayer, Player rightPlayer, List<Season> seasons, PlayerSeasonData seasonData) {
        this.leftPlayer = leftPlayer;
        this.rightPlayer = rightPlayer;
        this.seasonList = seasons;
        this.leftSeasonData = seasonData;
    }

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.compare_players_view, container, false);
    }

    @NonNull
    @Override
    public CompareContract.Presenter createPresenter() {
        // Passes the constructor arguments through unchanged, so the presenter starts with the
        // same players, seasons and left season data.
        return new ComparePresenter(leftPlayer, rightPlayer, seasonList, leftSeasonData);
    }

    @Override
    public PassApplication getPassContext() {
        // The cast requires the application to be a PassApplication.
        return (PassApplication) getApplicationContext();
    }

    @Override
    public MainActivity getMainActivity() {
        // The cast requires the host activity to be a MainActivity.
        return (MainActivity) getActivity();
    }

    @Override
    public void showProgress(boolean show) {
        getMainActivity().showProgress(show);
    }

    @Override
    public void showStats() {
        // Requires initViews to have run, since the adapter is created there. The mode is read
        // from the activity on each call, so one fetched season can yield different rows for
        // different modes.
        list.clear();
        list.addAll(getPresenter().getStatsList(getMainActivity(), getMainActivity().getCurrentMode()));
        adapter.notifyDataSetChanged();
    }

    /**
     * These fields keep the exact listener instances that were registered, because removal needs
     * the same objects.
     */
    private View.OnClickListener soloListener;
    private View.OnClickListener duoListener;
    private View.OnClickListener squadListener;
    private View.OnClickListener fppListener;
    private View.OnClickListener tppListener;

    private void removeListeners() {
        // Unregisters the five instances stored by the latest addListeners call.
        getPassContext().getFppButtonListener().delOnClickListener(fppListener);
        getPassContext().getTppButtonListener().delOnClickListener(tppListener);
        getPassContext().getSoloButtonListener().delOnClickListener(soloListener);
        getPassContext().getDuoButtonListener().delOnClickListener(duoListener);
        getPassContext().getSquadButtonListener().delOnClickListener(squadListener);
    }

    private void addListeners() {
        // New lambdas are created on each attach. Each one only rebuilds rows from cached data and
        // sends no request.
        fppListener = v -> showStats();
        tppListener = v -> showStats();
        soloListener = v -> showStats();
        duoListener = v -> showStats();
        squadListener = v -> showStats();
        getPassContext().getFppButtonListener().addOnClickListener(fppListener);
        getPassContext().getTppButtonListener().addOnClickListener(tppListener);
        getPassContext().getSoloButtonListener().addOnClickListener(soloListener);
        getPassContext().getDuoButtonListener().addOnClickListener(duoListener);
        getPassContext().getSquadButtonListener().addOnClickListener(squadListener);
        seasonsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes seasonList directly, matching the order given to the
                // SeasonSpinnerAdapter.
                getPresenter().getStats(seasonList.get(position).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void showError(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    private void initViews(@NonNull View view) {
        // Shows the mode buttons these listeners depend on and hides the search button for this
        // screen.
        getMainActivity().showButtonsLayout(true);
        getMainActivity().showSearchButton(false);
        leftName = view.findViewById(R.id.left_player_cmp);
        rightName = view.findViewById(R.id.right_player_cmp);
        leftName.setText(leftPlayer.getAttributes().getName());
        rightName.setText(rightPlayer.getAttributes().getName());
        seasonsSpinner = view.findViewById(R.id.season_spinner);
        seasonsSpinner.setAdapter(new SeasonSpinnerAdapter(seasonList, getMainActivity()));
        // Preselects the last season in the list. The spinner reports selections during layout, so
        // the listener set later in addListeners still receives this one, and that starts the
        // first fetch.
        seasonsSpinner.setSelection(seasonList.size() - 1);
        statsRecycler = view.findViewById(R.id.stats_list);
        statsRecycler.setHasFixedSize(true);
        statsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the controller's own list, which showStats refills.
        adapter = new CompareAdapter(list);
        statsRecycler.setAdapter(adapter);
        addListeners();
    }


    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        // Views, the adapter and the listeners are set up again on every attach.
        initViews(view);
    }


    @Override
    protected void onDetach(@NonNull View view) {
        // Removes the listeners before calling super, so the app-level button holders stop calling
        // showStats on a detached controller.
        removeListeners();
        super.onDetach(view);
    }

    @Override
    public void fill11(String name1, float wins1, String name2, float wins2) {

    }

    @Override
    public void fill21(RadarData compareRadarData) {

    }

    @Override
    public void fill22(ArrayList<PieEntry> entries) {

    }

    @Override
    public void fill23(HashMap<String, Float> compareHashMapLeft, HashMap<String, Float> compareHashMapRight) {

    }

    @Override
    public void fill31(HashMap<String, Float> left, HashMap<String, Float> right) {

    }

    @Override
    public void fill31Charts(ArrayList<IBarDataSet> dataSets, ArrayList<IBarDataSet> dataSets1, ArrayList<IBarDataSet> dataSets2) {

    }

    @Override
    public void fill32(HashMap<String, Float> compareHashMapLeft, HashMap<String, Float> compareHashMapRight) {

    }

    @Override
    public void fill41(ArrayList<PieEntry> entry) {

    }

    @Override
    public void fill42(HashMap<String, Float> left, HashMap<String, Float> right) {

    }

    @Override
    public void fill43(HashMap<String, Float> left, HashMap<String, Float> right) {

    }

    @Override
    public void fill51(ArrayList<IBarDataSet> dataSets, HashMap<String, Float> left, HashMap<String, Float> right) {

    }

    @Override
    public void notifyChartDataChanged() {

    }

}
