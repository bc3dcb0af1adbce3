/*
 * Binds each quote string to a row with share, copy and delete buttons. Share sends the text
 * through a chooser, and copy puts it on the clipboard with a toast. Delete removes the quote from
 * this adapter and from the "favorites" string set in the "FavoriteQuotes" preferences.
 */
package com.ixmevel.positive.citation.penseedujour;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QuoteArrayAdapter extends ArrayAdapter<String> {

    public QuoteArrayAdapter(Context context, List<String> quotes) {
        super(context, 0, quotes);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row is reused, and a new one is inflated only when none is passed in.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_quote, parent, false);
        }

        TextView quoteText = convertView.findViewById(R.id.quote_text);
        ImageButton shareButton = convertView.findViewById(R.id.share_button);
        ImageButton copyButton = convertView.findViewById(R.id.copy_button);
        ImageButton deleteButton = convertView.findViewById(R.id.delete_button);

        // Listeners are attached again on every bind, so a recycled row's buttons act on the item
        // shown now, captured here.
        String item = getItem(position);

        quoteText.setText(item);

        shareButton.setOnClickListener(v -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, item);
            getContext().startActivity(Intent.createChooser(share, "Share quote via"));
        });

        copyButton.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(item);
            Toast.makeText(getContext(), getContext().getString(R.string.citation_copie), Toast.LENGTH_SHORT).show();
        });



        deleteButton.setOnClickListener(v -> {
            // remove drops the first entry equal to this string from the adapter's list.
            remove(item);
            notifyDataSetChanged();

            // Update SharedPreferences
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("FavoriteQuotes", Context.MODE_PRIVATE);
            // The set returned by getStringSet must not be modified, so a copy is edited and
            // written back; nothing is written when the quote is not a favorite.
            Set<String> favorites = new HashSet<>(sharedPreferences.getStringSet("favorites", new HashSet<>()));
            if (favorites.contains(item)) {
                favorites.remove(item);
                sharedPreferences.edit().putStringSet("favorites", favorites).apply();
            }
        });

        return convertView;
    }
}
