package fusion.zy.means.module;

import android.content.Context;

import fusion.zy.communal.utils.various.ManifestUtil;

/** Creates, once, the fusion module whose class the meta-data fusion_zy_module names. */
public class ModuleFactory {
    private static final ModuleFactory INSTANCE = new ModuleFactory();
    private CommonInterface module;

    public static ModuleFactory getInstance() {
        return INSTANCE;
    }

    /** The module, or null when the setting names no class that can be created. */
    public synchronized CommonInterface getChannelModule(Context context) {
        if (module == null && context != null) {
            String name = ManifestUtil.getMetaString(context, "fusion_zy_module");
            try {
                module = (CommonInterface) Class.forName(name).newInstance();
                module.setModuleName(name);
            } catch (Exception e) {
                android.util.Log.e("fusion_sdk", "no fusion module " + name + ": " + e);
            }
        }
        return module;
    }
}
