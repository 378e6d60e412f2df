/*
 * Shows a flat list that holds rosters first and then participants, in the order given to setData.
 * Creating, binding and typing each row is passed to a delegates manager that the constructor
 * fills with one RosterDelegate, which also receives the participant click listener.
 */
package ru.renvenia.battleassistant.match_details;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;

import java.util.ArrayList;
import java.util.List;

import ru.renvenia.battleassistant.match_details.delegates.RosterDelegate;
import ru.renvenia.battleassistant.match_details.models.Participant;
import ru.renvenia.battleassistant.match_details.models.Roster;

public class IncludedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    /**
     * Rosters and participants are mixed in this one list; the manager picks the delegate for each
     * row from the item at that position.
     */
    private List<AdapterObject> items;

    private final AdapterDelegatesManager<List<AdapterObject>> delegatesManager;

    private final Context context;

    /**
     * Roster and Participant must both be subtypes of this interface, because setData adds lists
     * of each into items.
     */
    public interface AdapterObject {
    }


    public IncludedAdapter(Context context, ParticipantClickListener participantClickListener) {
        this.context = context;
        items = new ArrayList<>();

        delegatesManager = new AdapterDelegatesManager<>();
        delegatesManager.addDelegate(new RosterDelegate(this.context, participantClickListener));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(items, position, holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is whatever the manager reports for the item at this position among its
        // registered delegates.
        return delegatesManager.getItemViewType(items, position);
    }


    /**
     * Each call replaces the whole list, and a null list counts as empty. For example, 2 rosters
     * and 5 participants give 7 rows: positions 0–1 are rosters and 2–6 are participants.
     */
    public void setData(List<Roster> rosterList, List<Participant> participantList){
        items.clear();

        if (rosterList != null)
        items.addAll(rosterList);

        if (participantList != null)
        items.addAll(participantList);

        notifyDataSetChanged();
    }

    public interface ParticipantClickListener{
        void click(Participant participant);
    }
}
