/*
 * Sets up process-wide services when the application starts. onCreate installs a default handler
 * for uncaught exceptions, loads ThreeTen time zone data, configures and starts the shared
 * ImageLoader, injects the activity injector through DaggerAppComponent, and then calls
 * UmengApi.onLaunch. Because the steps run in that order, the exception handler is already in
 * place if a later step throws, and the injector field stays null until the inject call has run.
 * CustomFileNameGenerator turns an image URI into its disk cache file name, and uncaughtException
 * ends the process after logging.
 */
package com.zenneno.memory;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.zenneno.memory.inject.DaggerAppComponent;
import com.zenneno.memory.model.UmengApi;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

import com.jakewharton.threetenabp.AndroidThreeTen;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class App extends MultiDexApplication implements HasAndroidInjector, Thread.UncaughtExceptionHandler {
    @Inject DispatchingAndroidInjector<Object> injector;

    @Override public void onCreate() {
        super.onCreate();
        // Applies to every thread that has no handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(this);

        AndroidThreeTen.init(this);

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.image_loading_icon);
        builder.showImageForEmptyUri(R.drawable.image_loading_icon);
        builder.showImageOnFail(R.drawable.image_loading_icon);
        // Fades each loaded bitmap in over 200 ms; the same placeholder icon shows while loading,
        // for an empty URI and on failure.
        builder.displayer(new FadeInBitmapDisplayer(200));
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        // RGB_565 stores 2 bytes per pixel instead of 4, which halves bitmap memory but drops
        // alpha.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        DisplayImageOptions imageDisplayOptions = builder.build();

        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this);
        // Three worker threads decode at once at priority 3 on Java's 1 to 10 scale, below the
        // normal 5, and queued tasks run first in, first out.
        config.threadPoolSize(3);
        config.threadPriority(3);
        config.tasksProcessingOrder(QueueProcessingType.FIFO);
        config.denyCacheImageMultipleSizesInMemory();
        // 2 * 1024 * 1024 is 2,097,152 bytes of decoded bitmaps.
        config.memoryCache(new LruMemoryCache(2 * 1024 * 1024));
        config.memoryCacheSize(2 * 1024 * 1024);
        config.memoryCacheSizePercentage(13);
        config.diskCacheFileNameGenerator(new CustomFileNameGenerator());
        config.defaultDisplayImageOptions(imageDisplayOptions);
        config.writeDebugLogs();

        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config.build());

        // Fills the injector field that androidInjector returns.
        DaggerAppComponent.create().inject(this);

        // UMeng
        UmengApi.onLaunch(this);
    }

    public class CustomFileNameGenerator implements FileNameGenerator {
        /**
         * Example: host h, path /p.jpg and query w=1 give the key h/p.jpg plus w=1, unless h
         * contains the checked host text, in which case the query is dropped and URLs differing
         * only in query share one file.
         */
        @Override public String generate(String imageUri) {
            Uri uri = Uri.parse(imageUri);
            String hash = uri.getHost() + uri.getPath();
            // Only hosts other than our own server take the query string into the hash
            if (!uri.getHost().contains("app-server.example") && uri.getEncodedQuery() != null) {
                hash += uri.getEncodedQuery();
            }
            // The name is the decimal hashCode of the key and may start with a minus sign;
            // distinct keys with equal hashes share a cache file.
            return String.valueOf(hash.hashCode());
        }
    }

    /**
     * Logs at info level, prints the trace to standard error, then System.exit(1) ends the whole
     * process with status 1.
     */
    @Override public void uncaughtException(Thread thread, Throwable ex) {
        Log.i("App", "uncaughtException");
        ex.printStackTrace();
        System.exit(1);
    }

    @Override public DispatchingAndroidInjector<Object> androidInjector() {
        return injector;
    }
}
