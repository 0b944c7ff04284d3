package com.TorviRa.TikFollowersFanLikes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Fans card screen: the likes card screen, whose cards, banner and rewarded video it keeps, but
 * whose Next leads to the fans end screen once two cards are open.
 */
public class TikFansFinal2Activity extends TikLikesFinal2Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the Next listener that the likes onCreate set, so it must run after
        // super.onCreate.
        findViewById(R.id.imgNext).setOnClickListener(new FansNextClickListener());
    }

    class FansNextClickListener extends NextClickListener {
        @Override
        public void onClick(View v) {
            // Both conditions must hold. Anything else falls to the likes logic.
            if (total != 0 && count >= 2) {
                startActivity(new Intent(TikFansFinal2Activity.this, TikFollowFansEndActivity.class));
            } else {
                // No card gives the toast, one card the dialog.
                super.onClick(v);
            }
        }
    }
}
