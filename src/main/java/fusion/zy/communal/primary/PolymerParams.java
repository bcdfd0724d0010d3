package fusion.zy.communal.primary;

import android.content.Context;

import fusion.zy.communal.utils.various.ManifestUtil;
import fusion.zy.means.proxy.FusionCommonSdk;

/** The game's fusion ids and keys (manifest settings) and the values the fusion server's init hands out. */
public class PolymerParams {
    private static final PolymerParams INSTANCE = new PolymerParams();
    private String tf_planId;
    private String tf_pfname;
    private String naf_package_id;

    public static PolymerParams getInstance() {
        return INSTANCE;
    }

    private static String setting(String key) {
        Context context = FusionCommonSdk.getInstance().getContext();
        return context == null ? null : ManifestUtil.getMetaString(context, key);
    }

    public String getFusionGameId() {
        return setting("fusion_zy_game_id");
    }

    public String getFusionPfGameId() {
        return setting("fusion_zy_pf_game_id");
    }

    public String getFusionGameName() {
        return setting("fusion_zy_game_name");
    }

    public String getFusionAppKey() {
        return setting("fusion_zy_app_key");
    }

    public String getNafPfKey() {
        return setting("fusion_zy_pf_key");
    }

    /** The package id the fusion server's init gave, else the one in the settings. */
    public String getFusionPackageId() {
        return naf_package_id != null ? naf_package_id : setting("fusion_zy_package_id");
    }

    public void setNaf_package_id(String naf_package_id) {
        this.naf_package_id = naf_package_id;
    }

    /** The plan id the fusion server's init gave, else the one in the settings. */
    public String getTf_planId() {
        return tf_planId != null ? tf_planId : setting("fusion_zy_planId");
    }

    public void setTf_planId(String tf_planId) {
        this.tf_planId = tf_planId;
    }

    public void setTf_pfname(String tf_pfname) {
        this.tf_pfname = tf_pfname;
    }
}
