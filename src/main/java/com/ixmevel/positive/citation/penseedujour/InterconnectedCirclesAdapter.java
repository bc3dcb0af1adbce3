package com.ixmevel.positive.citation.penseedujour;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Only the size of numbers is used; each row's padlock state comes from its position and the
 * current score.
 */
public class InterconnectedCirclesAdapter extends RecyclerView.Adapter<InterconnectedCirclesAdapter.ViewHolder> {

    private List<Integer> numbers;
    private int score;

    public InterconnectedCirclesAdapter(List<Integer> numbers) {
        this.numbers = numbers;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView circleImage;
        TextView padlockNumber;
        View line;

        public ViewHolder(View itemView) {
            super(itemView);
            circleImage = itemView.findViewById(R.id.circle_image);
            padlockNumber = itemView.findViewById(R.id.padlock_number);
            line = itemView.findViewById(R.id.line);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_interconnected_circle, parent, false);
        return new ViewHolder(view);
    }

    public void setScore(int score) {
        this.score = score;
        // Every padlock can change with the score, so all rows are rebound.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Définir la couleur souhaitée
        int color = Color.parseColor("#FF4081"); // Utilisation d'une couleur hexadécimale spécifique
        // Définir le numéro du cadenas
        holder.padlockNumber.setText(String.valueOf(position + 1));
        // Si seule la première image est ouverte au départ et change à partir de 12 points
        if (position == 0 || (position > 0 && score >= (position * 12))) {
            holder.circleImage.setImageResource(R.drawable.padlock_open_icon);
        } else {
            holder.circleImage.setImageResource(R.drawable.padlock_closed_icon);
        }
        // Appliquer le filtre de couleur à l'image
        holder.circleImage.setColorFilter(color);
        // Gérer la visibilité de la ligne pour le dernier élément
        if (position == numbers.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return numbers.size();
    }

    /**
     * Returns a zero-based index using the same 12-points-per-step rule as onBindViewHolder; it is
     * 0 when the list is empty or the score is below 12.
     */
    public int getLastOpenPadlockPosition() {
        int position = 0;
        for (int i = 0; i < numbers.size(); i++) {
            if (score >= (i * 12)) { // Vérifiez si la condition d'ouverture est ok
                position = i; // Garder la position actuelle
            } else {
                break; // Quittez la boucle dès qu'une condition n'est pas remplie
            }
        }
        return position; // Retourne la position du dernier cadenas ouvert
    }
}
