/*
 * Shows the congratulations screen; its restart button opens QuizActivity and finishes this
 * activity, so going back from the new quiz does not return here.
 */
package com.ixmevel.positive.citation.penseedujour;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

public class CongratulationsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_congratulations);

        Button restartQuizButton = findViewById(R.id.restartQuizButton);
        restartQuizButton.setOnClickListener(view -> {
            Intent intent = new Intent(CongratulationsActivity.this, QuizActivity.class);
            startActivity(intent);
            finish();
        });
    }
}
