/*
 * Stand-in for adapterdelegates3's AdapterDelegate (com.hannesdorfmann:adapterdelegates3), over the
 * androidx RecyclerView instead of the old support library the served 3.1.0 is built on. One
 * delegate creates and binds the rows of one view type of a RecyclerView adapter.
 */
package com.hannesdorfmann.adapterdelegates3;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AdapterDelegate<T> {

    /**
     * Whether this delegate handles the item at the given position of the adapter's data source.
     */
    protected abstract boolean isForViewType(@NonNull T items, int position);

    @NonNull
    protected abstract RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent);

    protected abstract void onBindViewHolder(@NonNull T items, int position,
            @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads);
}
