/*
 * Keeps decoded Bitmaps in one process-wide LRU cache keyed by image URL and bounded in bytes.
 * getInstance builds the single instance from the first Context it receives; later Contexts are
 * ignored. Reads and writes lock the cache object, and a cached bitmap that has been recycled
 * counts as a miss. removeBitmapFromCache recycles the bitmap it evicts, so callers must stop
 * drawing it.
 */
package cn.zy.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 内存缓存
 */
public class MemoryCache {
	private static MemoryCache instance;
	// 内存缓存
	private LruCache<String, Bitmap> mCache;
	// 缓存的总大小
	private int mMaxSize;

	/**
	 * CopyOnWriteArrayList allows add and remove from several threads without extra locking.
	 */
	private CopyOnWriteArrayList<RecyclerListener> mListener = new CopyOnWriteArrayList<RecyclerListener>();

	public interface RecyclerListener {
		void notifyStartRecycler();
	}

	private MemoryCache(Context ctx) {
		// 获得当前手机的最大内存空间
		long maxMem = Runtime.getRuntime().maxMemory();
		// maxMemory is only logged and does not affect the cache size.
		Logger.d("max memory -> " + maxMem);
		mMaxSize = 8 * 1024 * 1024;
		// An 8 MiB base is scaled by densityDpi / 160 with a floor of 1; 480 dpi gives 3 × 8388608
		// = 25165824 bytes, while 120 dpi stays at 8 MiB.
		mMaxSize = (int) (Math.max(ctx.getResources().getDisplayMetrics().densityDpi / 160.0f, 1.0f) * mMaxSize);
		Logger.d("缓存大小---"+mMaxSize);
		// 初始化内存缓存
		mCache = new LruCache<String, Bitmap>(mMaxSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Counts each entry in bytes to match the byte budget; a 100×100 ARGB_8888 bitmap
				// has 400 row bytes and counts 40000.
				return value.getRowBytes() * value.getHeight();
			}
		};
	}

	public static synchronized MemoryCache getInstance(Context ctx) {
		if (instance == null) {
			instance = new MemoryCache(ctx);
		}
		return instance;
	}

	/**
	 * 根据图片下载地址 从内存缓存中去Bitmap对象(图片)
	 * 
	 * @param url
	 *            图片下载地址
	 * @return
	 */
	public Bitmap getBitmapFromCache(String url) {
		Bitmap bitmap = null;
		if (url == null)
			return bitmap;
		synchronized (mCache) {
			bitmap = mCache.get(url);

			// A recycled bitmap cannot be drawn, so it is reported as a miss though it stays
			// cached.
			if (bitmap != null && bitmap.isRecycled()) {
				bitmap = null;
			}

		}
		return bitmap;
	}

	/**
	 * 将图片存入缓存
	 * 
	 * @param url
	 *            url key
	 * @param bmp
	 *            图片
	 */
	public void addBitmaoToCache(String url, Bitmap bmp) {
		// Stores only when no usable entry exists, so a live bitmap already cached for the URL is
		// kept and bmp is not stored.
		if (bmp != null && getBitmapFromCache(url) == null) {
			synchronized (mCache) {
				mCache.put(url, bmp);
			}
			Logger.d("bitmap cache size -> " + mCache.size());
		}
	}

	/**
	 * 注册缓存回收监听
	 * 
	 * @param listener
	 */
	public void registerListener(RecyclerListener listener) {
		mListener.add(listener);
	}

	/**
	 * 注销缓存回收监听
	 * 
	 * @param listener
	 */
	public void deregisterListener(RecyclerListener listener) {
		mListener.remove(listener);
	}

	public void removeBitmapFromCache(String url) {
		if (url != null) {
			Bitmap bitmap = getBitmapFromCache(url);
			if (bitmap != null) {
				synchronized (mCache) {
					mCache.remove(url);
					// Removed and recycled under one lock, so no later get returns the recycled
					// bitmap.
					bitmap.recycle();
				}
			}
		}
	}
}
