package fusion.zy.communal.primary.listenercallbacks;

/** A page (the init notice) was closed. */
public interface PageFinishListener {
    void pageFinish();
}
