/*
 * Demo game screen that shows the account passed in its launching intent and wires buttons to
 * FastSdk login, logout, payment, account management and exit calls. Each lifecycle callback, plus
 * configuration changes, activity results and new intents, is passed to the matching FastSdk
 * static method right after the framework call, so the SDK sees the same sequence the activity
 * does.
 */
package com.belrevex.ft;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belrevex.open.fastaccess.channel.ExitCallback;
import com.belrevex.open.fastaccess.channel.FastSdk;

public class GameActivity extends Activity {
	
	private String TAG = "fastaccess";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);
		// Registers the activity with the SDK once the layout is set, before any button can
		// trigger an SDK call.
		FastSdk.onCreate(this);

		// A missing "uid" or "name" extra is concatenated as the text null rather than failing.
		Intent i = getIntent();
		((TextView) this.findViewById(R.id.showMessage)).setText("账号："
				+ i.getStringExtra("uid") + "\n名称：" + i.getStringExtra("name"));

		// 在登入界面和登出事件里，添加：
		Button btnEnterLogin = findViewById(R.id.fastaccess_login_btn_login);
		btnEnterLogin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The second argument is null here, as in the logout, account manage and exit
				// calls.
				FastSdk.login(GameActivity.this, null);
			}
		});

		// 在登入界面和登出事件里，添加：
		Button btnLogout = findViewById(R.id.btnLogout);
		btnLogout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				FastSdk.logout(GameActivity.this, null);
			}
		});

		Button btnSwitchAccount = findViewById(R.id.btnSwitchAccount);
		btnSwitchAccount.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Runs the same logout call as btnLogout; no separate switch call is made.
				FastSdk.logout(GameActivity.this, null);
			}
		});

		// 在进入支付时，添加：
		Button btnEnterPay = findViewById(R.id.btnEnterPay);
		btnEnterPay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Fixed amount 10 and a fixed extra string; btnEnterPay2 sends the same string
				// with the typed amount appended.
				FastSdk.pay(GameActivity.this, "测试", 10,
						"0|6867485|nw_001");
			}
		});

		Button btnEnterPay2 = findViewById(R.id.btnEnterPay2);
		btnEnterPay2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final EditText numberText = new EditText(GameActivity.this);
				// Number class without signed or decimal flags, so the keyboard offers digits
				// only.
				numberText.setInputType(InputType.TYPE_CLASS_NUMBER);
				numberText.setHint("单位（分）");
				new AlertDialog.Builder(GameActivity.this).setTitle("请输入").setIcon(android.R.drawable.ic_dialog_info).setView(numberText).setPositiveButton("支付", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String moneyStr = numberText.getText().toString();
						// Empty input only shows a toast, and the dialog still closes because any
						// AlertDialog button dismisses it.
						if (TextUtils.isEmpty(moneyStr)) {
							Toast.makeText(GameActivity.this, "请输入金额", Toast.LENGTH_SHORT).show();
						} else {
							// For input 600 this pays 600 with the extra string
							// "0|6867485|nw_001|600fen"; the hint gives the unit as fen.
							FastSdk.pay(GameActivity.this,
									"神曲钻石",
									Integer.valueOf(moneyStr),
									"0|6867485|nw_001|"+moneyStr+"fen");
						}
					}
				}).setNegativeButton("取消",null).show();
			}
		});

		Button btnAccountManage = findViewById(R.id.btnAccountManage);
		// Visibility is decided once here, so a later change in hasAccountManage is not seen until
		// the activity is recreated.
		if (FastSdk.hasAccountManage()) {
			btnAccountManage.setVisibility(View.VISIBLE);
			btnAccountManage.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					FastSdk.accountManage(GameActivity.this, null);
				}
			});
		} else {
			btnAccountManage.setVisibility(View.GONE);
		}

		Button btnExitSdk = findViewById(R.id.btnExitSDK);
		btnExitSdk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				FastSdk.exit(GameActivity.this, null, new ExitCallback() {
					@Override
					public void onExitSuccess(String data) {
						moveTaskToBack(true);
						finish();
					}

					@Override
					public void onCustomExit(final String data) {
						// Not cancelable, so back presses and outside taps cannot close it; Cancel
						// leaves the game running and OK takes the onExitSuccess path with the
						// SDK's data.
						new AlertDialog.Builder(GameActivity.this).setTitle("二次确认").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								onExitSuccess(data);
							}
						}).setCancelable(false).show();
					}
				});
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		FastSdk.onStart(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		FastSdk.onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		FastSdk.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		FastSdk.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FastSdk.onStop(this);
	}

	@Override
	protected void onDestroy() {
		try {
			super.onDestroy();
			// If super.onDestroy throws, this call is skipped and only the log line records it.
			FastSdk.onDestroy(this);
		} catch (Exception e) {
			Log.e(TAG, "onDestroy occured exception", e);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		FastSdk.onConfigurationChanged(this, newConfig);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed on whatever its request code, so results for screens the SDK
		// started reach it.
		FastSdk.onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent is not called, so getIntent keeps returning the launching intent and the
		// account text is not refreshed.
		FastSdk.onNewIntent(intent);
	}
}
