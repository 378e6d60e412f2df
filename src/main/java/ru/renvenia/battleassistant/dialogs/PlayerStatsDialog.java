/*
 * Shows one player's season statistics in a dialog, for one of six modes formed by perspective
 * (third or first person) and team size (solo, duo, squad). newInstance hands in the stats, the
 * player, the preferences manager and the listener, and builds the FavoritePlayer key from the
 * player's name, shard id and id. The current mode is kept only in the selected flags of the mode
 * buttons. Each button click and each resume reads those flags through getCurrentMode, and
 * fillText passes the matching SeasonStats to fillSeasonStats. The star button toggles the
 * favorite in preferences, and the compare button and every dismissal are reported to the
 * Listener.
 */
package ru.renvenia.battleassistant.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.customs.Converters;
import ru.renvenia.battleassistant.customs.RankImage;
import ru.renvenia.battleassistant.data.FavoritePlayer;
import ru.renvenia.battleassistant.data.constant.LogCateg;
import ru.renvenia.battleassistant.data.constant.LogEvent;
import ru.renvenia.battleassistant.data.constant.Mode;
import ru.renvenia.battleassistant.data.player.GameModeStats;
import ru.renvenia.battleassistant.data.player.Player;
import ru.renvenia.battleassistant.data.player.SeasonStats;
import ru.renvenia.battleassistant.pref.PreferencesDataManager;

public class PlayerStatsDialog extends DialogFragment {
    private Listener listener;
    private PreferencesDataManager dataManager;
    /**
     * Holds the per-mode SeasonStats; fillText picks one of its six getters by Mode.
     */
    private GameModeStats seasonStats;
    private Player player;
    /**
     * Key used both to read the favorite state in initView and to add or remove it in
     * favButtonClick.
     */
    private FavoritePlayer favoritePlayer;

    private TextView playerName;
    private TextView totalRating;
    private TextView winpoints;
    private TextView killPoints;
    private TextView wins;
    private TextView top10s;
    private TextView kills;
    private TextView heals;
    private TextView revives;
    private TextView suicides;
    private TextView teamkils;
    private TextView matchesPlayed;
    private TextView totalPlaytime;
    private TextView survivedTime;
    private TextView longestKill;
    private TextView assists;
    private TextView headshots;

    private TextView kd;
    private TextView avgDamage;
    private TextView winProc;
    private TextView top10Proc;

    private ImageView cmpButton;

    private Button ttpButton;
    private Button fppButton;

    private Button soloButton;
    private Button duoButton;
    private Button squadButton;

    private ImageView favButton;

    /**
     * Caption views that are hidden and shown together with winpoints and killPoints when rank
     * points decide the display.
     */
    private TextView wp;
    private TextView kp;

    private RankImage rankImage;

    /**
     * The fields are set directly on the instance and not put into arguments. A dialog the system
     * recreates therefore has them all null, and checkNull then finishes the host activity.
     */
    public static PlayerStatsDialog newInstance(GameModeStats seasonStats, Player player, PreferencesDataManager dataManager, Listener listener) {
        PlayerStatsDialog psd = new PlayerStatsDialog();
        psd.setSeasonStats(seasonStats, player);
        psd.dataManager = dataManager;
        psd.listener = listener;

        // The player must be non-null here, since its attributes are read before any null check
        // runs.
        psd.favoritePlayer = new FavoritePlayer(player.getAttributes().getName(), player.getAttributes().getShardId(), player.getId());

        return psd;
    }

    /**
     * Replacing the data does not redraw anything; the views change only on the next fillText,
     * from a button click or onResume.
     */
    public void setSeasonStats(GameModeStats seasonStats, Player player) {
        this.seasonStats = seasonStats;
        this.player = player;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.player_stat_dialog, container, false);
        checkNull();
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refills with the mode of the current button selection, which starts as
        // the third-person solo preselected in initView.
        fillText(getCurrentMode());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before onCreateView, so a dialog missing any newInstance value ends the host
        // activity before its views are built.
        checkNull();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Full screen width, with height following the content.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    private void initView(View view) {
        playerName = (TextView) view.findViewById(R.id.player_stats_nick_pls);
        totalRating = (TextView) view.findViewById(R.id.total_rating_pls);
        winpoints = (TextView) view.findViewById(R.id.winpoints_pls);
        killPoints = (TextView) view.findViewById(R.id.killpoints_pls);

        wins = (TextView) view.findViewById(R.id.wins_pls);
        top10s = (TextView) view.findViewById(R.id.top10s_pls);
        kills = (TextView) view.findViewById(R.id.kills_pls);
        heals = (TextView) view.findViewById(R.id.heals_pls);
        revives = (TextView) view.findViewById(R.id.revives_pls);
        suicides = (TextView) view.findViewById(R.id.suicides_pls);
        teamkils = (TextView) view.findViewById(R.id.teamkills_pls);

        matchesPlayed = (TextView) view.findViewById(R.id.matches_played_pls);
        totalPlaytime = (TextView) view.findViewById(R.id.total_playtime_pls);
        survivedTime = (TextView) view.findViewById(R.id.agv_survd_time_pls);
        longestKill = (TextView) view.findViewById(R.id.longestkill_pls);
        assists = (TextView) view.findViewById(R.id.assists_pls);
        headshots = (TextView) view.findViewById(R.id.headshots_pls);

        ttpButton = (Button) view.findViewById(R.id.TPP_button_pls);
        fppButton = (Button) view.findViewById(R.id.FPP_button_pls);

        soloButton = (Button) view.findViewById(R.id.solo_button_pls);
        duoButton = (Button) view.findViewById(R.id.duo_button_pls);
        squadButton = (Button) view.findViewById(R.id.squad_button_pls);

        kd = (TextView) view.findViewById(R.id.kill_deaths_pls);
        avgDamage = (TextView) view.findViewById(R.id.avg_dmg_pls);
        winProc = (TextView) view.findViewById(R.id.win_proc_pls);
        top10Proc = (TextView) view.findViewById(R.id.top10_proc_pls);

        favButton = (ImageView) view.findViewById(R.id.fav_player_pls);
        cmpButton = (ImageView) view.findViewById(R.id.psd_compare_button);

        wp = (TextView) view.findViewById(R.id.winpoints_caption_ps);
        kp = (TextView) view.findViewById(R.id.killpoints_caption_ps);

        rankImage = (RankImage) view.findViewById(R.id.rank_image_psd);

        // The selected flags are the only record of the current mode; getCurrentMode reads them
        // back. These defaults give the SOLO fill on the first onResume.
        ttpButton.setSelected(true);
        soloButton.setSelected(true);

        // The perspective handlers flip the third-person/first-person pair and then refill; the
        // team-size flags are left as they were, so only the perspective part of the mode changes.
        ttpButton.setOnClickListener(v -> {
            fppButton.setSelected(false);
            ttpButton.setSelected(true);
            buttonClick((Button)v);
        });

        fppButton.setOnClickListener(v -> {
            fppButton.setSelected(true);
            ttpButton.setSelected(false);
            buttonClick((Button)v);
        });
        // Each team-size handler clears the other two, so exactly one stays selected.
        // getCurrentMode checks them in the order solo, duo, squad.
        soloButton.setOnClickListener(v -> {
            soloButton.setSelected(true);
            duoButton.setSelected(false);
            squadButton.setSelected(false);
            buttonClick((Button)v);
        });

        duoButton.setOnClickListener(v -> {
            soloButton.setSelected(false);
            duoButton.setSelected(true);
            squadButton.setSelected(false);
            buttonClick((Button)v);
        });

        squadButton.setOnClickListener(v -> {
            soloButton.setSelected(false);
            duoButton.setSelected(false);
            squadButton.setSelected(true);
            buttonClick((Button)v);
        });

        favButton.setOnClickListener(view1 -> favButtonClick());

        // listener.compare runs first; dismiss then leads to onDismiss, which calls
        // listener.onDismiss, so the listener always sees compare before onDismiss.
        cmpButton.setOnClickListener(v -> {
            listener.compare();
            dismiss();
        });

        // The star's initial state is read from the application-wide manager, while favButtonClick
        // writes through the dataManager from newInstance. If either the manager or the key is
        // missing, the activity is finished instead.
        PreferencesDataManager pdm = ((PassApplication) getActivity().getApplication()).getPreferenceDataManager();
        if (pdm != null && favoritePlayer != null) {
            favButton.setSelected(pdm.isPlayerFavorite(favoritePlayer));
        } else {
            getActivity().finish();
        }
    }

    /**
     * Maps each Mode to its SeasonStats getter, e.g. DUO_FIRST_PERSON to getDuoFpp. A Mode not
     * listed here leaves the views as they were.
     */
    private void fillText(Mode mode) {
        switch (mode) {
            case SOLO:
                fillSeasonStats(seasonStats.getSolo(), player);
                break;
            case SOLO_FIRST_PERSON:
                fillSeasonStats(seasonStats.getSoloFpp(), player);
                break;
            case DUO:
                fillSeasonStats(seasonStats.getDuo(), player);
                break;
            case DUO_FIRST_PERSON:
                fillSeasonStats(seasonStats.getDuoFpp(), player);
                break;
            case SQUAD:
                fillSeasonStats(seasonStats.getSquad(), player);
                break;
            case SQUAD_FIRST_PERSON:
                fillSeasonStats(seasonStats.getSquadFpp(), player);
                break;
        }
    }

    private void fillSeasonStats(SeasonStats stats, Player player) {
        playerName.setText(player.getAttributes().getName());

        // Total rating combines win and kill points through Converters; it is overwritten further
        // down when rank points are present.
        totalRating.setText(
                String.valueOf(Converters.getTotalRating(stats.getWinPoints(), stats.getKillPoints()))
        );
        winpoints.setText(String.format(Converters.FLOAT_FORMAT, stats.getWinPoints()));
        killPoints.setText(String.format(Converters.FLOAT_FORMAT, stats.getKillPoints()));

        wins.setText(String.valueOf(stats.getWins()));
        top10s.setText(String.valueOf(stats.getTop10()));
        kills.setText(String.valueOf(stats.getKills()));
        heals.setText(String.valueOf(stats.getHeals()));
        revives.setText(String.valueOf(stats.getRevives()));
        suicides.setText(String.valueOf(stats.getSuicides()));
        teamkils.setText(String.valueOf(stats.getTeamKills()));

        matchesPlayed.setText(String.valueOf(stats.getRoundPlayed()));
        totalPlaytime.setText(Converters.secondsToText(stats.getTimeSurvd()));
        // Average survival time is total survived seconds divided by rounds played, in float
        // arithmetic: 3600 seconds over 4 rounds gives 900. With 0 rounds, the float division
        // gives Infinity or NaN instead of throwing.
        survivedTime.setText(Converters.secondsToText(
                Float.valueOf(stats.getTimeSurvd().floatValue() / stats.getRoundPlayed().intValue())));

        longestKill.setText(
                String.format(Converters.FLOAT_FORMAT, stats.getLongestKill())
        );
        assists.setText(String.valueOf(stats.getAssists()));
        headshots.setText(String.valueOf(stats.getHeadshotKills()));

        kd.setText(Converters.calcKD(stats.getKills().intValue(), stats.getRoundPlayed().intValue(),
                stats.getWins().intValue()));
        avgDamage.setText(Converters.calcAvgDmg(stats.getDamageDealt().floatValue(), stats.getRoundPlayed().intValue()));
        winProc.setText(Converters.calcWinProc(stats.getWins().intValue(), stats.getRoundPlayed().intValue()));
        // calcWinProc is reused with the top-10 count in place of wins, giving the top-10 share of
        // rounds played.
        top10Proc.setText(Converters.calcWinProc(stats.getTop10().intValue(), stats.getRoundPlayed().intValue()));

        // Non-null, non-zero rank points switch to the ranked display. The win and kill point rows
        // are hidden, total rating shows the rank points and the rank image appears. Both branches
        // set every visibility because the same views are reused across mode switches. For
        // example, going from a mode with 1500 rank points to one with 0.0 brings the win and kill
        // rows back and hides the image.
        if (stats.getRankPoints() != null && stats.getRankPoints().floatValue() != 0.0F) {
            kp.setVisibility(View.GONE);
            killPoints.setVisibility(View.GONE);
            wp.setVisibility(View.GONE);
            winpoints.setVisibility(View.GONE);

            totalRating.setText(
                    String.format(Converters.FLOAT_FORMAT, stats.getRankPoints())
            );

            rankImage.setVisibility(View.VISIBLE);
            rankImage.setRank(stats.getRankPoints());
        } else {
            kp.setVisibility(View.VISIBLE);
            killPoints.setVisibility(View.VISIBLE);
            wp.setVisibility(View.VISIBLE);
            winpoints.setVisibility(View.VISIBLE);
            rankImage.setVisibility(View.GONE);
        }
    }

    /**
     * Team size comes from the first selected of solo, duo and squad, and perspective from
     * fppButton alone; ttpButton is never read. Duo with first person selected gives
     * DUO_FIRST_PERSON. With no team button selected, the result stays SOLO.
     */
    private Mode getCurrentMode() {
        Mode returnMode = Mode.SOLO;
        if (soloButton.isSelected()) {
            if (fppButton.isSelected()) {
                returnMode = Mode.SOLO_FIRST_PERSON;
            } else {
                returnMode = Mode.SOLO;
            }

        } else if (duoButton.isSelected()) {
            if (fppButton.isSelected()) {
                returnMode = Mode.DUO_FIRST_PERSON;
            } else {
                returnMode = Mode.DUO;
            }

        } else if (squadButton.isSelected()) {
            if (fppButton.isSelected()) {
                returnMode = Mode.SQUAD_FIRST_PERSON;
            } else {
                returnMode = Mode.SQUAD;
            }
        }

        return returnMode;
    }

    /**
     * Runs after the click handler has updated the selected flags, so getCurrentMode sees the new
     * choice.
     */
    private void buttonClick(Button button) {
        fillText(getCurrentMode());
    }

    /**
     * The star's selected flag stands for the current favorite state. Removing a favorite only
     * updates preferences and the star; adding one also logs an event labelled with the shard
     * followed directly by the nickname.
     */
    private void favButtonClick() {
        if (favButton.isSelected()) {
            dataManager.delFromFavoritesPlayers(favoritePlayer);
            favButton.setSelected(false);
        } else {
            dataManager.addToFavoritesPlayers(favoritePlayer);
            favButton.setSelected(true);
            PassApplication.logEvent(
                    favoritePlayer.getShard()+favoritePlayer.getNickname(),
                    LogCateg.SHARD_NICK,
                    LogEvent.FAV_PLAYER
            );
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The listener is told before the framework finishes dismissing. The null guard matters
        // because a recreated dialog has no listener.
        if (listener != null) {
            listener.onDismiss();
        }
        super.onDismiss(dialogInterface);
    }

    /**
     * Any missing value from newInstance finishes the host activity. The caller is not stopped, so
     * the code after this call still runs.
     */
    private void checkNull() {
        if (listener == null || dataManager == null || favoritePlayer == null || seasonStats == null || player == null) {
            getActivity().finish();
        }
    }

    /**
     * compare is fired by the compare button just before dismissal; onDismiss is fired on every
     * dismissal that has a listener.
     */
    public interface Listener {
        void onDismiss();
        void compare();
    }
}
