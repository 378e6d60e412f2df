package ru.renvenia.battleassistant;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One click listener that several parts of the app share: every click is passed to each registered
 * listener, in the order they were added.
 */
public class CompositeOnClickListener implements View.OnClickListener {

    private final List<View.OnClickListener> listeners = new ArrayList<>();

    public void addOnClickListener(View.OnClickListener listener) {
        listeners.add(listener);
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    public void delOnClickListener(View.OnClickListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onClick(View v) {
        // Runs over a copy, because a listener may add or remove listeners while it handles the
        // click.
        for (View.OnClickListener listener : new ArrayList<>(listeners)) {
            listener.onClick(v);
        }
    }
}
