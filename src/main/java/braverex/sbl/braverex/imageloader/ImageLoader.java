/*
 * Each public Display method differs only in the BitmapDisplayer it hands to display. display
 * builds options that use the stub for loading, failure and empty URIs, and turn on both caches.
 * It attaches a listener that shows and hides the progress bar, then starts the load on the main
 * thread.
 */
package braverex.sbl.braverex.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

/**
 * Loads an image from a URL into an ImageView through universal-image-loader, which keeps what it
 * fetched in its memory and disk caches. Each Display method takes: the URL; the view; a drawable
 * shown while loading and on failure (null keeps the view's image); a progress bar shown while
 * loading (may be null); and refresh, which drops the cached copy and fetches the image again.
 * It may be called from any thread: the work is started on the main thread.
 */
public class ImageLoader {

	private final com.nostra13.universalimageloader.core.ImageLoader loader;
	/**
	 * The handler is bound to the main looper, so it can be built on any thread and still run work
	 * there.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
		loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		// The library instance is shared across the process. Locking makes the check-and-init run
		// once even if two loaders are built on different threads at the same moment. Using the
		// application context keeps the singleton from holding an activity.
		synchronized (ImageLoader.class) {
			if (!loader.isInited()) {
				loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
			}
		}
	}

	public void DisplayImage(String url, ImageView imageView, Drawable stub, ProgressBar progressBar, boolean refresh) {
		display(url, imageView, stub, progressBar, refresh, new SimpleBitmapDisplayer());
	}

	public void DisplayCircleImage(String url, ImageView imageView, Drawable stub, ProgressBar progressBar, boolean refresh) {
		display(url, imageView, stub, progressBar, refresh, new CircleBitmapDisplayer());
	}

	public void DisplaySquareImage(String url, ImageView imageView, Drawable stub, ProgressBar progressBar, boolean refresh) {
		display(url, imageView, stub, progressBar, refresh, new BitmapDisplayer() {
			@Override
			public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
				// This crops the centre to a square: a 400x300 bitmap gives a side of 300 and a
				// 300x300 crop starting at x 50, y 0.
				int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
				imageAware.setImageBitmap(Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side));
			}
		});
	}

	private void display(final String url, final ImageView imageView, Drawable stub, final ProgressBar progressBar,
			boolean refresh, BitmapDisplayer displayer) {
		// Clearing both caches before the request forces the next load to fetch from the URL.
		if (refresh) {
			MemoryCacheUtils.removeFromCache(url, loader.getMemoryCache());
			DiskCacheUtils.removeFromCache(url, loader.getDiskCache());
		}
		final DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(stub)
				.showImageOnFail(stub).showImageForEmptyUri(stub).cacheInMemory(true).cacheOnDisk(true)
				.displayer(displayer).build();
		// Every ending of a load, whether completed, failed or cancelled, hides the progress bar
		// again.
		final SimpleImageLoadingListener listener = new SimpleImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				showProgress(progressBar, View.VISIBLE);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				showProgress(progressBar, View.GONE);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				showProgress(progressBar, View.GONE);
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				showProgress(progressBar, View.GONE);
			}
		};
		Runnable start = new Runnable() {
			@Override
			public void run() {
				loader.displayImage(url, imageView, options, listener);
			}
		};
		// universal-image-loader expects displayImage on the main thread, so off it the start is
		// posted there. Looper.myLooper() is null on threads without a looper, and that case also
		// takes the post path.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			start.run();
		} else {
			mainHandler.post(start);
		}
	}

	/**
	 * The call is skipped when no progress bar was given.
	 */
	private static void showProgress(ProgressBar progressBar, int visibility) {
		if (progressBar != null) {
			progressBar.setVisibility(visibility);
		}
	}
}
