/*
 * Fires a callback when a view is clicked a set number of times within a time window.
 */
package cn.zy.sdk.util;

import android.os.SystemClock;
import android.view.View;

import java.util.Arrays;

public class ViewClickTimes {
	/**
	 * 设置点击次数
	 * @param view
	 * @param times 要点击的次数
	 * @param timeBetween 指定时间内
	 */
	public  static  void  setClickTimes(final View view, final int times, final long timeBetween, final ViewClickListene viewClickListene){

		// Holds the last `times` click timestamps, oldest first, so times must be at least 1.
		final   long  []  mHits   =   new   long  [times];
		view.setOnClickListener( new  View.OnClickListener(){
			@Override
			public  void  onClick(View v)   {
				System.arraycopy(mHits,   1 ,   mHits,   0 ,   times -   1 );
				mHits[times -   1 ]   =  SystemClock.uptimeMillis();
				// Example: with times 3 and 500 ms, clicks at 1000, 1200 and 1400 give 400 ≤ 500,
				// which fires. Zeroing the buffer then requires a full fresh run.
				if  (mHits[times -   1 ]   -  mHits[ 0 ]   <=  timeBetween)   {
					Logger.d(timeBetween+"毫秒内点击"+times+"次");
					Arrays.fill(mHits,   0 );
					if(viewClickListene!=null){
						viewClickListene.setOnClickListener();
					}
				}
			}
		});

	}
	public  interface  ViewClickListene{
		public void setOnClickListener();
	}
}
