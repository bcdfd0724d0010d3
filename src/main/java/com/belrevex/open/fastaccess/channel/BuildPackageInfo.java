/*
 * Reads the platform settings from the manifest meta-data: the channel adapter's class name with
 * its extend info, and the notify and platform URLs. Each read call builds a new snapshot whose
 * values are fixed after construction, so a later settings change needs another read. FastSdk
 * creates the adapter by reflection from the class name and passes this whole object to its
 * constructor.
 */
package com.belrevex.open.fastaccess.channel;

import android.content.Context;

import fusion.zy.communal.utils.various.ManifestUtil;

/** The platform settings of this package (manifest meta-data). */
public class BuildPackageInfo {
    private final ChannelInfo channelInfo;
    private final String notifyUrl;
    private final String platformUrl;

    /** The channel adapter's class and its extend info (JSON). */
    public static class ChannelInfo {
        private final String channelClass;
        private final String extendInfo;

        ChannelInfo(String channelClass, String extendInfo) {
            this.channelClass = channelClass;
            this.extendInfo = extendInfo;
        }

        public String getChannelClass() {
            return channelClass;
        }

        public String getExtendInfo() {
            return extendInfo;
        }
    }

    private BuildPackageInfo(Context context) {
        // The class name and extend info are read from two separate keys and kept together, so the
        // adapter receives them as one pair.
        channelInfo = new ChannelInfo(ManifestUtil.getMetaString(context, "fusion_zy_channel_class"),
                ManifestUtil.getMetaString(context, "fusion_zy_channel_extend"));
        notifyUrl = ManifestUtil.getMetaString(context, "fusion_zy_notify_url");
        platformUrl = ManifestUtil.getMetaString(context, "fusion_zy_platform_url");
    }

    public static BuildPackageInfo read(Context context) {
        return new BuildPackageInfo(context);
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getPlatformUrl() {
        return platformUrl;
    }
}
