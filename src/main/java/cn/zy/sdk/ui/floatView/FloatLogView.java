/*
 * Builds a bottom panel on top of the current activity when asked. The panel shows this process's
 * logcat output as it was when the panel opened, and can write that text to external storage.
 * getInstance keeps one instance per activity and replaces it when a different activity asks. show
 * builds the views once and records them in panel. The close button clears panel, so a later show
 * builds a new panel with a freshly read log.
 */
package cn.zy.sdk.ui.floatView;

import android.app.Activity;
import android.graphics.Color;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;

import cn.zy.sdk.util.ResourceUtil;
import cn.zy.sdk.util.ToastUitl;

/** Debug panel over the activity (opened by the hidden 10-tap switch): the app's log, which can be saved. */
public class FloatLogView {

    /**
     * Replaced whenever getInstance is given another activity; the old instance, and any panel it
     * left on its window, can no longer be reached through here.
     */
    private static FloatLogView instance;
    private final Activity activity;
    /**
     * Set from just before the panel is attached until the close button removes it; show returns
     * early while it is set.
     */
    private View panel;

    private FloatLogView(Activity activity) {
        this.activity = activity;
    }

    public static synchronized FloatLogView getInstance(Activity activity) {
        // Activities are compared by identity, so a recreated activity, for example after
        // rotation, gets a new instance with no panel.
        if (instance == null || instance.activity != activity) {
            instance = new FloatLogView(activity);
        }
        return instance;
    }

    public void show() {
        if (panel != null) {
            return;
        }
        // Read once, before the views are built, and captured by the save listener, so saving
        // writes this snapshot rather than the log at the moment of the click.
        final String log = readLog();
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(0xCC000000);
        LinearLayout titleRow = new LinearLayout(activity);
        titleRow.setId(ResourceUtil.getId(activity, "pb_log_title_rl"));
        TextView save = text("保存", ResourceUtil.getId(activity, "pb_float_log_save_tv"));
        TextView close = text("关闭", ResourceUtil.getId(activity, "pb_flaot_log_close_iv"));
        titleRow.addView(save);
        titleRow.addView(close);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(text(log, ResourceUtil.getId(activity, "pb_float_log_tv")));
        box.addView(titleRow);
        box.addView(scroll);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each save overwrites the previous file, since the FileWriter is opened without
                // append.
                File file = new File(Environment.getExternalStorageDirectory(), "Android/data/zy/zy_sdk_log.txt");
                // The result is not checked; if the folder can't be made, the FileWriter
                // constructor throws and the failure toast is shown.
                file.getParentFile().mkdirs();
                try (FileWriter out = new FileWriter(file)) {
                    out.write(log);
                    ToastUitl.ToastMessage(activity, "日志已保存：" + file.getPath());
                } catch (Exception e) {
                    ToastUitl.ToastMessage(activity, "日志保存失败");
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) panel.getParent()).removeView(panel);
                // Clearing the field lets the next show build a new panel with a newer log.
                panel = null;
            }
        });
        // Assigned before the view is added, so the close listener, which reads this field rather
        // than box, removes this same view.
        panel = box;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(box, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, activity.getResources().getDisplayMetrics().heightPixels / 2, Gravity.BOTTOM));
    }

    /**
     * The padding values are raw pixels, not dp.
     */
    private TextView text(String content, int id) {
        TextView view = new TextView(activity);
        view.setId(id);
        view.setTextColor(Color.WHITE);
        view.setPadding(16, 8, 16, 8);
        view.setText(content);
        return view;
    }

    /** This process's log lines, as the system keeps them. */
    private static String readLog() {
        StringBuilder text = new StringBuilder();
        try {
            // -d dumps the current buffer and exits, so the read loop below ends. -v time puts a
            // timestamp on each line, and --pid keeps only this process's lines.
            Process process = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-v", "time",
                    "--pid=" + android.os.Process.myPid()});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            for (String line; (line = reader.readLine()) != null; ) {
                text.append(line).append('\n');
            }
        } catch (Exception e) {
            // On failure the exception text is appended after any lines already read, so the panel
            // shows it instead of failing.
            text.append(e);
        }
        return text.toString();
    }
}
