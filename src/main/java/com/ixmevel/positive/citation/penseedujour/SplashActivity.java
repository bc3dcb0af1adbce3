package com.ixmevel.positive.citation.penseedujour;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

  private static final String LOG_TAG = "SplashActivity";

  // The number of seconds to count down before showing the app open ad.
  private static final long COUNTER_TIME = 5;

  private long secondsRemaining;

  private CountDownTimer countDownTimer;

  @Override
  protected void onCreate(Bundle savedInstanceBundle) {
    super.onCreate(savedInstanceBundle);
    setContentView(R.layout.activity_splash);

    // Create a timer so the SplashActivity will be displayed for a fixed amount of time.
    createTimer(COUNTER_TIME);
  }

  /** Create the countdown timer, which counts down to zero and show the app open ad. */
  private void createTimer(long seconds) {
    final TextView counterTextView = findViewById(R.id.timer);
    // Ticks every 1000 ms over seconds * 1000 ms; with COUNTER_TIME of 5 the total is 5000 ms.
    countDownTimer =
        new CountDownTimer(seconds * 1000, 1000) {

          @Override
          public void onTick(long millisUntilFinished) {
            // Rounds up so the label never reads 0 while time remains: 4500 ms left shows 5, 500
            // ms shows 1.
            secondsRemaining = ((millisUntilFinished / 1000) + 1);
            counterTextView.setText("App is done loading in: " + secondsRemaining);
          }

          @Override
          public void onFinish() {
            secondsRemaining = 0;
            counterTextView.setText("Done.");

            Application application = getApplication();

            // If the application is not an instance of MyApplication, log an error message and
            // start the MainActivity without showing the app open ad.
            if (!(application instanceof MyApplication)) {
              Log.e(LOG_TAG, "Failed to cast application to MyApplication.");
              startMainActivity();
              return;
            }

            // Show the app open ad.
            ((MyApplication) application)
                .showAdIfAvailable(
                    SplashActivity.this,
                    new MyApplication.OnShowAdCompleteListener() {
                      @Override
                      public void onShowAdComplete() {
                          // MainActivity starts only from this callback, so the splash stays until
                          // the ad flow reports completion.
                          startMainActivity();
                      }
                    });
          }
        };
    countDownTimer.start();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    countDownTimer.cancel();
  }

  /** Start the MainActivity. */
  public void startMainActivity() {
    // The splash is not finished here, so it stays on the back stack behind MainActivity.
    Intent intent = new Intent(this, MainActivity.class);
    startActivity(intent);
  }
}
