/*
 * A GameSdk channel that builds its notify URL from the inherited base URL and returns the
 * inherited channel id and name unchanged.
 */
package fusion.sdk.channel.zy;

import cn.zy.sdk.GameSdk;

public class Zy extends GameSdk {

    @Override
    public String getNotifyUrl() {
        // Plain concatenation adds no separator, so the base URL must already end with one.
        return getBaseUrl() + "daqian_notify.php";
    }

    /**
     * 通道号
     *
     * @return 通道号
     */
    @Override
    public int getChannelId() {
        return super.getChannelId();
    }

    /**
     * 通道名称
     *
     * @return 通道名称
     */
    @Override
    public String getChannelName() {
        return super.getChannelName();
    }
}
