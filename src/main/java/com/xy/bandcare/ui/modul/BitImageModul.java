/*
 * Shows a full-screen photo of a user, zoomable through PhotoView, and closes the screen when the
 * photo is tapped. The constructor reads the image path and the user's sex from the launching
 * intent. initShowUi loads the picture through Picasso, or shows an icon chosen by sex when there
 * is no path. exit finishes the activity with RESULT_CANCELED.
 */
package com.xy.bandcare.ui.modul;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.xy.bandcare.R;
import com.xy.bandcare.system.utils.DecideUtils;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;

import my.base.library.utils.picasso.PicassoUtils;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class BitImageModul extends BaseModul {
    @Bind(R.id.photo)
    PhotoView photo;

    String path;
    Integer sex;

    public BitImageModul(BaseActivity activity, View item) {
        super(activity, item);
        path = activity.getIntent().getStringExtra("logo_path");
        sex = activity.getIntent().getIntExtra("user_sex", -1);
        // -1 is the default used when the "user_sex" extra is missing, and in that case the
        // activity is finished.
        if (sex == -1) {
            exit();
        }
    }

    @Override
    public void initShowUi() {
        // The icon chosen by sex is used as the whole image when there is no path, and as both
        // extra drawables given to the Picasso load.
        int icon_id = DecideUtils.getUserSexIconID(sex);
        if (TextUtils.isEmpty(path)) {
            photo.setImageResource(icon_id);
        } else {
            PicassoUtils.dispalyForBigImage(activity, path, icon_id, icon_id, photo);
        }
        // A tap on the image closes the screen; a tap outside it does nothing.
        photo.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                exit();
            }

            @Override
            public void onOutsidePhotoTap() {

            }
        });
    }

    @Override
    public void exit() {
        activity.setResult(Activity.RESULT_CANCELED, activity.getIntent());
        activity.finish();
    }


}
