/*
 * Shows a user-agreement and privacy consent dialog at startup, then opens the game's entry
 * activity, whose class name comes from manifest meta-data. Consent is stored in shared
 * preferences under "per11" as "1", so later launches skip the dialog and forward at once.
 * Refusing ends the process. The dialog text carries bold, colored and clickable ranges that open
 * web pages.
 */
package fusion.sdk.channel.binggu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;

import fusion.zy.communal.utils.various.ManifestUtil;
import fusion.zy.communal.utils.various.SharePreferencesUtil;

public class QkFis extends Activity{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("test", "biggg");

        // Resolving the entry class from a string means this activity needs no compile-time
        // reference to the game code.
        String entryActivityName = ManifestUtil.getMetaString(QkFis.this, "fusion_zy_entryactivity");
        Class clazz = null;
        try {
            clazz = Class.forName(entryActivityName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        String per = SharePreferencesUtil.getString(QkFis.this, "per11");
        // A stored "1" means consent was already given. The method forwards and then finishes so
        // this activity does not stay on the back stack.
        if (per.equals("1")) {
            Intent intent = new Intent();
            intent.setClass(QkFis.this, clazz);
            startActivity(intent);
            finish();
            return;
        }

        // Anonymous classes can capture only effectively final locals, and clazz is reassigned
        // inside the try block, so a copy is needed.
        Class finalClazz = clazz;
        // Passing false blocks the back key and outside touches, so the user must press one of the
        // two buttons.
        PolicyUserTipDialog dialog = new PolicyUserTipDialog(QkFis.this, false, new ICommonTipDialogCallback() {
            @Override
            public void onCancel() {
                // Exits the whole process, not just this activity.
                System.exit(0);
            }

            @Override
            public void onConfirm() {
                // Consent is saved before navigating, so even if the launch fails the next start
                // takes the early path.
                SharePreferencesUtil.setString(QkFis.this, "per11", "1");


                Intent intent = new Intent();
                intent.setClass(QkFis.this, finalClazz);
                startActivity(intent);
                finish();
                Log.d("test", "biggg2");
            }
        });

        String str = "欢迎使用我们的游戏，我们将依据《用户协议》《隐私政策》来帮您了解我们在收集、使用、存储和共享您个人信息的情况以及您享有的有关权利。请您点击下方链接查看并仔细阅读以了解相关信息。\n\n点击同意或注册、使用我们的游戏均视为您已仔细阅读并同意《隐私政策》、《用户协议》";
        SpannableString style = new SpannableString(str);

        // The span bounds are fixed UTF-16 indices into str, so editing the text means recounting
        // them. setSpan throws if an end index passes the string's length.
        style.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 90, 120, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int color = Color.parseColor("#000000");
        ForegroundColorSpan foregroundColor = new ForegroundColorSpan(color);        
        style.setSpan(foregroundColor, 90, 120, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each call makes one range tappable. Taps work only because the dialog sets a link
        // movement method.
        setSpanString(this, style, "https://sdkapi.policy-host.example/habj_xieyii.html", 117,123);
        setSpanString(this, style, "https://sdkapi.policy-host.example/hl_xieyi.html", 124,130);

       
        // Only confirm auto-dismisses. Cancel needs no dismissal because its callback ends the
        // process.
        dialog.setConfirmAutoDismissDialog();
        // The CharSequence overload is used so the spans reach the TextView with the text.
        dialog.setContent(style); 
        dialog.setConfirmBtnTxt("同意");
        dialog.setCancelVBtnTxt("拒绝");
        dialog.setTitle("用户协议及隐私政策");
        dialog.show();


    }


    /**
     * Covers [start, end) with a span whose tap sends an ACTION_VIEW intent for the given address,
     * started from the passed activity.
     */
    private static void setSpanString(final Activity activity, SpannableString style,final String content, int start, int end) {

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Uri uri = Uri.parse(content);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(uri);
                activity.startActivity(intent);
            }
        };
        style.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

  
    @Override
    protected void onRestart() {
        super.onRestart();

    }

 
    @Override
    protected void onResume() {
        super.onResume();

    }

   
    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

   
}
