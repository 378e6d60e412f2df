/*
 * Feeds a RecyclerView with one row per included match entry, showing that player's name, kill
 * place, headshots, kills, death type and heals. setData copies the given list, sorts it by kill
 * place and redraws everything, and each row reads its stats from the sorted copy by position.
 */
package ru.renvenia.battleassistant.match_details.pages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.data.matches.IncludedStats;
import ru.renvenia.battleassistant.data.matches.MatchIncluded;

public class ParticipantsAdapter extends RecyclerView.Adapter<ParticipantsAdapter.ViewHolder> {
  /**
   * Orders rows by ascending kill place.
   */
  private final MatchIncludedSortedByKillplace sortedByRank = new MatchIncludedSortedByKillplace();
  /**
   * Owned by the adapter, so later changes to the list passed to setData don't affect the rows.
   */
  private final List<MatchIncluded> items = new ArrayList<>();
  private final Context context;

  public ParticipantsAdapter(Context context) {
    this.context = context;
  }

  /**
   * Replaces all rows; data must be non-null since addAll throws on null, and notifyDataSetChanged
   * rebinds every visible row because no finer change is reported.
   */
  public void setData(List<MatchIncluded> data){
    items.clear();
    items.addAll(data);
    Collections.sort(items, sortedByRank);
    notifyDataSetChanged();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.team_participant_item, parent, false);

    return new ViewHolder(v);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // Binds only the stats part of the entry at this sorted position.
    holder.fill(items.get(position).getAttributes().getStats());
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * A non-static inner class, so fill can reach the adapter's context for string formatting.
   */
  class ViewHolder extends RecyclerView.ViewHolder{
    TextView nickname;
    TextView killplace;
    TextView headshots;
    TextView kills;
    TextView deathtype;
    TextView heals;

    ViewHolder(View itemView) {
      super(itemView);
      nickname = itemView.findViewById(R.id.nickname_tpi);
      killplace = itemView.findViewById(R.id.killplace_tpi);
      headshots = itemView.findViewById(R.id.headshots_tpi);
      kills = itemView.findViewById(R.id.kills_tpi);
      deathtype = itemView.findViewById(R.id.deathtype_tpi);
      heals = itemView.findViewById(R.id.heals_tpi);
    }

    public void fill(IncludedStats item){
      nickname.setText(item.getName());
      // Kill place is formatted through a string resource with the number as its argument; the
      // other counts are converted with String.valueOf.
      killplace.setText(context.getString(R.string.n,item.getKillPlace()));
      headshots.setText(String.valueOf(item.getHeadshotKills()));
      kills.setText(String.valueOf(item.getKills()));
      deathtype.setText(item.getDeathType());
      heals.setText(String.valueOf(item.getHeals()));
    }
  }
}
