/*
 * Shows a list of Item entries as image-and-count rows and keeps one entry marked as selected.
 * setData replaces the backing list, dropping null entries, and redraws every row.
 * onBindViewHolder sets each row's image from the item id, shows its equipped count, and sets the
 * selected state of the row's line view by comparing the item id with selectedId. A tap clears the
 * line of the previously tapped holder, marks the tapped one, remembers its id so later rebinding
 * keeps the mark, and then passes the item to the listener.
 */
package ru.renvenia.battleassistant.match_telemetry.pages.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.customs.Converters;
import ru.renvenia.battleassistant.data.telemetry.object.Item;

/**
 * Adapter for Items list View/Model
 */
public class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.ViewHolder> {

    /**
     * The adapter's own list: the constructor and setData copy entries into it, so later changes
     * to the caller's list are not shown until setData is called again.
     */
    private final List<Item> items = new ArrayList<>();
    private final ItemsListener listener;
    private final Context context;
    /**
     * Id of the last tapped item; null until the first tap, so at first no row is marked.
     */
    private String selectedId;
    /**
     * Holder whose line was last marked by a tap, kept so the next tap can unmark it without
     * refreshing the whole list.
     */
    private ViewHolder lastVH;

    /**
     * Constructor
     *
     * @param items     items list
     * @param context   context
     * @param listener  item click listener
     */
    public ItemsAdapter(List<Item> items, Context context, ItemsListener listener) {
        this.context = context;
        this.listener = listener;
        if (items != null)
            this.items.addAll(items);
    }

    /**
     * Refresh items
     *
     * @param rowItems list of items for set
     */
    public void setData(ArrayList<Item> rowItems) {
        // Clearing first means a null argument leaves the adapter empty instead of keeping the old
        // rows.
        items.clear();
        if (rowItems != null) {
            for (Item i : rowItems) {
                // Null entries are skipped so that onBindViewHolder can call getItemId on every
                // element without a check.
                if (i != null) {
                    items.add(i);
                }
            }
        }
        // A full refresh is used because the new list may differ from the old one at any position.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.attached_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        // The drawable is looked up from the item id through Converters.
        holder.attachImage.setImageResource(Converters.getDrawableId(context, items.get(position).getItemId()));
        holder.counter.setText(String.valueOf(items.get(position).getEquippedCount()));
        // The comparison is made from the item id side, so a null selectedId simply gives false
        // and the row is drawn unselected.
        if (items.get(position).getItemId().equals(selectedId)) {

            holder.line.setSelected(true);

        } else {
            holder.line.setSelected(false);
        }

        holder.root.setOnClickListener((view) -> {

            // The old holder is unmarked before the new one is marked, so that at most one visible
            // line is selected after a tap.
            if (lastVH != null)
                lastVH.line.setSelected(false);
            holder.line.setSelected(true);
            // Saving the id lets onBindViewHolder restore the mark when this row is bound again.
            selectedId = items.get(position).getItemId();
            this.lastVH = holder;
            this.listener.click(items.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * ViewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout root;
        View line;
        ImageView attachImage;
        TextView counter;

        ViewHolder(View view) {
            super(view);
            attachImage = view.findViewById(R.id.attach_image);
            root = view.findViewById(R.id.root_item);
            line = view.findViewById(R.id.line);
            counter = view.findViewById(R.id.counter_ai);
            // The count view is forced visible for every row made by this adapter.
            counter.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Receives the tapped Item after the selection mark has been updated.
     */
    public interface ItemsListener {
        void click(Item item);
    }
}
