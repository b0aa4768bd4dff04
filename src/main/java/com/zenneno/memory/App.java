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

import k.d.a.a;
import k.e.a.b.c;
import k.e.a.b.e;
import k.e.a.b.j.g;
import k.e.a.b.l.b;

/**
 * Also serves as an uncaught-exception handler, and that handler always ends the process.
 */
public class App extends MultiDexApplication implements HasAndroidInjector, Thread.UncaughtExceptionHandler {
    @Inject DispatchingAndroidInjector<Object> injector;

    @Override public void onCreate() {
        super.onCreate();

        a.a(this);

        c.b builder = new c.b();
        builder.c(R.drawable.image_loading_icon);
        builder.a(R.drawable.image_loading_icon);
        builder.b(R.drawable.image_loading_icon);
        builder.a
                (new b(200));
        builder.a(true);
        builder.b(true);
        builder.c(true);
        builder.a(Bitmap.Config.RGB_565);
        c imageDisplayOptions = builder.a();

        e.b config = new e.b(this);
        config.c(3);
        config.d(3);
        config.a(g.FIFO);
        config.b();
        // 2 * 1024 * 1024 = 2,097,152 bytes, that is 2 MiB; the next call is given the same
        // number.
        config.a(new k.e.a.a.b.b.b(2 * 1024 * 1024));
        config.a(2 * 1024 * 1024);
        config.b(13);
        config.a(new CustomFileNameGenerator());
        config.a(imageDisplayOptions);
        config.c();

        // Initialize ImageLoader with configuration.
        e imageLoaderConfig = config.a();
        k.e.a.b.d.c().a(imageLoaderConfig);

        // The injector field stays null, so androidInjector() returns null, until this line has
        // run.
        DaggerAppComponent.create().inject(this);

        // UMeng
        UmengApi.onLaunch(this);
    }

    /**
     * File names are String.valueOf of a 32-bit hashCode, so they can be negative and two
     * different URIs can share a name.
     */
    public class CustomFileNameGenerator implements k.e.a.a.a.c.a {
        @Override public String a(String imageUri) {
            Uri uri = Uri.parse(imageUri);
            // Scheme and port are left out, so the same host and path under http and https map to
            // one name.
            String hash = uri.getHost() + uri.getPath();
            // Only hosts other than our own server take the query string into the hash
            if (!uri.getHost().contains("app-server.example") && uri.getEncodedQuery() != null) {
                hash += uri.getEncodedQuery();
            }
            return String.valueOf(hash.hashCode());
        }
    }

    @Override public void uncaughtException(Thread thread, Throwable ex) {
        Log.i("App", "uncaughtException");
        ex.printStackTrace();
        // Exits with status 1 once the trace is printed, so no code after this handler runs.
        System.exit(1);
    }

    @Override public DispatchingAndroidInjector<Object> androidInjector() {
        return injector;
    }
}
