/*
 * Stand-in for adapterdelegates3's AdapterDelegatesManager (com.hannesdorfmann:adapterdelegates3),
 * over the androidx RecyclerView. It keeps the delegates in the order they were added; the view
 * type of an item is the index of the first delegate that handles it, and creating and binding go
 * to the delegate of that view type.
 */
package com.hannesdorfmann.adapterdelegates3;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdapterDelegatesManager<T> {

    private final List<AdapterDelegate<T>> delegates = new ArrayList<>();

    public void addDelegate(@NonNull AdapterDelegate<T> delegate) {
        delegates.add(delegate);
    }

    /**
     * Throws when no delegate handles the item at this position.
     */
    public int getItemViewType(@NonNull T items, int position) {
        for (int viewType = 0; viewType < delegates.size(); viewType++) {
            if (delegates.get(viewType).isForViewType(items, position)) {
                return viewType;
            }
        }
        throw new IllegalStateException("No AdapterDelegate added that matches position=" + position);
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegates.get(viewType).onCreateViewHolder(parent);
    }

    /**
     * Binds a full update, so the delegate gets an empty payload list.
     */
    public void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder) {
        delegates.get(holder.getItemViewType()).onBindViewHolder(items, position, holder,
                Collections.emptyList());
    }
}
