/*
 * Runs a two-page first-run guide. initShowUi fills a ViewFlipper with two inflated pages and
 * wires the button on the second page. Horizontal flings seen by the gesture detector move between
 * the pages. currnt holds the shown page, and showSelect makes the indicator images follow it.
 * Finishing the guide clears the first-run flag in shared preferences and replaces this screen
 * with the login activity.
 */
package com.xy.bandcare.ui.modul;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import butterknife.Bind;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.activity.LoginActivity;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;

import java.util.ArrayList;

import my.base.library.utils.app.SharedPreferencesUtils;

public class WelcomeModul extends BaseModul implements GestureDetector.OnGestureListener {


    @Bind(R.id.vp_activity)
    ViewFlipper mViewpager;
    @Bind(R.id.image01)
    ImageView image01;
    @Bind(R.id.image02)
    ImageView image02;
    @Bind(R.id.imagee_layout)
    LinearLayout imageeLayout;
    private ArrayList<ImageView> images;
    /**
     * Index of the shown page, kept at 0 or 1 by onFling.
     */
    int currnt = 0;
    public RelativeLayout layout1;
    public RelativeLayout layout2;

    public WelcomeModul(BaseActivity activity, View item) {
        super(activity, item);
    }

    @Override
    public void initShowUi() {
        images = new ArrayList<>();
        images.add(image01);
        images.add(image02);
        View view = LinearLayout.inflate(activity, R.layout.item_guider, null);
        layout1 = (RelativeLayout) view.findViewById(R.id.item_layout);
        layout1.setBackgroundResource(R.mipmap.guider_bt01);
        mViewpager.addView(view);
        // Both pages inflate the same item layout and differ only in background. Only the second
        // page's button is made visible, to end the guide.
        view = LinearLayout.inflate(activity, R.layout.item_guider, null);
        mViewpager.addView(view);
        layout2 = (RelativeLayout) view.findViewById(R.id.item_layout);
        layout2.setBackgroundResource(R.mipmap.guider_bt02);

        Button bt = (Button) view.findViewById(R.id.bt);
        bt.setVisibility(View.VISIBLE);
        bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onScroollEnd();

            }
        });
        // Marks indicator 0 at start, matching the flipper's first page.
        showSelect();
    }

    /**
     * Called from the second page's button. Stores false as the first-run guide flag, starts
     * login, then finishes so that back does not return here.
     */
    public void onScroollEnd() {
        SharedPreferencesUtils.getInstance().saveIsFirestGurider(false);
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    private void showSelect() {
        for (int i = 0; i < images.size(); i++) {
            ImageView imageview = images.get(i);
            // The indicator of the current page is disabled and all others enabled; for example,
            // currnt 1 leaves image01 enabled and image02 disabled.
            if (i == currnt) {
                imageview.setEnabled(false);
            } else {
                imageview.setEnabled(true);
            }
        }
    }

    /**
     * onFling runs only when touch events are fed to this detector, which getGestureDetector hands
     * out.
     */
    private GestureDetector gest = new GestureDetector(this);

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean isChanea = false;
        // A horizontal move of at least 150 pixels counts, and velocity is ignored. For example,
        // e1 at x 400 and e2 at x 200 gives 200, a left swipe that moves page 0 to page 1. On page
        // 1 there is no next page, yet the fling is still reported as handled.
        if (e1.getX() - e2.getX() >= 150) {
            if (currnt < 1) {
                currnt = currnt + 1;
                showNextView();
                showSelect();
            }
            isChanea = true;

        } else if (e2.getX() - e1.getX() >= 150) {
            // A right swipe steps back only from page 1, so currnt never drops below 0.
            if (currnt >= 1) {
                currnt = currnt - 1;
                showPreviousView();
                showSelect();
            }
            isChanea = true;

        }
        return isChanea;
    }

    private void showPreviousView() {
        // Animations are set before each step because forward and back slide in opposite
        // directions.
        mViewpager.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_right_in));
        mViewpager.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_right_out));
        mViewpager.showPrevious();
    }

    private void showNextView() {
        mViewpager.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_left_in));
        mViewpager.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_left_out));
        mViewpager.showNext();
    }

    public GestureDetector getGestureDetector() {
        return gest;
    }

}
