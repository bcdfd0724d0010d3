/*
 * Callback that reports the needUpdate and isUpgrade flags together.
 */
package cn.zy.sdk.apiAndCallback;

public interface RedDotUpdateCallback {
	
	public void onFinish(boolean needUpdate, boolean isUpgrade);
}
