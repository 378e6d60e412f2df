/*
 * Binds leaderboard entries to rows of a RecyclerView, one row per MatchIncluded. The adapter
 * keeps its own copy of the entries, filled by the constructor and replaced by setItems, which
 * redraws every row. onCreateViewHolder inflates a row and its ViewHolder caches the row's views
 * once. onBindViewHolder then fills them from the entry's attributes and stats. A tap on a row
 * hands its entry to the ClickListener given at construction.
 */
package ru.renvenia.battleassistant.leaderboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.customs.Converters;
import ru.renvenia.battleassistant.customs.RankImage;
import ru.renvenia.battleassistant.data.matches.MatchIncluded;

public class LeaderAdapter extends RecyclerView.Adapter<LeaderAdapter.ViewHolder> {

  /**
   * The adapter's own copy, so later changes to the caller's list show only after setItems is
   * called.
   */
  private final ArrayList<MatchIncluded> items = new ArrayList<>();
  private final ClickListener listener;
  private final Context context;

  public LeaderAdapter(ArrayList<MatchIncluded> items, Context context, ClickListener listener) {
    this.listener = listener;
    this.items.clear();
    this.items.addAll(items);
    this.context = context;
  }

  /**
   * Replaces the whole contents and redraws every row, because no finer change notification is
   * sent.
   */
  public void setItems(ArrayList<MatchIncluded> newItemList) {
    this.items.clear();
    this.items.addAll(newItemList);
    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.leaderboard_item, parent, false);
    return new ViewHolder(v);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    // The position indexes the adapter's copy, so it must stay below getItemCount.
    MatchIncluded item = items.get(position);

    holder.rank.setText(String.valueOf(item.getAttributes().getRank()));
    holder.avgdmg.setText(String.valueOf(item.getAttributes().getStats().getAvgDmg()));
    holder.avgrank.setText(String.format(Converters.FLOAT_FORMAT, item.getAttributes().getStats().getAvgRank()));
    holder.kills.setText(String.valueOf(item.getAttributes().getStats().getKills()));

    holder.nick.setText(item.getAttributes().getName());

    // Rank points feed both the formatted text and the rank image, so the two always show the same
    // value.
    holder.points.setText(String.format(Converters.FLOAT_FORMAT00, item.getAttributes().getStats().getRankPoints()));
    holder.rankImage.setRank(item.getAttributes().getStats().getRankPoints());

    holder.rounds.setText(String.valueOf(item.getAttributes().getStats().getRoundsPlayed()));

    holder.wins.setText(String.valueOf(item.getAttributes().getStats().getWins()));

    // The win ratio is a fraction scaled to a percentage before formatting, e.g. 0.125 becomes
    // 12.5, and the formatted number is then placed into the proc_ string resource.
    holder.winrate.setText(context.getResources().getString(R.string.proc_, String.format(Converters.FLOAT_FORMAT, item.getAttributes().getStats().getWinRatio().floatValue() * 100.0F)));

    // The lambda captures the entry bound now, so a recycled row reports whichever entry it was
    // last bound to.
    holder.root.setOnClickListener(view -> listener.click(item));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Looks up each view once per inflated row so binding does not search the layout again on every
   * scroll.
   */
  class ViewHolder extends RecyclerView.ViewHolder {

    private TextView rank;

    private TextView nick;
    private TextView points;

    private TextView wins;

    private TextView winrate;

    private TextView rounds;
    private TextView avgdmg;

    private TextView kills;

    private TextView avgrank;

    private RankImage rankImage;
    private ConstraintLayout root;

    public ViewHolder(View v) {
      super(v);

      rank = v.findViewById(R.id.rank_li);

      nick = v.findViewById(R.id.nickname_li);
      points = v.findViewById(R.id.rankpoints_li);

      wins = v.findViewById(R.id.wins_li);

      winrate = v.findViewById(R.id.winrate_li);

      rounds = v.findViewById(R.id.rounds_played_li);

      avgdmg = v.findViewById(R.id.avgdmg_li);

      kills = v.findViewById(R.id.kills_li);

      avgrank = v.findViewById(R.id.avg_rank_li);

      rankImage = v.findViewById(R.id.rankimage_li);

      root = v.findViewById(R.id.leader_item_root);
    }
  }

  /**
   * Receives the entry whose row was tapped.
   */
  public interface ClickListener {
    void click(MatchIncluded match);
  }
}
