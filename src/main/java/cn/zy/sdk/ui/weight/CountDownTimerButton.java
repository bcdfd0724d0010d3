/*
 * Countdown that drives a TextView. The view-taking constructors disable the view and fix a 60 s
 * run with 1 s ticks. Each tick shows the whole seconds left followed by 秒. On finish, the view is
 * re-enabled and shows msg, or 获取验证码 when msg is empty. Callers still have to call start().
 */
package cn.zy.sdk.ui.weight;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

/**
 * Description: 重写CountDownTimer按钮控件
 */

public class CountDownTimerButton extends CountDownTimer {

    public TextView button;
    private String msg;
    private boolean btnEnable;

    public boolean isBtnEnable() {
        return btnEnable;
    }

    public void setBtnEnable(boolean btnEnable) {
        this.btnEnable = btnEnable;
    }


    /**
     * This constructor leaves button unset, and the tick and finish callbacks use it, so the
     * public field must be assigned before start().
     */
    public CountDownTimerButton(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public CountDownTimerButton(TextView button) {
        super(60000, 1000);
        this.button = button;
        button.setEnabled(false);
    }

    public CountDownTimerButton(Button button, String msg) {
        super(60000, 1000);
        this.button = button;
        this.msg = msg;
        button.setEnabled(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, so 59,800 ms left shows 59秒.
        button.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        btnEnable = true;
        if (!TextUtils.isEmpty(msg)) {
            button.setText(msg);
        } else {
            button.setText("获取验证码");
        }
    }
}
