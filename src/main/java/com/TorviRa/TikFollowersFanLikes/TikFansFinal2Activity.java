package com.TorviRa.TikFollowersFanLikes;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

/**
 * Fans card screen: each of three cards flips once to a random reward, and Next needs at least two
 * flips before the fans end screen. It shares the likes card layout.
 */
public class TikFansFinal2Activity extends AppCompatActivity {

    public static int[] imgArray = {500, 5000, 10000};
    /**
     * Grows 0, 1, 3, 7… with each flip, so count >= 2 means at least two cards were opened.
     */
    int count = 0;
    /**
     * Running total of the rewards revealed, shown in txtCount.
     */
    int iv = 0;
    private TextView txtCount;
    Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tiktok_act_likes_final2);
        txtCount = findViewById(R.id.txtCount);

        findViewById(R.id.ivBack).setOnClickListener(new BackClickListener());
        findViewById(R.id.imgNext).setOnClickListener(new NextClickListener());
        findViewById(R.id.ivCard1).setOnClickListener(new CardClickListener());
        findViewById(R.id.ivCard2).setOnClickListener(new Card2ClickListener());
        findViewById(R.id.ivCard3).setOnClickListener(new CardClickListener());
    }

    /**
     * Shrinks the card to zero width, swaps its image while it is edge-on, then grows it back.
     */
    public void Fliper(final ImageView imageView) {
        final ObjectAnimator oa1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0f);
        final ObjectAnimator oa2 = ObjectAnimator.ofFloat(imageView, "scaleX", 0f, 1f);
        oa1.setInterpolator(new DecelerateInterpolator());
        oa2.setInterpolator(new AccelerateDecelerateInterpolator());
        oa1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                imageAnim(imageView);
                oa2.start();
                imageView.setClickable(false);
            }
        });
        oa1.start();
    }

    public void imageAnim(ImageView iv) {
        int i = imgArray[new Random().nextInt(imgArray.length)];
        int res = 0;
        switch (i) {
            case 500:
                res = R.drawable.tiktok_card_500;
                break;
            case 5000:
                res = R.drawable.tiktok_card_5000;
                break;
            case 10000:
                res = R.drawable.tiktok_card_10000;
                break;
        }
        iv.setImageResource(res);
        this.iv += i;
        count = count + (count + 1);
        txtCount.setText("+" + this.iv);
    }

    class CardClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Fliper((ImageView) v);
        }
    }

    class Card2ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Card 2 also shows the rewarded video that the main screen loaded, when online.
            if (Internet_Connect.checkInternetConnection(TikFansFinal2Activity.this)
                    && TIkMainActivity.rewardedVideoAd != null) {
                TIkMainActivity.rewardedVideoAd.show();
            }
            Fliper((ImageView) v);
        }
    }

    class NextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (iv == 0) {
                Toast.makeText(TikFansFinal2Activity.this, "Please Open Atleast Two Card to Add", Toast.LENGTH_SHORT).show();
            } else if (count >= 2) {
                startActivity(new Intent(TikFansFinal2Activity.this, TikFollowFansEndActivity.class));
            } else {
                showDailog();
            }
        }
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    /**
     * Shown when Next is tapped after only one flip; tvNo closes it.
     */
    private void showDailog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tiktok_act_dailog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
