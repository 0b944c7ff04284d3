/*
 * Shows a full-screen splash for 3000 ms, then opens TIkMainActivity and finishes itself;
 * onDestroy removes the pending callback.
 */
package com.TorviRa.TikFollowersFanLikes;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class TikSplashActivity extends AppCompatActivity {

    /**
     * Created along with the activity on the main thread, so posted runnables run there.
     */
    private final Handler handler = new Handler();

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tiktok_act_splash);

        // Hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // 3000 ms after creation the runnable opens the main screen.
        handler.postDelayed(new Runnable() {
            public void run() {
                startActivity(new Intent(getApplicationContext(), TIkMainActivity.class));
                // Finishing removes the splash from the back stack, so back from the main screen
                // does not return here.
                finish();
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // A splash left before its 3 s opens no main screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
