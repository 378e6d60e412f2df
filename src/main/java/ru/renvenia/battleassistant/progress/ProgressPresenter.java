/*
 * Loads a player's stats for every season in the given list, keeps the seasons in which any match
 * was played, and turns them into chart data for a view: points, average damage and K/D lines per
 * season, stacked distance bars, a matches pie and lifetime values per mode. attachView must run
 * first, because it creates the disposable container and caches the colours and labels that every
 * chart builder reads. loadStats fires one request per season and counts finished requests; once
 * the count reaches the season count, it sorts the kept seasons and calls showStats. showStats
 * rebuilds the shared lists from statsHashMap and playerSeasons for the chosen view mode and hands
 * them to the view.
 */
package ru.renvenia.battleassistant.progress;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.customs.Converters;
import ru.renvenia.battleassistant.data.LifetimeStatsValues;
import ru.renvenia.battleassistant.data.PUBGStore;
import ru.renvenia.battleassistant.data.constant.Mode;
import ru.renvenia.battleassistant.data.player.GameModeStats;
import ru.renvenia.battleassistant.data.player.Player;
import ru.renvenia.battleassistant.data.player.SeasonStats;
import ru.renvenia.battleassistant.data.season.Season;
import ru.renvenia.battleassistant.data.season.SeasonsSortedById;

public class ProgressPresenter extends MvpBasePresenter<ProgressContract.View> implements ProgressContract.Presenter {

    /**
     * Season id to that season's stats, filled only for seasons with at least one round played;
     * the chart builders look up each entry of playerSeasons here.
     */
    private final HashMap<String, GameModeStats> statsHashMap = new HashMap<>();
    private final List<Season> seasons;
    /**
     * Seasons with played rounds, sorted by seasonsSortedById once loading completes; a season's
     * index in this list is its x value on the line charts.
     */
    private final List<Season> playerSeasons = new ArrayList<>();
    private final SeasonsSortedById seasonsSortedById = new SeasonsSortedById();
    private final Player player;
    /**
     * These lists are reused: showStats clears the line and bar lists and addMatches clears
     * pieEntries. The view is handed these same list objects on each call.
     */
    private final ArrayList<ILineDataSet> dataSetsPts = new ArrayList<>();
    private final ArrayList<ILineDataSet> dataSetsDMG = new ArrayList<>();
    private final ArrayList<ILineDataSet> dataSetsKD = new ArrayList<>();
    private final ArrayList<IBarDataSet> dataSetsDistance = new ArrayList<>();
    private final ArrayList<PieEntry> pieEntries = new ArrayList<>();
    /**
     * Per-mode lifetime values, cleared in addMatches and then filled through calcLifetime for
     * each kept season.
     */
    private final LifetimeStatsValues soloLifeValues = new LifetimeStatsValues();
    private final LifetimeStatsValues duoLifeValues = new LifetimeStatsValues();
    private final LifetimeStatsValues squadLifeValues = new LifetimeStatsValues();
    /**
     * Number of season requests that have finished, counting both successes and errors; loadStats
     * resets it to zero and compares it with seasons.size() to detect completion.
     */
    private int counter;
    /**
     * Created anew in each attachView and disposed in detachView, so requests started while one
     * view is attached are cancelled when it detaches.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * Set in attachView from the activity's resources and read by every chart builder, so building
     * charts before attachView would use zero colours and null labels.
     */
    private int soloColor;
    private int duoColor;
    private int squadColor;
    private String soloString;
    private String duoString;
    private String squadString;

    /**
     * Keeps the given references; loadStats iterates seasons and reads player's id, so both must
     * be non-null before it is called.
     */
    public ProgressPresenter(List<Season> seasons, Player player) {
        this.seasons = seasons;
        this.player = player;
    }

    /**
     * Leaves seasons and player null, so loadStats cannot be used with a presenter built this way.
     */
    public ProgressPresenter() {
        this(null, null);
    }

    @Override
    public void attachView(ProgressContract.View view) {
        super.attachView(view);
        // A fresh container is required because detachView disposes the previous one, and a
        // disposed CompositeDisposable immediately disposes anything added to it later.
        compositeDisposable = new CompositeDisposable();

        // Solo is drawn green, duo yellow and squad in the text colour; these colours are reused
        // for the distance bar segments as well.
        soloColor = view.getMainActivity().getResources().getColor(R.color.greenColor);
        duoColor = view.getMainActivity().getResources().getColor(R.color.yellowColor);
        squadColor = view.getMainActivity().getResources().getColor(R.color.textColor);

        soloString = view.getMainActivity().getResources().getString(R.string.solo);
        duoString = view.getMainActivity().getResources().getString(R.string.duo);
        squadString = view.getMainActivity().getResources().getString(R.string.squad);

    }

    @Override
    public void detachView(boolean retainInstance) {
        // Cancels any season requests still in flight, so their callbacks do not run against a
        // detached view; attachView must have run first or the field is still null.
        compositeDisposable.dispose();
        super.detachView(retainInstance);
    }

    @Override
    public void loadStats() {
        // Only the progress indicator is guarded here; the rest of the method reads the view
        // directly and so expects one to be attached.
        if (isViewAttached()) {
            getView().getMainActivity().showProgress(true);
        }

        // On the xbox system the seasons list is passed to Converters.addxb1Season before the
        // loop, so whatever it changes in the list is included in the requests and in the size
        // checked at completion.
        if (getView().getPassContext().getPreferenceDataManager().getSystem().equals("xbox")) {
            Converters.addxb1Season(seasons);
        }

        // Resetting all three lets loadStats run again without mixing results; counter in
        // particular must restart at zero, or completion would be detected too early.
        playerSeasons.clear();
        statsHashMap.clear();
        counter = 0;

        PUBGStore pubgStore = getView().getPassContext().getPubgClient();
        // One request per season runs on the io scheduler, and its results are observed on the
        // main thread, so counter, playerSeasons and statsHashMap are only touched from the main
        // thread. With no seasons, no request is made and the progress indicator stays shown.
        for (Season season : seasons) {
            compositeDisposable.add(pubgStore.getPlayerSeasonData(getView().getPassContext().getPreferenceDataManager().getShard(), player.getId(), season.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(() -> {
                        // runs after each season request terminates
                        if (isViewAttached()) {
                            // With three seasons, the first two terminations see counter values 1
                            // and 2 and do nothing; the third sees 3 and builds the charts. Failed
                            // requests also raise counter, so one error does not block the
                            // display.
                            if (counter >= seasons.size()) {
                                //all data loaded
                                Collections.sort(playerSeasons, seasonsSortedById);
                                // Hides the progress indicator before drawing, then builds the
                                // charts for the activity's current view mode.
                                getView().getMainActivity().showProgress(false);
                                showStats(getView().getMainActivity().getViewMode());
                            }
                        }
                    })
                    .subscribe(seasonData -> {
                                // The request for this season is finished, whether or not the
                                // season turns out to have any matches.
                                GameModeStats gameModeStats = seasonData.getData().getAttributes().getGameModeStats();
                                counter++;
                                // Seasons with no rounds in any of the six modes are dropped
                                // entirely, so they get no x position and no chart entries.
                                if (calcMatches(gameModeStats) > 0) {
                                    playerSeasons.add(season);
                                    statsHashMap.put(season.getId(), gameModeStats);
                                }
                            }
                            , throwable -> {
                                // A failed season counts as finished, but it is left out of
                                // playerSeasons and statsHashMap.
                                counter++;
                            }
                    )
            );
        }
    }

    /**
     * Adds up the rounds of all six modes (solo, duo and squad, each in its normal and FPP form);
     * for example, 5 solo rounds plus 3 squad FPP rounds give 8.
     */
    private int calcMatches(GameModeStats gameModeStats) {
        int matches = 0;
        matches += gameModeStats.getDuo().getRoundPlayed();
        matches += gameModeStats.getDuoFpp().getRoundPlayed();
        matches += gameModeStats.getSolo().getRoundPlayed();
        matches += gameModeStats.getSoloFpp().getRoundPlayed();
        matches += gameModeStats.getSquad().getRoundPlayed();
        matches += gameModeStats.getSquadFpp().getRoundPlayed();
        return matches;
    }

    @Override
    public void showStats(Mode viewMode) {
        // Without a view there is nowhere to send the data, so nothing is rebuilt.
        if (!isViewAttached()) return;

        // Only the line and bar lists are cleared here; addMatches clears the pie entries and
        // lifetime values itself.
        dataSetsPts.clear();
        dataSetsDMG.clear();
        dataSetsKD.clear();
        dataSetsDistance.clear();

        // The three points builders run in solo, duo, squad order, which is also the order of
        // their lines in dataSetsPts.
        addSoloPts(viewMode);
        addDuoPts(viewMode);
        addSquadPts(viewMode);
        addDMG(viewMode);
        addKD(viewMode);
        addDistance(viewMode);
        addMatches(viewMode);

        if (isViewAttached()) {
            getView().setTimeline(playerSeasons);
            getView().setWinChartData(dataSetsPts);
            getView().setDmgChartData(dataSetsDMG);
            getView().setKDChartData(dataSetsKD);
            getView().setDistChartData(dataSetsDistance);
            getView().setMatchesChartData(pieEntries);
            getView().setLifeValues(soloLifeValues, duoLifeValues, squadLifeValues);
        }
    }

    /**
     * Builds the solo points line: for each kept season, points are win points plus one fifth of
     * kill points, read from soloFpp in FPP mode and from solo in any other mode. For example,
     * 1200 win points and 1000 kill points give 1200 + 200 = 1400. Seasons whose value is not
     * above zero are skipped, and no line is added when none remain.
     */
    private void addSoloPts(Mode viewMode) {
        ArrayList<Entry> soloList = new ArrayList<>();
        for (Season season : playerSeasons) {
            GameModeStats seasonStats = statsHashMap.get(season.getId());
            if (seasonStats != null) {

                Entry soloEntry = new Entry();
                // x is the season's position in the sorted playerSeasons, so the points follow
                // season order and line up with the timeline set in showStats.
                soloEntry.setX(playerSeasons.indexOf(season));
                switch (viewMode) {
                    case FPP:
                        float tmpSoloFppPts;
                        tmpSoloFppPts = seasonStats.getSoloFpp().getWinPoints() + seasonStats.getSoloFpp().getKillPoints() * 0.2f;
                        // When win and kill points are both zero, the rank points are used instead
                        // if present; for example, zero win and kill points with 1500 rank points
                        // plot 1500.
                        if (tmpSoloFppPts == 0.0f && seasonStats.getSoloFpp().getRankPoints() != null) {
                            tmpSoloFppPts = seasonStats.getSoloFpp().getRankPoints();
                        }
                        soloEntry.setY(tmpSoloFppPts);
                        break;
                    // Every mode other than FPP reads the third-person stats.
                    default:
                        float tmpSoloTppPts = seasonStats.getSolo().getWinPoints() + seasonStats.getSolo().getKillPoints() * 0.2f;
                        if (tmpSoloTppPts == 0.0f && seasonStats.getSolo().getRankPoints() != null) {
                            tmpSoloTppPts = seasonStats.getSolo().getRankPoints();
                        }
                        soloEntry.setY(tmpSoloTppPts);
                        break;
                }
                if (soloEntry.getY() > 0)
                    soloList.add(soloEntry);
            }
        }
        if (soloList.size() < 1) return;
        LineDataSet soloLineDataSet = new LineDataSet(soloList, soloString);
        soloLineDataSet.setColor(soloColor);
        soloLineDataSet.setCircleColor(soloColor);
        dataSetsPts.add(soloLineDataSet);
    }


    /**
     * Same points formula and rank-points fallback as the solo line, applied to squad stats and
     * labelled and coloured as squad.
     */
    private void addSquadPts(Mode viewMode) {
        ArrayList<Entry> dataVals = new ArrayList<>();
        for (Season season : playerSeasons) {
            GameModeStats seasonStats = statsHashMap.get(season.getId());
            if (seasonStats != null) {
                Entry soloEntry = new Entry();
                soloEntry.setX(playerSeasons.indexOf(season));
                switch (viewMode) {
                    case FPP:
                        float tmpSquadFppPts;
                        tmpSquadFppPts = seasonStats.getSquadFpp().getWinPoints() + seasonStats.getSquadFpp().getKillPoints() * 0.2f;
                        if (tmpSquadFppPts == 0.0f && seasonStats.getSquadFpp().getRankPoints() != null) {
                            tmpSquadFppPts = seasonStats.getSquadFpp().getRankPoints();
                        }
                        soloEntry.setY(tmpSquadFppPts);
                        break;
                    default:
                        float tmpSquadTppPts = seasonStats.getSquad().getWinPoints() + seasonStats.getSquad().getKillPoints() * 0.2f;
                        if (tmpSquadTppPts == 0.0f && seasonStats.getSquad().getRankPoints() != null) {
                            tmpSquadTppPts = seasonStats.getSquad().getRankPoints();
                        }
                        soloEntry.setY(tmpSquadTppPts);
                        break;
                }
                if (soloEntry.getY() > 0)
                    dataVals.add(soloEntry);
            }
        }
        if (dataVals.size() < 1) return;
        LineDataSet soloLineDataSet = new LineDataSet(dataVals, squadString);
        soloLineDataSet.setColor(squadColor);
        soloLineDataSet.setCircleColor(squadColor);
        dataSetsPts.add(soloLineDataSet);
    }


    /**
     * Same points formula and rank-points fallback as the solo line, applied to duo stats and
     * labelled and coloured as duo.
     */
    private void addDuoPts(Mode viewMode) {
        ArrayList<Entry> duoEntries = new ArrayList<>();
        for (Season season : playerSeasons) {
            GameModeStats seasonStats = statsHashMap.get(season.getId());
            if (seasonStats != null) {
                Entry duoEntry = new Entry();
                duoEntry.setX(playerSeasons.indexOf(season));
                switch (viewMode) {
                    case FPP:
                        float tmpDuoFppPts;
                        tmpDuoFppPts = seasonStats.getDuoFpp().getWinPoints() + seasonStats.getDuoFpp().getKillPoints() * 0.2f;
                        if (tmpDuoFppPts == 0.0f && seasonStats.getDuoFpp().getRankPoints() != null) {
                            tmpDuoFppPts = seasonStats.getDuoFpp().getRankPoints();
                        }
                        duoEntry.setY(tmpDuoFppPts);
                        break;
                    default:
                        float tmpDuoTppPts = seasonStats.getDuo().getWinPoints() + seasonStats.getDuo().getKillPoints() * 0.2f;
                        if (tmpDuoTppPts == 0.0f && seasonStats.getDuo().getRankPoints() != null) {
                            tmpDuoTppPts = seasonStats.getDuo().getRankPoints();
                        }
                        duoEntry.setY(tmpDuoTppPts);
                        break;
                }
                if (duoEntry.getY() > 0) duoEntries.add(duoEntry);
            }
        }
        if (duoEntries.size() < 1) return;
        LineDataSet duoLineDataSet = new LineDataSet(duoEntries, duoString);
        duoLineDataSet.setColor(duoColor);
        duoLineDataSet.setCircleColor(duoColor);
        dataSetsPts.add(duoLineDataSet);
    }

    /**
     * Builds one average-damage line per mode from Converters.calcAvgDmgF, given the damage dealt
     * and rounds played of each kept season, using FPP stats in FPP mode and third-person stats
     * otherwise.
     */
    private void addDMG(Mode viewMode) {
        ArrayList<Entry> dataSoloVals = new ArrayList<>();
        ArrayList<Entry> dataDuoVals = new ArrayList<>();
        ArrayList<Entry> dataSquadVals = new ArrayList<>();
        for (Season season : playerSeasons) {
            GameModeStats seasonStats = statsHashMap.get(season.getId());
            if (seasonStats != null) {
                Entry soloEntry = new Entry();
                Entry duoEntry = new Entry();
                Entry squadEntry = new Entry();
                soloEntry.setX(playerSeasons.indexOf(season));
                duoEntry.setX(playerSeasons.indexOf(season));
                squadEntry.setX(playerSeasons.indexOf(season));

                switch (viewMode) {
                    case FPP:
                        soloEntry.setY(Converters.calcAvgDmgF(seasonStats.getSoloFpp().getDamageDealt(), seasonStats.getSoloFpp().getRoundPlayed()));
                        duoEntry.setY(Converters.calcAvgDmgF(seasonStats.getDuoFpp().getDamageDealt(), seasonStats.getDuoFpp().getRoundPlayed()));
                        squadEntry.setY(Converters.calcAvgDmgF(seasonStats.getSquadFpp().getDamageDealt(), seasonStats.getSquadFpp().getRoundPlayed()));
                        break;
                    default:
                        soloEntry.setY(Converters.calcAvgDmgF(seasonStats.getSolo().getDamageDealt(), seasonStats.getSolo().getRoundPlayed()));
                        duoEntry.setY(Converters.calcAvgDmgF(seasonStats.getDuo().getDamageDealt(), seasonStats.getDuo().getRoundPlayed()));
                        squadEntry.setY(Converters.calcAvgDmgF(seasonStats.getSquad().getDamageDealt(), seasonStats.getSquad().getRoundPlayed()));
                        break;
                }
                // Values not above zero are dropped per mode, so a mode can have a gap for a
                // season that another mode still plots.
                if (soloEntry.getY() > 0) dataSoloVals.add(soloEntry);
                if (duoEntry.getY() > 0) dataDuoVals.add(duoEntry);
                if (squadEntry.getY() > 0) dataSquadVals.add(squadEntry);
            }
        }
        // A mode's line is added only when it kept at least one point, so dataSetsDMG can hold
        // zero to three lines.
        if (dataSoloVals.size() > 0) {
            LineDataSet soloLineDataSet = new LineDataSet(dataSoloVals, soloString);
            soloLineDataSet.setColor(soloColor);
            soloLineDataSet.setCircleColor(soloColor);
            dataSetsDMG.add(soloLineDataSet);
        }
        if (dataDuoVals.size() > 0) {
            LineDataSet duoLineDataSet = new LineDataSet(dataDuoVals, duoString);
            duoLineDataSet.setColor(duoColor);
            duoLineDataSet.setCircleColor(duoColor);
            dataSetsDMG.add(duoLineDataSet);
        }
        if (dataSquadVals.size() > 0) {
            LineDataSet squadLineDataSet = new LineDataSet(dataSquadVals, squadString);
            squadLineDataSet.setColor(squadColor);
            squadLineDataSet.setCircleColor(squadColor);
            dataSetsDMG.add(squadLineDataSet);
        }

    }

    /**
     * Builds one K/D line per mode from Converters.calcKDF, given each kept season's kills, rounds
     * played and wins; the FPP/third-person choice and the dropping of non-positive values follow
     * addDMG.
     */
    private void addKD(Mode viewMode) {
        ArrayList<Entry> dataVals = new ArrayList<>();
        ArrayList<Entry> dataVals1 = new ArrayList<>();
        ArrayList<Entry> dataVals2 = new ArrayList<>();
        for (Season season : playerSeasons) {
            GameModeStats seasonStats = statsHashMap.get(season.getId());
            if (seasonStats != null) {

                Entry soloEntry = new Entry();
                Entry duoEntry = new Entry();
                Entry squadEntry = new Entry();
                soloEntry.setX(playerSeasons.indexOf(season));
                duoEntry.setX(playerSeasons.indexOf(season));
                squadEntry.setX(playerSeasons.indexOf(season));

                switch (viewMode) {
                    case FPP:
                        soloEntry.setY(Converters.calcKDF(seasonStats.getSoloFpp().getKills(), seasonStats.getSoloFpp().getRoundPlayed(), seasonStats.getSoloFpp().getWins()));
                        duoEntry.setY(Converters.calcKDF(seasonStats.getDuoFpp().getKills(), seasonStats.getDuoFpp().getRoundPlayed(), seasonStats.getDuoFpp().getWins()));
                        squadEntry.setY(Converters.calcKDF(seasonStats.getSquadFpp().getKills(), seasonStats.getSquadFpp().getRoundPlayed(), seasonStats.getSquadFpp().getWins()));
                        break;
                    default:
                        soloEntry.setY(Converters.calcKDF(seasonStats.getSolo().getKills(), seasonStats.getSolo().getRoundPlayed(), seasonStats.getSolo().getWins()));
                        duoEntry.setY(Converters.calcKDF(seasonStats.getDuo().getKills(), seasonStats.getDuo().getRoundPlayed(), seasonStats.getDuo().getWins()));
                        squadEntry.setY(Converters.calcKDF(seasonStats.getSquad().getKills(), seasonStats.getSquad().getRoundPlayed(), seasonStats.getSquad().getWins()));
                        break;
                }
                if (soloEntry.getY() > 0) dataVals.add(soloEntry);
                if (duoEntry.getY() > 0) dataVals1.add(duoEntry);
                if (squadEntry.getY() > 0) dataVals2.add(squadEntry);
            }
        }
        // As in addDMG, each mode's line is added only when it has points, so dataSetsKD may hold
        // fewer than three lines.
        if (dataVals.size() > 0) {
            LineDataSet soloLineDataSet = new LineDataSet(dataVals, soloString);
            soloLineDataSet.setColor(soloColor);
            soloLineDataSet.setCircleColor(soloColor);
            dataSetsKD.add(soloLineDataSet);
        }
        if (dataVals1.size() > 0) {
            LineDataSet duoLineDataSet = new LineDataSet(dataVals1, duoString);
            duoLineDataSet.setColor(duoColor);
            duoLineDataSet.setCircleColor(duoColor);
            dataSetsKD.add(duoLineDataSet);
        }
        if (dataVals2.size() > 0) {
            LineDataSet squadLineDataSet = new LineDataSet(dataVals2, squadString);
            squadLineDataSet.setColor(squadColor);
            squadLineDataSet.setCircleColor(squadColor);
            dataSetsKD.add(squadLineDataSet);
        }
    }

    /**
     * Sums walk and ride distances over all kept seasons for each mode, giving one stacked bar per
     * mode rather than one point per season.
     */
    private void addDistance(Mode viewMode) {
        ArrayList<BarEntry> dataSoloVals = new ArrayList<>();
        ArrayList<BarEntry> dataDuoVals = new ArrayList<>();
        ArrayList<BarEntry> dataSquadVals = new ArrayList<>();

        float soloWalk = 0f;
        float soloRide = 0f;
        float duoWalk = 0f;
        float duoRide = 0f;
        float squadWalk = 0f;
        float squadRide = 0f;

        for (Season season : playerSeasons) {
            GameModeStats seasonStats = statsHashMap.get(season.getId());
            if (seasonStats != null) {
                switch (viewMode) {
                    case FPP:
                        soloWalk += seasonStats.getSoloFpp().getWalkDistance();
                        soloRide += seasonStats.getSoloFpp().getRideDist();
                        duoWalk += seasonStats.getDuoFpp().getWalkDistance();
                        duoRide += seasonStats.getDuoFpp().getRideDist();
                        squadWalk += seasonStats.getSquadFpp().getWalkDistance();
                        squadRide += seasonStats.getSquadFpp().getRideDist();
                        break;
                    default:
                        soloWalk += seasonStats.getSolo().getWalkDistance();
                        soloRide += seasonStats.getSolo().getRideDist();
                        duoWalk += seasonStats.getDuo().getWalkDistance();
                        duoRide += seasonStats.getDuo().getRideDist();
                        squadWalk += seasonStats.getSquad().getWalkDistance();
                        squadRide += seasonStats.getSquad().getRideDist();
                        break;
                }
            }
        }

        // distances are shown in kilometres
        dataSoloVals.add(new BarEntry(1, new float[]{soloWalk / 1000, soloRide / 1000}));
        // Bars sit at x = 1, 2 and 3 for solo, duo and squad; for example, 250000 walked and
        // 120000 ridden in solo become segments of 250 and 120.
        dataDuoVals.add(new BarEntry(2, new float[]{duoWalk / 1000, duoRide / 1000}));
        dataSquadVals.add(new BarEntry(3, new float[]{squadWalk / 1000, squadRide / 1000}));
        BarDataSet soloDS = new BarDataSet(dataSoloVals, soloString);
        // The two colours apply to the two stack segments, so in every bar the walk part uses the
        // solo colour and the ride part the duo colour.
        int[] colors = new int[]{soloColor, duoColor};
        soloDS.setColors(colors);
        BarDataSet duoDS = new BarDataSet(dataDuoVals, duoString);
        duoDS.setColors(colors);
        BarDataSet squadDS = new BarDataSet(dataSquadVals, squadString);
        squadDS.setColors(colors);
        // Unlike the line charts, all three bar sets are always added, even when a mode's totals
        // are zero.
        dataSetsDistance.add(soloDS);
        dataSetsDistance.add(duoDS);
        dataSetsDistance.add(squadDS);
    }

    /**
     * Totals the rounds per mode over all kept seasons for the pie chart and passes each season's
     * per-mode stats to calcLifetime, using FPP stats in FPP mode and third-person stats
     * otherwise.
     */
    private void addMatches(Mode viewMode) {
        // Both the pie entries and the lifetime values are cleared first, so switching view mode
        // does not carry over values from the previous mode.
        pieEntries.clear();
        soloLifeValues.clear();
        squadLifeValues.clear();
        duoLifeValues.clear();

        float soloMatches = 0f;
        float duoMatches = 0f;
        float squadMatches = 0f;


        for (Season season : playerSeasons) {
            GameModeStats seasonStats = statsHashMap.get(season.getId());
            if (seasonStats != null) {
                switch (viewMode) {
                    case FPP:
                        soloMatches += seasonStats.getSoloFpp().getRoundPlayed();
                        duoMatches += seasonStats.getDuoFpp().getRoundPlayed();
                        squadMatches += seasonStats.getSquadFpp().getRoundPlayed();
                        calcLifetime(soloLifeValues, seasonStats.getSoloFpp());
                        calcLifetime(duoLifeValues, seasonStats.getDuoFpp());
                        calcLifetime(squadLifeValues, seasonStats.getSquadFpp());
                        break;
                    default:
                        soloMatches += seasonStats.getSolo().getRoundPlayed();
                        duoMatches += seasonStats.getDuo().getRoundPlayed();
                        squadMatches += seasonStats.getSquad().getRoundPlayed();
                        calcLifetime(soloLifeValues, seasonStats.getSolo());
                        calcLifetime(duoLifeValues, seasonStats.getDuo());
                        calcLifetime(squadLifeValues, seasonStats.getSquad());
                        break;
                }
            }
        }
        PieEntry entry = new PieEntry(soloMatches, soloString);
        PieEntry entry1 = new PieEntry(duoMatches, duoString);
        PieEntry entry2 = new PieEntry(squadMatches, squadString);

        // A slice is added only for modes with rounds played, so a player with no matches in this
        // view mode gets an empty pie.
        if (entry.getValue() > 0) pieEntries.add(entry);
        if (entry1.getValue() > 0) pieEntries.add(entry1);
        if (entry2.getValue() > 0) pieEntries.add(entry2);
    }

    /**
     * Hands thirteen fields of one season's stats for one mode to the matching setters of the
     * given lifetime values; addMatches calls it once per kept season in sorted order, so the
     * final result depends on how those setters combine successive seasons.
     */
    private void calcLifetime(LifetimeStatsValues life, SeasonStats seasonStats) {
        life.setWins(seasonStats.getWins());
        life.setAssists(seasonStats.getAssists());
        life.setHeadshots(seasonStats.getHeadshotKills());
        life.setHeals(seasonStats.getHeals());
        life.setKills(seasonStats.getKills());
        life.setLongestkill(seasonStats.getLongestKill());
        life.setRevives(seasonStats.getRevives());
        life.setRounds(seasonStats.getRoundPlayed());
        life.setSuicides(seasonStats.getSuicides());
        life.setSurvived_time(seasonStats.getTimeSurvd());
        life.setTeamkills(seasonStats.getTeamKills());
        life.setTop10(seasonStats.getTop10());
        life.setDamage(seasonStats.getDamageDealt());
    }


}
