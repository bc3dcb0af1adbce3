package com.ixmevel.positive.citation.penseedujour;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.util.LinkedHashSet;
import java.util.List;

public class UtilsQuiz {
    private List<Quote> quoteList;
    private Activity activity;
    private Context context;

    public UtilsQuiz(Context context, List<Quote> quoteList, Activity activity) {
        this.context = context;
        this.quoteList = quoteList;
        this.activity = activity;
    }

    /**
     * Appends to the given list without clearing it, so calling twice adds each quote twice unless
     * removeDuplicates runs after.
     */
    public void mergeLocalQuotesFromCategory(Context context, int categoryId, List<Quote> quoteList) {
        // Récupérer les citations de la catégorie
        String[] quotesArray = context.getResources().getStringArray(categoryId);

        // Boucler à travers les citations
        for (String quote : quotesArray) {
            // Diviser la citation et l'auteur
            String[] quoteParts = quote.split("\n \n");
            if (quoteParts.length == 2) { // Vérifiez si la citation et l'auteur sont présents
                // Only the quote text has "&quot;" turned into a double quote; the author is kept
                // as written.
                String quoteText = quoteParts[0].replace("&quot;", "\"").trim();
                String author = quoteParts[1].trim();
                // Quotes without an author are dropped, so the list may end up shorter than the
                // resource array.
                if (!author.isEmpty()) {
                    Quote newQuote = new Quote(quoteText, author);
                    quoteList.add(newQuote);
                    Log.d("LocalQuotes", "Added quote: " + quoteText + ", author: " + author);
                }
            }
        }
    }

    public void removeDuplicates(List<Quote> quoteList) {
        if (quoteList != null) {
            // Keeps first-seen order and relies on Quote equality; the list is rebuilt in place so
            // other holders of it see the change.
            LinkedHashSet<Quote> uniqueQuotes = new LinkedHashSet<>(quoteList);
            quoteList.clear();
            quoteList.addAll(uniqueQuotes);
        }
    }

    public void resetHeartIcons(Activity activity) {
        ImageView heart1 = activity.findViewById(R.id.heart1);
        ImageView heart2 = activity.findViewById(R.id.heart2);
        ImageView heart3 = activity.findViewById(R.id.heart3);
        heart1.setVisibility(View.VISIBLE);
        heart2.setVisibility(View.VISIBLE);
        heart3.setVisibility(View.VISIBLE);
    }

    public void loadHeartState(Activity activity, int incorrectAnswers) {
        // Récupérer les ImageView pour chaque cœur sur l'écran
        ImageView heart1 = activity.findViewById(R.id.heart1);
        ImageView heart2 = activity.findViewById(R.id.heart2);
        ImageView heart3 = activity.findViewById(R.id.heart3);

        // Utiliser la valeur récupérée pour afficher ou cacher les cœurs
        if (incorrectAnswers >= 1) {
            heart1.setVisibility(View.GONE);
        }
        if (incorrectAnswers >= 2) {
            heart2.setVisibility(View.GONE);
        }
        if (incorrectAnswers >= 3) {
            heart3.setVisibility(View.GONE);
        }
    }

    public void saveIncorrectAnswers(Activity activity, int incorrectAnswers) {
        // Récupérer une instance de SharedPreferences
        SharedPreferences prefs = activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        // Obtenir un éditeur pour SharedPreferences
        SharedPreferences.Editor editor = prefs.edit();

        // Écrire la valeur dans le fichier de préférences
        editor.putInt("incorrectAnswers", incorrectAnswers);

        // Valider les changements
        editor.apply();
    }
    public void checkQuizFinished(Activity activity,int score) {
        // Only a score of at least 513 ends the quiz; below that nothing happens.
        if (score>=513) {
            // Transition to CongratulationsActivity
            Intent intent = new Intent(activity, CongratulationsActivity.class);
            activity.startActivity(intent);
            // Finishing removes the quiz from the back stack, so Back does not go back to the
            // completed quiz.
            activity.finish();
        }
    }

}
