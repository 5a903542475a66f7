/*
 * Loads remote images as Drawables. A cached image whose soft reference is still live is returned
 * at once. Otherwise the image is downloaded on a single background thread and delivered to the
 * callback through a Handler, and the call itself returns null. Soft references let the cached
 * memory be reclaimed under pressure.
 */
package com.bradafen.wallet.utils;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
    public Map<String, SoftReference<Drawable>> imageCache =
            new HashMap<String, SoftReference<Drawable>>();

    private ExecutorService executorService = Executors.newFixedThreadPool(1);

    /**
     * Created without a Looper argument, so it posts to the thread that constructed this loader,
     * which must have a Looper.
     */
    private final Handler handler = new Handler();

    private boolean enabled = true;

    public Drawable load(final String imageUrl,
                         final LoadCallback callback) {
        if (imageCache.containsKey(imageUrl)) {
            SoftReference<Drawable> softReference = imageCache.get(imageUrl);
            // A cleared reference falls through to a new download, whose result replaces the
            // entry.
            if (softReference.get() != null) {
                return softReference.get();
            }
        }

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final Drawable d = downloadDrawable(imageUrl);
                    imageCache.put(imageUrl, new SoftReference<Drawable>(d));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != callback) {
                                callback.onLoaded(d);
                            }
                        }
                    });
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // Null tells the caller that the image will arrive through the callback.
        return null;
    }

    public interface LoadCallback {
        void onLoaded(Drawable imageDrawable);
    }

    protected Drawable downloadDrawable(String url) {
        try {
            return Drawable.createFromStream(
                    new URL(url).openStream(), "drawable.png");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

} // end class ImageLoader
