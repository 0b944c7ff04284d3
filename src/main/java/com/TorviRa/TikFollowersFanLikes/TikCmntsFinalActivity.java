/*
 * Reads a link from a text field. If the field holds any text, it starts the comments card screen.
 * If the field is empty, it shows an inline error and a toast, and the screen stays. The back
 * arrow goes through the activity's own back handling.
 */
package com.TorviRa.TikFollowersFanLikes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Comments video-URL screen: a filled link opens the comments cards. It shares the likes entry
 * layout, whose ad slots stay empty here.
 */
public class TikCmntsFinalActivity extends AppCompatActivity {

    private EditText etLink;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tiktok_act_likes_final);
        etLink = findViewById(R.id.etLink);
        findViewById(R.id.imgSearch).setOnClickListener(new SearchClickListener());
        findViewById(R.id.ivBack).setOnClickListener(new BackClickListener());
    }

    class SearchClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // matches("") is true only for the empty string, so a field of spaces counts as
            // filled. The typed text is never put into the intent below.
            if (etLink.getText().toString().matches("")) {
                etLink.setError("Fill Your Video URL First");
                Toast.makeText(TikCmntsFinalActivity.this, "Please Video URL to Get More Comments", Toast.LENGTH_SHORT).show();
                // Returning here keeps the card screen from starting while the error is shown.
                return;
            }
            startActivity(new Intent(TikCmntsFinalActivity.this, TikFollowCmntsFinal2Activity.class));
        }
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The arrow and the system back key take the same path, so any back override covers
            // both.
            onBackPressed();
        }
    }
}
