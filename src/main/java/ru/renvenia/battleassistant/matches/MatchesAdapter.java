/*
 * Shows a list of match cards for one player, filling each card from a short match summary cached
 * in memory and on disk. The constructor copies the match ids, then reads every saved summary from
 * disk on an IO thread while a progress dialog counts completed reads. Summaries arriving later
 * through addMatch are written to disk and merged into the same in-memory maps. Cards whose
 * summary is still missing show a reload button and, when the "autoload" preference is on, ask the
 * listener to fetch the match as soon as they are bound. Taps, reloads and favorite toggles are
 * all forwarded to the listener.
 */
package ru.renvenia.battleassistant.matches;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.customs.Converters;
import ru.renvenia.battleassistant.data.DataObject2;
import ru.renvenia.battleassistant.data.PUBGStore;
import ru.renvenia.battleassistant.data.constant.Type;
import ru.renvenia.battleassistant.data.matches.IncludedStats;
import ru.renvenia.battleassistant.data.matches.Match;
import ru.renvenia.battleassistant.data.matches.MatchIncluded;
import ru.renvenia.battleassistant.data.matches.MatchShort;
import ru.renvenia.battleassistant.data.player.Player;

public class MatchesAdapter extends RecyclerView.Adapter<MatchesAdapter.ViewHolder> {

    /**
     * Ordered match ids backing the list positions; it is the adapter's own copy, so later changes
     * to the caller's list do not affect it.
     */
    private final List<DataObject2> items = new ArrayList<>();
    private final MatchItemsListener listener;
    private final Context context;
    private final boolean onlyFavorites;
    private CompositeDisposable composite2;
    private PUBGStore pubgClient;
    /**
     * Summaries keyed by match id; a card counts as loaded only when its id has an entry here.
     */
    private Map<String, MatchShort> matchesList;
    /**
     * Favorite matches keyed by id, used only to set the selected state of each card's favorite
     * icon.
     */
    private Map<String, DataObject2> favorites;
    /**
     * Current player's stats per match id, kept beside the summaries so a card can show rank,
     * kills and damage.
     */
    private Map<String, IncludedStats> ranks;
    private Calendar calendar;
    private TimeZone timeZone;
    SimpleDateFormat simpleDateFormat;
    private MatchController controller;
    private ProgressDialog progressBar;
    /**
     * Number of disk reads finished in the current load, compared with the item count to decide
     * when the progress dialog closes.
     */
    private int counter = 0;
    private final Player player;
    private boolean autoLoad;

    public MatchesAdapter(MatchItemsListener itemListener, List<DataObject2> items, PUBGStore pubgClient, Context context, MatchController controller, Player player, boolean onlyFavorites) {
        this.onlyFavorites = onlyFavorites;
        this.listener = itemListener;

        if (items != null) {
            this.items.addAll(items);
        }

        this.context = context;
        this.player = player;
        this.composite2 = new CompositeDisposable();
        this.pubgClient = pubgClient;
        this.matchesList = new HashMap<>();
        this.favorites = new HashMap<>();
        this.ranks = new HashMap<>();
        this.calendar = Calendar.getInstance();
        this.timeZone = calendar.getTimeZone();
        this.simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
        simpleDateFormat.setTimeZone(timeZone);
        this.controller = controller;

        // The dialog must exist before loadAllMatchesFromDisk runs, because that method sets its
        // maximum and shows it.
        this.progressBar = new ProgressDialog(context);
        progressBar.setCancelable(false); // disable dismiss by tapping outside of the dialog
        progressBar.setMessage(context.getString(R.string.loading));
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBar.setMax(this.items.size());

        // Needs the controller field set above, since the favorite list is read through it.
        loadAllMatchesFromDisk();

        // Defaults to true when the preference has never been stored.
        this.autoLoad = PreferenceManager
                .getDefaultSharedPreferences(context)
                .getBoolean("autoload", true);

    }

    public void setDataObjects(List<DataObject2> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Skips a dto whose id is already present, so duplicates never enter the list; new ids go to
     * index 0 without a change notification.
     */
    public void addDataObject(DataObject2 dto) {
        for (DataObject2 d : this.items) {
            if (d.getId().equals(dto.getId())) {
                return;
            }
        }

        this.items.add(0, dto);
    }

    /**
     * Ignores a match whose id is already cached. Otherwise it builds a summary tagged with the
     * currently selected shard and saves it to disk under that shard and id before caching it, so
     * the disk read at the next construction finds it.
     */
    public void addMatch(Match match) {

        if (!matchesList.containsKey(match.getHeader().getId())) {
            // The stats come from findCurrentPlayerStats and can be null when the player is not
            // among the participants; fillRank then hides the rank row.
            MatchShort ms = new MatchShort(match.getHeader().getAttributes(), findCurrentPlayerStats(player, match.getIncluded()), match.getHeader().getId(),
                    ((PassApplication) context.getApplicationContext()).getPreferenceDataManager().getShard());


            ((PassApplication) context.getApplicationContext()).getPubgClient().writeMatchShortToDisk(
                    ms,
                    ms.getShard(),
                    ms.getId());

            matchesList.put(match.getHeader().getId(), ms);
            ranks.put(match.getHeader().getId(), ms.getParticipant());
            controller.showNotFound(false);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        controller.showNotFound(false);

        // Each text field is cleared first because a recycled holder still carries the previous
        // card's values.
        holder.match_id.setText(items.get(position).getId());
        holder.match_datetime.setText("");
        holder.match_duration.setText("");
        holder.match_gamemode.setText("");

        MatchShort ms = matchesList.get(items.get(position).getId());
        holder.addToFav.setVisibility(View.VISIBLE);
        holder.addToFav.setSelected(favorites.containsKey(items.get(position).getId()));

        if (ms != null) {
            holder.reloadMatch.setVisibility(View.GONE);

            holder.match_datetime.setText(getFormatedData(ms.getAttributes().getCreatedAt()));
            // The duration is cut to whole seconds before conversion, for example 1795.6 becomes
            // 1795 and is passed as 1795.0f.
            holder.match_duration.setText(Converters.secondsToText(Float.valueOf(ms.getAttributes().getDuration().intValue())));

            if (ms.getAttributes().getGameMode() != null) {
                holder.match_gamemode.setText(ms.getAttributes().getGameMode().toString());
            } else {
                holder.match_gamemode.setText(R.string.new_mode);
            }

            if (ms.getAttributes().getMapName() != null) {
                switch (ms.getAttributes().getMapName()) {
                    // Both map names share one icon; names not listed leave the image view as it
                    // is.
                    case BALTIC_MAIN:
                    case ERANGEL_MAIN:
                        holder.match_mapname.setImageResource(R.mipmap.ic_erangel);
                        break;
                    case DESERT_MAIN:
                        holder.match_mapname.setImageResource(R.mipmap.ic_desert);
                        break;
                    case SANHOK:
                        holder.match_mapname.setImageResource(R.mipmap.ic_savage);
                        break;
                    case VIKENDI:
                        holder.match_mapname.setImageResource(R.mipmap.ic_vikendi);
                        break;
                    case TRAIN_CAMP:
                        holder.match_mapname.setImageResource(R.mipmap.ic_camp_jackal);
                        break;
                }

                holder.match_mapname.setVisibility(View.VISIBLE);
            } else {
                holder.match_mapname.setVisibility(View.GONE);
            }


            holder.fillRank(ranks.get(ms.getId()));

        } else {
            holder.reloadMatch.setVisibility(View.VISIBLE);
            holder.match_mapname.setVisibility(View.GONE);

            // In the favorites-only list the favorite toggle stays visible even before the summary
            // is loaded, so an entry can still be unmarked.
            if (!onlyFavorites) {
                holder.addToFav.setVisibility(View.GONE);
            }

            holder.fillRank(null);

            // Loading goes through the listener, which receives the holder and can update this
            // card itself.
            if (autoLoad) {
                loadMatch(holder, items.get(position).getId());
            }
        }

        // The summary passed to click is null when the match has not been loaded yet.
        holder.match_card.setOnClickListener(view -> listener.click(holder, getMatchById(items.get(position).getId()), items.get(position).getId()));

        holder.reloadMatch.setOnClickListener((view) -> listener.reloadMatch(holder, items.get(position).getId()));

        holder.addToFav.setOnClickListener((view) -> listener.addToFav(holder, items.get(position)));

    }

    private void loadMatch(MatchesAdapter.ViewHolder holder, String id) {
        listener.reloadMatch(holder, id);
    }

    @Override
    public void onViewDetachedFromWindow(MatchesAdapter.ViewHolder holder) {
        composite2.dispose();
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Called from the constructor. Resets the cache and counter, marks stored favorites, then
     * starts one disk read per item; each read completes on the main thread, updates the counter
     * and refreshes only the card of its own item.
     */
    private void loadAllMatchesFromDisk() {
        matchesList.clear();
        counter = 0;

        //показыаем прогрессбар
        progressBar.setMax(items.size());

        // With no items no read is started, so the dialog is not shown, since nothing would
        // dismiss it.
        if (progressBar.getMax() > 0) {
            progressBar.show();
        }

        for (DataObject2 favMatch : controller.getPassContext().getPreferenceDataManager().getFavoriteMatches()) {
            addToFavoriteList(favMatch);
        }

        //перебор списка матчей и загрузка сохранённых с диска
        for (DataObject2 dto : items) {
            // The value produced here is itself a Single, which the success handler unwraps with
            // blockingGet.
            Single.fromCallable(() -> {
                return pubgClient.readMatchShortFromDisk(
                        ((PassApplication) context.getApplicationContext()).getPreferenceDataManager().getShard(),
                        dto.getId());
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(() -> {
                        // Runs after success and after error alike, so a failed read still
                        // advances the progress and lets the dialog close.
                        counter++;
                        progressBar.setProgress(counter);

                        if (counter >= items.size()) {
                            progressBar.dismiss();
                        }
                    })
                    .subscribe((it) -> {

                        // The context is cast to Activity; results arriving after the activity
                        // started finishing are dropped.
                        if (((Activity) context).isFinishing()) {
                            return;
                        }

                        MatchShort match = it.blockingGet();
                        if (match != null) {
                            matchesList.put(match.getId(), match);
                            ranks.put(match.getId(), match.getParticipant());
                            notifyItemChanged(items.indexOf(dto));
                        }
                    }, (Throwable t) -> {

                    });
        }
    }

    /**
     * Toggles membership: the first call for an id adds it and a second call with the same id
     * removes it.
     */
    public void addToFavoriteList(DataObject2 dto) {
        if (!favorites.containsKey(dto.getId())) {
            favorites.put(dto.getId(), dto);
        } else {
            favorites.remove(dto.getId());
        }
    }

    private MatchShort getMatchById(String match_id) {
        return matchesList.get(match_id);
    }

    /**
     * Renders day.month.year hours:minutes in the device's default time zone, and an empty string
     * when the date is absent.
     */
    private String getFormatedData(Date date) {
        if (date == null) {
            return "";
        } else {
            return simpleDateFormat.format(date);
        }
    }

    /**
     * Returns the stats of the first PARTICIPANT entry whose player id equals the given player's
     * id, or null when none matches or the list has no participants.
     */
    private IncludedStats findCurrentPlayerStats(Player player, List<MatchIncluded> included) {
        for (MatchIncluded inc : included) {
            if (inc.getType() == Type.PARTICIPANT) {
                if (player.getId().equals(inc.getAttributes().getStats().getPlayerId())) {
                    return inc.getAttributes().getStats();
                }
            }
        }

        return null;
    }

    /**
     * Implemented by the screen that owns the list; the adapter performs no network loading or
     * favorite persistence itself.
     */
    public interface MatchItemsListener {
        void click(ViewHolder holder, MatchShort match, String id);

        void reloadMatch(ViewHolder holder, String id);

        void addToFav(ViewHolder holder, DataObject2 dto);
    }

    /**
     * Non-static inner class, so fillRank uses the adapter's context for colors.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView match_datetime;
        TextView match_duration;
        TextView match_gamemode;
        ImageView match_mapname;
        TextView match_id;
        ConstraintLayout match_card;
        ImageButton reloadMatch;
        ImageView addToFav;
        TextView killDelta;
        TextView winDelta;
        TextView kp;
        TextView wp;
        TextView rank;

        ViewHolder(View itemView) {
            super(itemView);
            match_datetime = itemView.findViewById(R.id.match_datetime);
            match_duration = itemView.findViewById(R.id.match_duration);
            match_gamemode = itemView.findViewById(R.id.match_gamemode);
            match_mapname = itemView.findViewById(R.id.match_mapname);
            match_id = itemView.findViewById(R.id.match_id);
            match_card = itemView.findViewById(R.id.match_card);
            reloadMatch = itemView.findViewById(R.id.reload_match_button);
            addToFav = itemView.findViewById(R.id.add_to_fav_match);
            killDelta = itemView.findViewById(R.id.kill_points_delta_mi);
            winDelta = itemView.findViewById(R.id.win_points_delta_mi);
            kp = itemView.findViewById(R.id.match_kp);
            wp = itemView.findViewById(R.id.match_wp);
            rank = itemView.findViewById(R.id.rank_mi);
        }

        /**
         * Starts the rotate animation on the reload button while a load is in progress and clears
         * it when false.
         */
        public void rotateButton(Context context, boolean isRotate) {
            if (isRotate) {
                Animation ani = AnimationUtils.loadAnimation(context, R.anim.rotate);
                reloadMatch.startAnimation(ani);
            } else {
                reloadMatch.clearAnimation();
            }
        }

        /**
         * Null stats hide the five stat views together; otherwise all are shown, with win place as
         * rank, kills in killDelta and dealt damage in winDelta under the kills and DMG labels.
         */
        void fillRank(IncludedStats stats) {

            if (stats == null) {

                killDelta.setVisibility(View.GONE);
                winDelta.setVisibility(View.GONE);
                kp.setVisibility(View.GONE);
                wp.setVisibility(View.GONE);
                rank.setVisibility(View.GONE);
            } else {
                killDelta.setVisibility(View.VISIBLE);
                winDelta.setVisibility(View.VISIBLE);
                kp.setVisibility(View.VISIBLE);
                wp.setVisibility(View.VISIBLE);
                rank.setVisibility(View.VISIBLE);

                rank.setText(String.valueOf(stats.getWinPlace()));
                winDelta.setVisibility(View.VISIBLE);
                killDelta.setVisibility(View.VISIBLE);
                kp.setText(R.string.kills);
                winDelta.setText(String.format(Converters.FLOAT_FORMAT, stats.getDamageDealt()));
                killDelta.setText(String.valueOf(stats.getKills()));
                wp.setText(R.string.DMG);

                // Color follows the sign of the shown text: a leading minus gives red, anything
                // else green, so 3 kills is shown in green.
                if (killDelta.getText().charAt(0) == '-') {
                    killDelta.setTextColor(ContextCompat.getColor(context, R.color.redColor));
                } else {
                    killDelta.setTextColor(ContextCompat.getColor(context, R.color.greenColor));
                }

                // Damage is formatted with the shared float pattern first, so the sign check sees
                // the formatted text.
                if (winDelta.getText().charAt(0) == '-') {
                    winDelta.setTextColor(ContextCompat.getColor(context, R.color.redColor));
                } else {
                    winDelta.setTextColor(ContextCompat.getColor(context, R.color.greenColor));
                }
            }
        }
    }
}
