/*
 * Shows each favorite player as a row with the nickname, and forwards a tap on the row or on its
 * login button to a FavoritePlayersListener along with that row's player. The list is replaced in
 * place through setList, which redraws every row.
 */
package ru.renvenia.battleassistant.favorite_players;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.data.FavoritePlayer;

public class FavoritePlayersAdapter extends RecyclerView.Adapter<FavoritePlayersAdapter.ViewHolder> {
    private final FavoritePlayersListener listener;
    /**
     * Held by reference: with the two-argument constructor this is the caller's own list object,
     * so setList clears and refills that list too.
     */
    private ArrayList<FavoritePlayer> list;


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_fav_players, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.nickname.setText(list.get(i).getNickname());

        // Each tap looks up list.get(i) at the moment it happens, with i being the position this
        // holder was bound at.
        viewHolder.layout.setOnClickListener(view ->
                listener.click(list.get(i))
        );

        viewHolder.loginButton.setOnClickListener(view ->
                listener.login(list.get(i))
        );

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setList(ArrayList<FavoritePlayer> list) {
        // Copies the input first because a caller may pass this adapter's own list, and clearing
        // before copying would then leave the adapter empty.
        ArrayList<FavoritePlayer> items = new ArrayList<>(list);
        this.list.clear();
        this.list.addAll(items);
        this.notifyDataSetChanged();
    }

    public FavoritePlayersAdapter(ArrayList<FavoritePlayer> list, FavoritePlayersListener listener) {
        this.list = list;
        this.listener = listener;
    }

    /**
     * Starts with its own empty list, which setList fills later.
     */
    public FavoritePlayersAdapter(FavoritePlayersListener listener) {
        list = new ArrayList<>();
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView nickname;
        ConstraintLayout layout;
        ImageButton loginButton;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            nickname = itemView.findViewById(R.id.nickname_fp);
            layout = itemView.findViewById(R.id.layout_fp);
            loginButton = itemView.findViewById(R.id.ifp_login);
        }
    }



    public interface FavoritePlayersListener{
        void click(FavoritePlayer favoritePlayer);
        void login(FavoritePlayer favoritePlayer);
    }
}
