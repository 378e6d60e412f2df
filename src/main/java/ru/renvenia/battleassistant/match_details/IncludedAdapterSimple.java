/*
 * Lists rosters as cards with one view type and no delegates. Each card shows the roster's id and
 * rank and a nested vertical list of that roster's participants, built by SmallParticipantAdapter.
 * The click listener given to the constructor is handed to every nested adapter, so a tap on any
 * participant reaches the same callback. setData replaces the rosters and redraws all cards.
 */
package ru.renvenia.battleassistant.match_details;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.match_details.models.Participant;
import ru.renvenia.battleassistant.match_details.models.Roster;

public class IncludedAdapterSimple extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    private List<Roster> items;

    /**
     * Must be an Activity, because onBindViewHolder casts it to one when building the nested
     * list's layout manager.
     */
    private final Context context;

    private final IncludedAdapter.ParticipantClickListener listener;

    public IncludedAdapterSimple(Context context, IncludedAdapter.ParticipantClickListener participantClickListener) {
        this.listener = participantClickListener;
        this.context = context;
        items = new ArrayList<>();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View roster = LayoutInflater.from(parent.getContext()).inflate(R.layout.included_roster_card, parent, false);
        return new ViewHolderRoster(roster);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only ever creates ViewHolderRoster.
        final ViewHolderRoster viewHolderDelegatesManager = (ViewHolderRoster) holder;
        final Roster element = items.get(i);
        viewHolderDelegatesManager.id.setText(items.get(i).getId());
        // The rank is turned into a String first, because TextView.setText(int) would read an int
        // as a string resource id.
        viewHolderDelegatesManager.rank.setText(String.valueOf(items.get(i).getRank()));

        // A new adapter and layout manager are built on every bind, so a recycled card shows the
        // participants of the roster now at this position and not those of the roster it showed
        // before.
        SmallParticipantAdapter participantAdapter = new SmallParticipantAdapter(element.getParticipantList(), listener);
        viewHolderDelegatesManager.participantsRecycler.setHasFixedSize(true);
        viewHolderDelegatesManager.participantsRecycler.setLayoutManager(new LinearLayoutManager((Activity) context));
        viewHolderDelegatesManager.participantsRecycler.setAdapter(participantAdapter);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the card's three child views once per inflated card, so binding does not search the
     * view tree again.
     */
    private static class ViewHolderRoster extends RecyclerView.ViewHolder{
        TextView id;
        TextView rank;
        RecyclerView participantsRecycler;

        public ViewHolderRoster(View itemView) {
            super(itemView);
            id = itemView.findViewById(R.id.roster_id);
            rank = itemView.findViewById(R.id.roster_card_rank);
            participantsRecycler = itemView.findViewById(R.id.roster_card_part_list);
        }
    }


    /**
     * A null list leaves the adapter empty; otherwise the given rosters replace the current ones
     * in their order.
     */
    public void setData(List<Roster> rosterList){
        items.clear();

        if (rosterList != null)
            items.addAll(rosterList);

        notifyDataSetChanged();
    }

    public interface AdapterObject {
    }

    /**
     * This is a separate type from IncludedAdapter.ParticipantClickListener, which is the type the
     * constructor accepts.
     */
    public interface ParticipantClickListener{
        void click(Participant participant);
    }
}
