package fusion.zy.communal.primary.listenercallbacks;

/** The buttons of a confirm dialog. */
public interface dialogListener {
    void clickConfirm();

    void clickCancel();

    void onDismiss();
}
