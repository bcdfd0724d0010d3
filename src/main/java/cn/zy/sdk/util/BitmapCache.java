package cn.zy.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.LruCache;

/** Drawables by resource name and bitmaps from files, the files' bitmaps kept in a small cache. */
public class BitmapCache {

	private static final LruCache<String, Bitmap> FILES = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	/** The drawable resource of that name, or null when there is none. */
	public static Drawable getDrawable(Context context, String name) {
		int id = ResourceUtil.getDrawableId(context, name);
		return id == 0 ? null : context.getResources().getDrawable(id);
	}

	public static Drawable getDrawable(Context context, Bitmap bitmap) {
		return new BitmapDrawable(context.getResources(), bitmap);
	}

	/** A nine-patch resource by name (the resources make it a NinePatchDrawable). */
	public static Drawable getNinePatchDrawable(Context context, String name) {
		return getDrawable(context, name);
	}

	public static Bitmap getBitmapForSDCard(Context context, String absPath) {
		Bitmap bitmap = FILES.get(absPath);
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeFile(absPath);
			if (bitmap != null) {
				FILES.put(absPath, bitmap);
			}
		}
		return bitmap;
	}

	public static class SampleViewUtil {

		/**
		 * A plain shape of one colour. position picks the rounded corners as bits (1 top left,
		 * 2 top right, 4 bottom right, 8 bottom left); x is the radius in pixels, 0 meaning 8.
		 */
		public static Drawable getCorner(int color, int position, int x) {
			GradientDrawable drawable = new GradientDrawable();
			drawable.setColor(color);
			drawable.setCornerRadii(radii(position, x));
			return drawable;
		}

		/** The same shape with a top-to-bottom gradient from color1 to color2. */
		public static Drawable getGradientCorner(int color1, int color2, int position, int x) {
			GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { color1, color2 });
			drawable.setCornerRadii(radii(position, x));
			return drawable;
		}

		private static float[] radii(int position, int x) {
			float r = x == 0 ? 8 : x;
			float[] radii = new float[8];
			for (int corner = 0; corner < 4; corner++) {
				if ((position & (1 << corner)) != 0) {
					radii[corner * 2] = r;
					radii[corner * 2 + 1] = r;
				}
			}
			return radii;
		}
	}
}
