/*
 * Lazily built singleton that looks up app ids, names and keys for several ad platforms. Most
 * getters first read a zy_ key through SpUtils and, when that is empty, fall back to the app's
 * manifest meta-data through ManifestUtil, then store the result in a field. The processParam
 * checks read only those fields, so they return false until the matching getters have run.
 */
package com.valtato.monitor.zysdk;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.valtato.monitor.zysdk.utils.ManifestUtil;
import com.valtato.monitor.zysdk.utils.SpUtils;

public class Distribute {

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built object.
     */
    private static volatile Distribute instance = null;

    private String naf_track_appkey;
    private String tt_app_id;
    private String tt_app_name;


    private String pantId;
    private String gdt_user_action_set_id;
    private String gdt_app_secret_key;
    private String ks_app_id;
    private String ks_app_name;

    public static Distribute getInstance() {

        if (instance == null) {
            synchronized (Distribute.class) {

                if (instance == null) {
                    instance = new Distribute();
                }
            }
        }
        return instance;
    }



    public boolean processParamTT() {

        // True only when both values are non-null and non-empty; an id that fell back to a missing
        // meta-data int becomes "0" and still passes.
        return   tt_app_id != null && tt_app_name != null && !tt_app_id.equals("") && !tt_app_name.equals("");
    }

    public boolean processParamTTN() {

        // Checks for null only, not empty, and also requires Android 10 (API 29) or newer.
        return  tt_app_id != null && tt_app_name != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }


    public boolean processParamTrack() {

        return naf_track_appkey != null;
    }


    /**
     * Changes only through setIs_tt_initSuc.
     */
    private boolean is_tt_initSuc = false;

     public String getNaf_track_appkey(Context context) {


          // Unlike the other getters there is no SpUtils lookup; the value comes only from
          // meta-data and is null when the key is absent.
          this.naf_track_appkey = ManifestUtil.getMetaString(context, "naf_track_appkey");



        return naf_track_appkey;
    }

     public String getTt_app_name(Context context) {



          this.tt_app_name  = !TextUtils.isEmpty(SpUtils.getStringValue(context,"zy_tt_app_name")) ?
                   SpUtils.getStringValue(context,"zy_tt_app_name") : ManifestUtil.getMetaString(context, "zy_tt_app_name");


        return tt_app_name;

    }

    public String getTt_app_id(Context context) {

          // Numeric ids use getMetaInt because a manifest value that parses as a number is stored
          // as an integer, which getString would not return; a missing key gives "" + 0, that is
          // "0".
          this.tt_app_id  = !TextUtils.isEmpty(SpUtils.getStringValue(context,"zy_tt_app_id")) ?
                  SpUtils.getStringValue(context,"zy_tt_app_id") : ""+ManifestUtil.getMetaInt(context, "zy_tt_app_id");

        return tt_app_id;

    }

    public boolean isIs_tt_initSuc() {
        return is_tt_initSuc;
    }

    public String getGdt_user_action_set_id(Context context) {

        this.gdt_user_action_set_id = !TextUtils.isEmpty(SpUtils.getStringValue(context,"zy_gdt_user_action_set_id")) ?
                SpUtils.getStringValue(context,"zy_gdt_user_action_set_id") : ""+ManifestUtil.getMetaInt(context, "zy_gdt_user_action_set_id");

        return gdt_user_action_set_id;
    }

    public String getGdt_app_secret_key(Context context) {

        this.gdt_app_secret_key = !TextUtils.isEmpty(SpUtils.getStringValue(context,"zy_gdt_app_secret_key")) ?
                SpUtils.getStringValue(context,"zy_gdt_app_secret_key") : ManifestUtil.getMetaString(context, "zy_gdt_app_secret_key");


        return gdt_app_secret_key;
    }

    public String getKs_app_name(Context context) {
        this.ks_app_name  = !TextUtils.isEmpty(SpUtils.getStringValue(context,"zy_kuaishou_app_name")) ?
                SpUtils.getStringValue(context,"zy_kuaishou_app_name") : ManifestUtil.getMetaString(context, "zy_kuaishou_app_name");


        return ks_app_name;
    }

    public String getKs_app_id(Context context) {

      this.ks_app_id  = !TextUtils.isEmpty(SpUtils.getStringValue(context,"zy_kuaishou_app_id")) ?
              SpUtils.getStringValue(context,"zy_kuaishou_app_id") : ""+ManifestUtil.getMetaInt(context, "zy_kuaishou_app_id");

        return ks_app_id;
    }



    public String getPlantId(Context context) {
        // Zero counts as unset: with naf_zy_planId 0 and fusion_zy_planId 12 the result is "12",
        // and with neither set it is "0".
        this.pantId  = ManifestUtil.getMetaInt(context, "naf_zy_planId") == 0 ?
                ""+ManifestUtil.getMetaInt(context, "fusion_zy_planId") : ""+ManifestUtil.getMetaInt(context, "naf_zy_planId");

        return pantId;
    }

    public void setIs_tt_initSuc(boolean is_tt_initSuc) {
        this.is_tt_initSuc = is_tt_initSuc;
    }


    public String getAlhc_app_name(Context context) {
        // Writes into ks_app_name, as getAlhc_app_id writes into ks_app_id, so these getters and
        // the matching getKs ones overwrite each other's stored value.
        this.ks_app_name  = !TextUtils.isEmpty(SpUtils.getStringValue(context,"zy_alhc_app_name")) ?
                SpUtils.getStringValue(context,"zy_alhc_app_name") : ManifestUtil.getMetaString(context, "zy_alhc_app_name");


        return ks_app_name;
    }

    public String getAlhc_app_id(Context context){

        this.ks_app_id  = !TextUtils.isEmpty(SpUtils.getStringValue(context,"zy_alhc_app_id")) ?
                SpUtils.getStringValue(context,"zy_alhc_app_id") : ""+ManifestUtil.getMetaInt(context, "zy_alhc_app_id");

        return ks_app_id;
    }
}
