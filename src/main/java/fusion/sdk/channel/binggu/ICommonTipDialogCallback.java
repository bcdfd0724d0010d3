/*
 * Callback for a two-button tip dialog; Binggu exits on cancel and saves consent on confirm.
 */
package fusion.sdk.channel.binggu;

/**
 * 通用提示对话框功能回调
 */

public interface ICommonTipDialogCallback {
    void onCancel();
    void onConfirm();


}
