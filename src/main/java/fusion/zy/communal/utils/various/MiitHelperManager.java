package fusion.zy.communal.utils.various;

/** The device ids (OAID, VAID, AAID) that the MIIT helper proxies read. */
public class MiitHelperManager {

    public interface AppIdsUpdater {
        void onIdsAvalid(boolean ok, String oaid, String vaid, String aaid);
    }
}
