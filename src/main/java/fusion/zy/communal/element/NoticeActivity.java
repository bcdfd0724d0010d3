/*
 * Shows an announcement page in a WebView and lets the page call back into native code. A caller
 * starts it through startAnnouncementActivity, which stores a static PageFinishListener and passes
 * the notice configuration and typeId as Intent extras. onCreate inflates a layout found by
 * resource name, and init wires up the close button and the WebView. The page reads the
 * configuration through the ANNOSDK bridge and can ask for a link to be opened by another app.
 * Closing, by the button or the back key, either calls FusionExit or notifies the listener and
 * finishes, depending on an extra equal to "1".
 */
package fusion.zy.communal.element;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;

import fusion.zy.communal.primary.listenercallbacks.PageFinishListener;
import fusion.zy.communal.urlRequest.PolymerUrls;
import fusion.zy.communal.utils.various.FLogger;
import fusion.zy.communal.utils.various.UIUtil;
import fusion.zy.communal.utils.various.WebSettingsUtils;
import fusion.zy.means.proxy.FusionCommonSdk;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class NoticeActivity extends Activity {

    private WebView webView;
    private String webViewUrl;
    String noticeCfg;
    private String typeId;
    private Activity activity;
    private Button closeBtn;
    /**
     * Static so that the launcher and NoticeCloseListener share it; it holds whichever listener
     * the most recent startAnnouncementActivity call supplied, and may be null.
     */
    static PageFinishListener mListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resources are looked up by name at run time, so this layout and the ids used in init
        // must exist under these names in the app's package.
        int layout = this.getResources().getIdentifier("fusion_zysdk_anno","layout",this.getPackageName());
        setContentView(layout);
        activity = this;
        init(this);
    }

    private void init(Context context) {
        // The local variable shadows the field, which is assigned from it below; the notice URL
        // chosen depends on whether the device is currently in portrait.
        String webViewUrl = PolymerUrls.getInstance().getNotice(UIUtil.isOritationVertical(context));
        noticeCfg = this.getIntent().getStringExtra("noticeCfg");
        typeId = this.getIntent().getStringExtra("typeId");
        this.webViewUrl = webViewUrl;

        int closeBtnId = this.getResources().getIdentifier("fusion_zysdk_dialog_update", "id", context.getPackageName());
        closeBtn = findViewById(closeBtnId);
        closeBtn.setOnClickListener(new NoticeCloseListener(this));

        int webViewId = context.getResources().getIdentifier("fusion_anno_webView", "id", context.getPackageName());
        webView = findViewById(webViewId);
        Log.d("webbview", "init: "+webViewUrl);

        webView(webViewUrl);
    }


    /**
     * Reads the stream line by line and appends "\n" after each line, so "a\nb" comes back as
     * "a\nb\n"; a read error is printed and the text read so far is returned, and the stream is
     * closed in every case.
     */
    public String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }


    private void webView(String url) {
        WebSettingsUtils.webSettings(this,webView, url);
        // The page reaches the JavaScriptImp methods through a global object named ANNOSDK.
        webView.addJavascriptInterface(new JavaScriptImp(), "ANNOSDK");
    }


    public class JavaScriptImp {

        @JavascriptInterface
        public void getAnnoUrl(String annoURL){
            FLogger.d("announ_url"+annoURL);
            if (annoURL == null) {
                return;
            }
            Uri content_url = Uri.parse(annoURL);
            // Links with no scheme, or with the file, content, intent, android-app or javascript
            // schemes, are dropped here and never passed to another app.
            if (!isBrowsableUri(content_url)) {
                FLogger.d("announ_url unsupported: " + annoURL);
                return;
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(content_url);
            // Clearing the component and selector leaves the intent to be resolved from the URI
            // alone, and the BROWSABLE category limits it to activities that accept links from a
            // browser.
            intent.setComponent(null);
            intent.setSelector(null);
            // If no installed app handles the URI, the failure is only logged.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                FLogger.d("announ_url no app opens it: " + annoURL);
            }
        }

            @JavascriptInterface
            public String getAnnoData(){
                FLogger.d(noticeCfg);
                return noticeCfg;
            }

        @JavascriptInterface
        public void getAnnoRemind(boolean same){

        }
    }

    private static boolean isBrowsableUri(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null) {
            return false;
        }
        scheme = scheme.toLowerCase(java.util.Locale.ROOT);
        return !scheme.equals("file") && !scheme.equals("content") && !scheme.equals("intent")
                && !scheme.equals("android-app") && !scheme.equals("javascript");
    }

    @Override
    public void onBackPressed(){

        // typeId "1" makes the back key exit through the SDK instead of closing; any other value,
        // null included, goes to doFinish.
        if (("1").equals(typeId)){

            FusionCommonSdk.getInstance().FusionExit(activity);
        }else{
            doFinish();
        }
    }

    private void doFinish(){
        // Back first walks the WebView's history; only when none is left is the listener told and
        // the activity finished.
        if(webView != null && webView.canGoBack()){
            webView.goBack();
        }else{
            if (mListener!=null) {
                mListener.pageFinish();
            }
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(webView!=null){
            // Frees the WebView's resources once the activity is gone.
            webView.destroy();
        }
    }


    /**
     * The listener is stored statically before the launch because an Intent extra cannot carry it;
     * no NEW_TASK flag is added, so the context must be an activity, as the parameter type
     * requires.
     */
    public static void startAnnouncementActivity(Activity context, String noticeCfg, String typeId, PageFinishListener listener) {
        mListener = listener;
        Intent intent = new Intent(context, NoticeActivity.class);
        intent.putExtra("noticeCfg",noticeCfg);
        intent.putExtra("typeId",typeId);
        context.startActivity(intent);
    }

    // Gives the close listener access to the private activity field
    static Activity getActivity(NoticeActivity noticeActivity) {
        return noticeActivity.activity;
    }

    private void threadNotice(final Context context){

    }
}
