/*
 * Loads remote images into an ImageView with Picasso, always resolving the address through
 * UrlUtils.getImageUrl and showing the given placeholder and error drawables. The variants differ
 * in three ways: whether a CircleTransform crops the image round, whether it is resized to the
 * view's layout-parameter size, and whether the request carries a tag.
 */
package my.base.library.utils.picasso;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import my.base.library.utils.UrlUtils;
import my.base.library.utils.picasso.transformation.CircleTransform;

public class PicassoUtils {

	/**
	 * The view must have layout params with non-negative width and height that are not both zero.
	 * Picasso's resize rejects MATCH_PARENT and WRAP_CONTENT, which are negative.
	 */
	public static void dispalyForImageview(Activity mActivity, String url, int progress_id, int error_id, ImageView imageView) {
		Picasso.with(mActivity)
				.load(UrlUtils.getImageUrl(url))
				.placeholder(progress_id)   // optional
				.error(error_id)      // optional
				.resize(imageView.getLayoutParams().width, imageView.getLayoutParams().height)     // optional
				.into(imageView);
	}

	public static void dispaly(Activity mActivity, String url, int progress_id, int error_id, ImageView imageView) {
		Picasso.with(mActivity)
				.load(UrlUtils.getImageUrl(url))
				.transform(new CircleTransform())
				.placeholder(progress_id)   // optional
				.error(error_id)      // optional
				.resize(imageView.getLayoutParams().width, imageView.getLayoutParams().height)     // optional
				.into(imageView);
	}

	/**
	 * There is no resize, so the image is decoded at its full source size.
	 */
	public static void dispalyForBigImage(Activity mActivity, String url, int progress_id, int error_id, ImageView imageView) {
		Picasso.with(mActivity)
				.load(UrlUtils.getImageUrl(url))
				.placeholder(progress_id)   // optional
				.error(error_id)      // optional
				.into(imageView);
	}
	public static void dispaly(Context mContext, String url, int progress_id, int error_id, ImageView imageView) {
		Picasso.with(mContext)
				.load(UrlUtils.getImageUrl(url))
				.transform(new CircleTransform())
				.placeholder(progress_id)   // optional
				.error(error_id)      // optional
				.resize(imageView.getLayoutParams().width, imageView.getLayoutParams().height)// optional
				.into(imageView);
	}

	/**
	 * The tag lets Picasso pause, resume or cancel every request sharing it, for example while a
	 * list scrolls.
	 */
	public static void dispalyTag(Context mContext, String url, int progress_id, int error_id, ImageView imageView,String tag) {
		Picasso.with(mContext)
				.load(UrlUtils.getImageUrl(url))
				.tag(tag)
				.transform(new CircleTransform())
				.placeholder(progress_id)   // optional
				.error(error_id)      // optional
				.resize(imageView.getLayoutParams().width, imageView.getLayoutParams().height)// optional
				.into(imageView);
	}

}
