/*
 * Loads account avatars through the Universal Image Loader singleton. Each result is scaled to a
 * square of the theme's extra-large avatar height, its corners are rounded, and it is placed on an
 * ImageView or set as an ActionBar logo. The ImageView path falls back to a Gravatar URL built
 * from the display name, and to a bundled placeholder when there is no account. The ActionBar path
 * does neither and skips accounts with no avatar URL. Loads are asynchronous, and failed or
 * cancelled loads leave the target unchanged.
 */
package com.zenneno.memory.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;

import com.zenneno.memory.R;
import com.zenneno.memory.model.Account;

import java.util.concurrent.atomic.AtomicReference;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class AvatarLoader {

	private static final String TAG = "AvatarLoader";
	
	/**
	 * The radius in pixels is 32.5 dp times the display density, for example 97.5 px at density 3.
	 */
	private static final float CORNER_RADIUS_IN_DIP = 32.5F;
	
	private final float cornerRadius;

	private final Context context;

	/**
	 * This value is shared by all instances and resolved once, from the theme of the first context
	 * given to the constructor; zero means it is not yet resolved.
	 */
	private static int avatarSize = 0;

	public AvatarLoader(Context context) {
		this.context = context;
		this.cornerRadius = CORNER_RADIUS_IN_DIP * context.getResources().getDisplayMetrics().density;
		if(avatarSize == 0){
			avatarSize = getMaxAvatarSize(context);
		}
	}

	private String getAvatarUrl(Account account) {
		String url = null;
		if (account == null) {
			return url;
		}

		url = account.getAvatarUrl();
		// fall back to a Gravatar derived from the display name
 		if(TextUtils.isEmpty(url)){
			url = GravatarUtils.getAvatarUrl(GravatarUtils.getHash(account.getDisplayName()));
		}
		return url;
	}

	/**
	 * Reads layout_height from the AvatarXLarge style and uses 100 when the style does not define
	 * it; the typed array is recycled after the read.
	 */
	private int getMaxAvatarSize(Context context) {
		int[] attrs = new int[]{
				android.R.attr.layout_height
		};
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(R.style.AvatarXLarge, attrs);
		int avatarSize = typedArray.getLayoutDimension(0, 100);
		typedArray.recycle();
		return avatarSize;
	}

	public void bind(ActionBar actionBar, Account account) {
		bind(actionBar,new AtomicReference<Account>(account));
	}

	public void bind(ActionBar actionBar, AtomicReference<Account> ref) {

			if(ref == null)return;

			Account account = ref.get();

			if(account == null) {
				return;
			}

			String url = account.getAvatarUrl();

			if(TextUtils.isEmpty(url))return;

			// strip query parameters, except for gravatar urls
			if(url.contains("?") && !url.contains("gravatar")) {
				url = url.substring(0,url.indexOf("?"));
			}

			ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					// Scaling ignores the aspect ratio, so non-square sources are stretched to
					// avatarSize by avatarSize; roundCorners then recycles the scaled bitmap and
					// returns a new one.
					Bitmap scaledImage = Bitmap.createScaledBitmap(loadedImage,avatarSize,avatarSize,false);
					BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), ImageUtils.roundCorners(scaledImage, cornerRadius));
					actionBar.setLogo(bitmapDrawable);
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}

				@Override
				public void onLoadingStarted(String imageUri, View view) {}
			});

		}

	public void bind(ImageView img, Account account) {
		String url = getAvatarUrl(account);
		bind(img, url);
	}

	private void bind(ImageView img, String url) {
		// The URL is null only when the account is null, because getAvatarUrl otherwise
		// substitutes a Gravatar URL. The placeholder goes through displayImage, so it is neither
		// scaled nor rounded.
		if (url == null) {
			ImageLoader.getInstance().displayImage("drawable://"+R.drawable.ic_account_circle_white_24dp, img);
		} else {
			ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					 Bitmap scaledImage = Bitmap.createScaledBitmap(loadedImage,avatarSize,avatarSize,false);
					BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), ImageUtils.roundCorners(scaledImage, cornerRadius));
					img.setImageDrawable(bitmapDrawable);
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}

				@Override
				public void onLoadingStarted(String imageUri, View view) {}
			});
		}
	}

}
