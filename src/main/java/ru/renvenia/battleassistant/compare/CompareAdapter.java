/*
 * Binds each PlayersStatItem to a row showing a statistic's name and the left and right values,
 * both as text and as two progress bars that share one scale. Each bind animates both bars up from
 * zero. The adapter displays the very list given to its constructor, so the list's owner can
 * refill it and then call notifyDataSetChanged.
 */
package ru.renvenia.battleassistant.compare;

import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.customs.TextProgressBar;

public class CompareAdapter extends RecyclerView.Adapter<CompareAdapter.ViewHolder> {
    /**
     * A single interpolator is shared by every bar animation this adapter starts.
     */
    private final DecelerateInterpolator interpolator = new DecelerateInterpolator();
    private ArrayList<PlayersStatItem> items;

    /**
     * Keeps a reference to the caller's list, not a copy.
     */
    public CompareAdapter(ArrayList<PlayersStatItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.compare_item, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CompareAdapter.ViewHolder holder, int i) {
        holder.statName.setText(items.get(i).getStatName());
        PlayersStatItem item = items.get(i);
        // The larger value is marked selected; on a tie both bars are selected. Example: left 3.2
        // and right 1.5 select only the left bar.
        if (item.getLeftStat() > item.getRightStat()) {
            holder.left.setSelected(true);
            holder.right.setSelected(false);
        } else if (item.getLeftStat() < item.getRightStat()) {
            holder.left.setSelected(false);
            holder.right.setSelected(true);
        } else {
            holder.left.setSelected(true);
            holder.right.setSelected(true);
        }
        // Both bars take the larger value times 100 as their max, so the leader's bar fills
        // completely. Example: left 3.25 and right 1.5 give max 325, with the left bar animating
        // to 325 and the right to 150; two zero values give max 0.
        if (item.getLeftStat() >= item.getRightStat()) {
            holder.left.setMax(Math.round(item.getLeftStat() * 100));
            holder.right.setMax(Math.round(item.getLeftStat() * 100));
        } else {
            holder.left.setMax(Math.round(item.getRightStat() * 100));
            holder.right.setMax(Math.round(item.getRightStat() * 100));
        }

        // The text is rounded to a whole number (1.5 shows as 2), while the bars keep the finer
        // x100 scale.
        holder.leftText.setText(String.valueOf(Math.round(item.getLeftStat())));
        holder.rightText.setText(String.valueOf(Math.round(item.getRightStat())));
        animateProgress(holder.left, Math.round(item.getLeftStat() * 100));
        animateProgress(holder.right, Math.round(item.getRightStat() * 100));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Refills the list in place without notifying; the caller must call notifyDataSetChanged to
     * refresh the rows.
     */
    public void addItemList(ArrayList<PlayersStatItem> itemList) {
        items.clear();
        items.addAll(itemList);
    }

    /**
     * Drives the bar's progress property from 0 to the target over 500 ms, so every rebind,
     * including a recycled row scrolling back into view, replays the fill.
     */
    private void animateProgress(ProgressBar progressBar, int progressTo) {
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", 0, progressTo);
        animator.setDuration(500);
        animator.setInterpolator(interpolator);
        animator.start();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView statName;
        TextView leftText;
        TextView rightText;
        TextProgressBar left;
        TextProgressBar right;

        ViewHolder(View itemView) {
            super(itemView);
            statName = itemView.findViewById(R.id.stat_name);
            left = itemView.findViewById(R.id.left_progress);
            right = itemView.findViewById(R.id.right_progress);
            leftText = itemView.findViewById(R.id.left_stat_text);
            rightText = itemView.findViewById(R.id.right_stat_text);
        }
    }
}
