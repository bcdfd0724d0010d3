/*
 * Shows a side drawer whose WebView hosts account, gift, guide and hot pages. initView fetches a
 * JSON config on a worker thread, sets the four page URLs, and then posts HANDLER_INIT_VIEW to the
 * main-thread handler. That handler sizes and opens the drawer, loads icons and the highlight
 * colour, and loads the chosen page. The page calls back through SdkJs, registered as "GAMESDK".
 * SdkJs reads or updates the shared session and posts logout or dial requests to the same handler,
 * which asks for confirmation in a dialog. onDestroy nulls the handler, so a late worker result is
 * dropped.
 */
package cn.zy.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import cn.zy.sdk.CallbackResultService;
import cn.zy.sdk.SdkCenterManger;
import cn.zy.sdk.apiAndCallback.ApiClient;
import cn.zy.sdk.db.UserDataBase;
import cn.zy.sdk.download.ThreadManager;
import cn.zy.sdk.entry.Session;
import cn.zy.sdk.ui.floatView.FlyingBall;
import cn.zy.sdk.util.HttpUtil;
import cn.zy.sdk.util.Logger;
import cn.zy.sdk.util.PhoneInfoUtil;
import cn.zy.sdk.util.ScreenInfoUtils;
import cn.zy.sdk.util.ScreenOrientationUtil;
import cn.zy.sdk.util.SpUtils;
import cn.zy.sdk.util.WebSettingsUtils;

import fusion.zy.communal.urlRequest.PolymerUrls;

import org.json.JSONException;
import org.json.JSONObject;

public class ActicitySide extends BaseActivity implements View.OnClickListener{
	private Button btnHot,btnLibao,btnGonglue,btnAccount;
	View menuViewLeft;
	DrawerLayout drawerLayout;
    private WebView webView; 
	private Drawable iconHotOn,iconHotOff,iconLibaoOn,iconLibaoOff,iconGonglueOn,iconGonglueOff,iconAccountOn,iconAccountOff;
	/**
	 * Static, so the last chosen URL is shared across instances; with flag at 0 the init message
	 * resets it to the personal page.
	 */
	public static String webViewUrl;
	private int flag = 0;//判断进入的是4个按钮中的哪个界面
	/**
	 * Placeholder that the init message replaces with the zy_gonelue_nav colour resource, used by
	 * changeNavColor to highlight the selected button.
	 */
	private int navColor= 0x000;
	/**
	 * Message codes for the handler: init after the config fetch, switch-account dialog, and
	 * dial-service dialog.
	 */
	private static final int HANDLER_INIT_VIEW = 1;
	private static final int HANDLER_GO_LOGOUT = 2;
	private static final int HANDLER_GO_CONTACT = 3;
	/**
	 * Written on the worker thread in initView and read on the main thread after
	 * HANDLER_INIT_VIEW; any left unset by a failed fetch or parse stay null.
	 */
	private String account_personal_url, account_strategy_url,account_gift_url,account_hot_url;


	
	@Override
	protected void onCreate(
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Resources are looked up by name in the host package, so the layout must be named
		// zysdk_side there.
		setContentView(getResources().getIdentifier("zysdk_side", "layout", getPackageName()));
		initView();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		// Pending messages are removed before the field is nulled, so queued init or dialog work
		// does not run on a destroyed activity; the worker thread checks the field for null before
		// sending.
		super.onDestroy();
		iconHotOn=null;
		iconHotOff=null;
		iconLibaoOn=null;
		iconLibaoOff=null;
		iconGonglueOn=null;
		iconGonglueOff=null;
		iconAccountOn=null;
		iconAccountOff=null;
		if (handler != null) {
			handler.removeMessages(HANDLER_INIT_VIEW);
			handler.removeMessages(HANDLER_GO_LOGOUT);
			handler.removeMessages(HANDLER_GO_CONTACT);
			handler=null;
		}
	}
	
	@Override   
    public void onBackPressed() {   
		// super is not called, so back closes the drawer instead of finishing directly; finishing
		// is left to the slide listener set in isShow.
		DrawerLayout drawerLayout = findViewById(getResources().getIdentifier("drawer_layout", "id", getPackageName())); 
		if(drawerLayout != null){
			drawerLayout.closeDrawers();
		}
			
	}   
	public void initView() {
		// The HTTP GET runs off the main thread, and all view work waits for the message sent at
		// the end.
		ThreadManager.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				String noticeUrl = "http://config.example/yisdk/lm_sdk_conf.json";
				String noticeJsonResult = HttpUtil.executeHttpGet(noticeUrl);
				if (null != noticeJsonResult) {
					try {
						// The "account" value is read as a string and parsed again into its own
						// object holding strategy, gift and hot. If this throws,
						// account_personal_url is never set either.
						String notice = new JSONObject(noticeJsonResult).getString("account");
						JSONObject noticeJsonAccount = new JSONObject(notice);
						// A hongbao flag of 1 selects URL variant 2; any other value, or no init
						// result yet, selects variant 1.
						if(CallbackResultService.initResult != null && CallbackResultService.initResult.getHongbao() == 1){
							account_personal_url = PolymerUrls.getInstance().getUrl(2,"");
						}else{
							account_personal_url = PolymerUrls.getInstance().getUrl(1,"");
						}

						account_strategy_url = noticeJsonAccount.getString("strategy");
						account_gift_url = noticeJsonAccount.getString("gift");
						account_hot_url = noticeJsonAccount.getString("hot");

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// The message is sent even when the fetch returned null, so the drawer still
				// opens; obj carries the raw result but the handler does not read it.
				Message message = Message.obtain();
				message.obj = noticeJsonResult;
				message.what = HANDLER_INIT_VIEW;
				// 界面可能已销毁，handler此时为null
				Handler currentHandler = handler;
				if (currentHandler != null) {
					currentHandler.sendMessage(message);
				}
			}
		});
	}
	/**
	 * Created during field initialisation on the thread building the activity, so messages are
	 * handled on the main thread. Returning true marks each message as consumed.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == HANDLER_INIT_VIEW) {//初始化界面数据
				// leftSide must run first, because isShow and webView both use the drawerLayout
				// field it assigns.
				leftSide();
				isShow();
				initDrawables(ActicitySide.this);
				navColor = getResources().getColor(
						getResources().getIdentifier("zy_gonelue_nav", "color", getPackageName()));
				if (flag == 0) {
					webViewUrl = account_personal_url;// 默认选中的按钮
				}
				webView(drawerLayout, webViewUrl);
		    }else if (msg.what == HANDLER_GO_LOGOUT) {
				// The first listener only dismisses. The confirm listener clears the login flag,
				// hides the floating ball, broadcasts cn.zy.change.user and finishes the activity.
				final BaseHintDialog baseHintDialog = new BaseHintDialog(ActicitySide.this);
				baseHintDialog.setTitle("切换账号提示");
				baseHintDialog.setContent("请确认是否退出当前角色\n使用其他账号登录游戏");
				baseHintDialog.showBottomAction();
				baseHintDialog.setBottomActionClick(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						baseHintDialog.dismiss();
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						CallbackResultService.isLogin = false;
						FlyingBall.getInstance().disappear();
						baseHintDialog.dismiss();
						if (webView != null) {
							webView.goBack();
						}
						boolean isPhoneLoginAuth = SpUtils.getBooleanValue(ActicitySide.this, "isPhoneLoginAuth");//是否是手机号登录
						if(isPhoneLoginAuth){//判断是否是手机号登录，是手机号登录的话。从a账号切到b账号，b账号也需要登录认证
							SpUtils.setBooleanValue(ActicitySide.this,"phoneLoginAuth", true);
						}
						Intent intent = new Intent();   
		                intent.setAction("cn.zy.change.user");   
		                sendBroadcast(intent); 
						finish();
					}
				});
				baseHintDialog.show();
			}else if (msg.what == HANDLER_GO_CONTACT) {
               // obj is the raw string the page passed to PhoneCallTask. ACTION_DIAL only opens
               // the dialer with the tel: number filled in, so the user still places the call.
               final Object number = msg.obj;
               final BaseHintDialog baseHintDialog = new BaseHintDialog(ActicitySide.this);
               baseHintDialog.setTitle("确认拨打电话提示");
               baseHintDialog.setContent("请确认是否立即联系客服");
               baseHintDialog.showBottomAction();
               baseHintDialog.setBottomActionClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        	baseHintDialog.dismiss();
                        }
                }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baseHintDialog.dismiss();
                    if (webView != null) {
                              webView.goBack();
                    }
                    Intent intent=new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+number));
                    startActivity(intent);
                    finish();
                }
             });
             baseHintDialog.show();  
         }   
			return true;
		}
	});
	/**
	 * 初始化侧边栏
	 */
	private void leftSide(){  
		/**
		 * 根据屏幕横竖屏来动态设置侧边栏宽度
		 */
	    drawerLayout=findViewById(getResources().getIdentifier("drawer_layout","id",getPackageName()));
	    // Locked closed so the user cannot swipe it open; isShow opens it in code, which the lock
	    // mode still allows.
	    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED); 
	    menuViewLeft=findViewById(getResources().getIdentifier("menu_frame","id",getPackageName()));
	    DrawerLayout.LayoutParams linearParams =(DrawerLayout.LayoutParams) menuViewLeft.getLayoutParams();
	    if(!ScreenOrientationUtil.isVertialScreen(this)){
	    	// Integer division runs first. For example, a 1920-wide landscape window gives
	    	// 1920/5*3 = 1152, and a 1080-wide portrait window gives 1080/9*8 = 960.
	    	linearParams.width = ScreenInfoUtils.getWindowWidth(this)/5*3;
	    	 Logger.d("info","landscape");
	    }else{
	    	linearParams.width = ScreenInfoUtils.getWindowWidth(this)/9*8;
	    	 Logger.d("info","portrait");
	    }
	    
	    menuViewLeft.setLayoutParams(linearParams); 
	    	
	}
	   /**
	    * webview视图
	    * @param view webview父容器
	    * @param webViewUrl 要显示的url
	    */
	    private void webView(View view, String webViewUrl) {
		    // Called on init and on every nav click; each call reapplies settings and registers a
		    // new SdkJs under "GAMESDK", bound to the current handler.
		    webView =  view.findViewById(getResources().getIdentifier("pb_account_webview", "id", getPackageName()));
		    WebSettingsUtils.webSettings(this,webView, webViewUrl);
		    webView.setHorizontalScrollBarEnabled(false);
		    webView.setVerticalScrollBarEnabled(false);
		    webView.addJavascriptInterface(new SdkJs(ActicitySide.this, webView, handler), "GAMESDK");
	}
	/**
	 * 初始化控件
	 */
	private void findViews(View view) {
		// Binds the four nav buttons by resource name and routes their clicks to onClick; the
		// buttons must exist under the given view.
		btnHot = view.findViewById(getResources().getIdentifier("pb_btn_hot", "id", getPackageName()));
		btnLibao = view.findViewById(getResources().getIdentifier("pb_btn_libao", "id", getPackageName()));
		btnGonglue = view.findViewById(getResources().getIdentifier("pb_btn_gonglue", "id", getPackageName()));
		btnAccount = view.findViewById(getResources().getIdentifier("pb_btn_account", "id", getPackageName()));
		
		btnAccount.setOnClickListener(this);
		btnLibao.setOnClickListener(this);
		btnGonglue.setOnClickListener(this);
		btnHot.setOnClickListener(this);
	}
	/**
	 * 显示侧边栏
	 */
	public boolean isShow(){
		// While the drawer is not open, the floating ball is hidden. While it is open, the ball is
		// shown full, and a slide offset of exactly 0 finishes the activity.
		drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
				
				@Override
				public void onDrawerStateChanged(int newState) {
					
				}
				
				@Override
				public void onDrawerSlide(View drawerView, float slideOffset) {
	                if (drawerLayout.isDrawerOpen(menuViewLeft) == false) {
						FlyingBall.getInstance().disappear();
					}else{
						FlyingBall.getInstance().displayFull(ActicitySide.this);
						if(slideOffset == 0.0){//关门回调后进行finish掉，添加一层隔离
							finish();
						}
					}
				}
				
				@Override
				public void onDrawerOpened(View drawerView) {
					
				}
				
				@Override
				public void onDrawerClosed(View drawerView) {
					
				}
			});
			// Opens child index 1 of the DrawerLayout, so the layout must keep content at index 0
			// and the menu panel at index 1.
			drawerLayout.openDrawer(drawerLayout.getChildAt(1)); 
		    return true;
	}
	@Override
	public void onClick(View v) {
		// Maps the tapped button to its URL; any other view keeps the current webViewUrl and
		// reloads it.
		if (v == btnAccount){
			webViewUrl = account_personal_url;
		}else if (v == btnGonglue) {
			webViewUrl = account_strategy_url;
		}else if (v == btnLibao) {
			webViewUrl = account_gift_url;
		}else if (v == btnHot) {
			webViewUrl = account_hot_url;
		}
		
		webView(drawerLayout, webViewUrl);
	}

	/**
	 * 设置按钮颜色
	 * 
	 * @param page
	 */
	private void changeNavColor(int page) {
		// Every button is first reset to black text and its off icon, so exactly one is
		// highlighted for page 0 to 3, and none for any other value.
		btnHot.setTextColor(0xff000000);
		btnHot.setCompoundDrawables(null, iconHotOff, null, null);

		btnLibao.setTextColor(0xff000000);
		btnLibao.setCompoundDrawables(null, iconLibaoOff, null, null);

		btnGonglue.setTextColor(0xff000000);
		btnGonglue.setCompoundDrawables(null, iconGonglueOff, null, null);

		btnAccount.setTextColor(0xff000000);      
		btnAccount.setCompoundDrawables(null, iconAccountOff, null, null);

		switch (page) {
		case 0:
			btnHot.setTextColor(navColor);
			btnHot.setCompoundDrawables(null, iconHotOn, null, null);
			break;
		case 1:
			btnLibao.setTextColor(navColor);
			btnLibao.setCompoundDrawables(null, iconLibaoOn, null, null);
			break;
		case 2:
			btnGonglue.setTextColor(navColor);
			btnGonglue.setCompoundDrawables(null, iconGonglueOn, null, null);
			break;
		case 3:
			btnAccount.setTextColor(navColor);
			btnAccount.setCompoundDrawables(null, iconAccountOn, null, null);
			break;
		default:
			break;
		}
	}
	
	private void initDrawables(Activity activity) {
		// Each icon is resolved by name in the host package, in on and off pairs for the four
		// buttons; initDrawables must run before changeNavColor.
		iconHotOn = activity.getResources().getDrawable(activity.getResources().getIdentifier("zysdk_home_hots_on", "drawable", activity.getPackageName()));
		iconLibaoOn = activity.getResources().getDrawable(activity.getResources().getIdentifier("zysdk_home_gifts_on", "drawable", activity.getPackageName()));
		iconGonglueOn = activity.getResources().getDrawable(activity.getResources().getIdentifier("zysdk_home_gonglue_on", "drawable", activity.getPackageName()));
		iconAccountOn = activity.getResources().getDrawable(activity.getResources().getIdentifier("zysdk_home_account_on", "drawable", activity.getPackageName()));
	    
		iconHotOff = activity.getResources().getDrawable(activity.getResources().getIdentifier("zysdk_home_hots_off", "drawable", activity.getPackageName()));
		iconLibaoOff = activity.getResources().getDrawable(activity.getResources().getIdentifier("zysdk_home_gifts_off", "drawable", activity.getPackageName()));
		iconGonglueOff = activity.getResources().getDrawable(activity.getResources().getIdentifier("zysdk_home_gonglue_off", "drawable", activity.getPackageName()));
		iconAccountOff = activity.getResources().getDrawable(activity.getResources().getIdentifier("zysdk_home_account_off", "drawable", activity.getPackageName()));

		// setCompoundDrawables draws with each drawable's existing bounds, so without these calls
		// the icons would have empty bounds and not appear.
		setDrawableBounds(iconHotOn);
		setDrawableBounds(iconLibaoOn);
		setDrawableBounds(iconGonglueOn);
		setDrawableBounds(iconAccountOn);
		setDrawableBounds(iconHotOff);
		setDrawableBounds(iconLibaoOff);
		setDrawableBounds(iconGonglueOff);
		setDrawableBounds(iconAccountOff);
	}
	
	private void setDrawableBounds(Drawable drawable) {
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
	}
	
	public static class SdkJs{
		Activity activity;
		WebView webView;
		Handler handler;
		public SdkJs(Activity activity, WebView webView, Handler handler) {
			this.activity = activity;
			this.webView = webView;
			this.handler = handler;
		}
		public void copy() {
		}

		@JavascriptInterface
		public String getUserInfo() {
			String userInfo = "";
			try {
				ApiClient api = ApiClient.getInstance(activity);
				JSONObject obj = new JSONObject();//基本间层
				JSONObject user_info = new JSONObject();//玩家信息
				JSONObject fuse_channel_info = new JSONObject();//融合信息
				JSONObject ext = new JSONObject();//基础信息（手机，系统）
				JSONObject init_info = new JSONObject();//初始数据（主要是红包数据）
				if(CallbackResultService.mSession != null) {
					user_info.put("user_id", CallbackResultService.mSession.sessionId);
					user_info.put("name", CallbackResultService.mSession.userName);
					user_info.put("phone", CallbackResultService.mSession.mobile);
					user_info.put("email", CallbackResultService.mSession.email);
					user_info.put("password",CallbackResultService.mSession.password);
					user_info.put("charge_limit",CallbackResultService.mSession.chargeLimit);//是否限制当月消费金额
					user_info.put("real_name_status",CallbackResultService.mSession.realNameStatus);//实名认证标识
					user_info.put("login_real_name_cfg",CallbackResultService.mSession.loginRealNameCfg);//登录是否强制实名
					user_info.put("charge_limit_view_cfg",CallbackResultService.mSession.chargeLimitViewCfg);//支付界面提示通知状态
					user_info.put("age",CallbackResultService.mSession.age);//年龄

					ext.put("game_version", PhoneInfoUtil.getPhoneSystem());//手机系统
					ext.put("platform_version", "2.8");//版本


					fuse_channel_info.put("game_id",CallbackResultService.mSession.gameId);//游戏Id
				}
				
				// Both objects are passed to ApiClient before being placed in obj, after the
				// session fields are set.
				api.getWebviewCommonsdkParms(fuse_channel_info);
				api.getCommonsdkParms(ext);

                if (CallbackResultService.initResult != null){
                    init_info.put("hongbao", CallbackResultService.initResult.getHongbao());//红包开关
                }
				obj.put("user_info", user_info);
				obj.put("fuse_channel_info",fuse_channel_info);
				obj.put("ext_footer",ext);
				obj.put("init_info",init_info);
				userInfo = obj.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// 用户信息含密码，不写入日志
			Logger.d("android to js func userInfo length ===" + userInfo.length());
			return userInfo;
		}

		@JavascriptInterface
		public String getRoleInfo() {
			String roleInfo = "{}";
			try {
				roleInfo = SdkCenterManger.getInstance().roleData.buildJsonStr();
				Logger.d("android to js func role ===" + roleInfo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return roleInfo;
		}
		@JavascriptInterface
		public void showloginView(){//弹出切换账号提示
			if(handler != null){
				handler.sendEmptyMessage(HANDLER_GO_LOGOUT);
			}
			
		}
		
		@JavascriptInterface
		public void UpdatePassword(String new_password){//更新密码同步数据库
			Session session = new Session();
			session.password = new_password;
			CallbackResultService.mSession.password = new_password;
			CallbackResultService.mSession.newPassword = new_password;
			UserDataBase user = UserDataBase.getInstance(activity);
			user.update(CallbackResultService.mSession);
		}

		@JavascriptInterface
		public void UpdateMobile(String mobile){//更新手机号
			Session session = new Session();
			session.mobile = mobile;
			// The literal string "false" means the number was removed, and it is stored as an
			// empty string.
			if("false".equals(mobile)){
				CallbackResultService.mSession.mobile = "";
			}else{
				CallbackResultService.mSession.mobile = mobile;
			}
			UserDataBase user = UserDataBase.getInstance(activity);
			user.update(CallbackResultService.mSession);
		}

		@JavascriptInterface
        public void updaterealNameStatus(int realNameStatus){//更新实名认证状态
			Logger.d("updaterealNameStatus:===================realNameStatus=="+realNameStatus);
            Session session = new Session();
            session.realNameStatus = realNameStatus;
			if(CallbackResultService.mSession != null){
				CallbackResultService.mSession.realNameStatus = realNameStatus;
			}
        }
        @JavascriptInterface
        public void updaterealName(String data){//更新实名信息
			Logger.d("updaterealNameStatus:=================data===="+data);
			if (!TextUtils.isEmpty(data)) {
				try {
					JSONObject jsonObject = new JSONObject(data);
					if(CallbackResultService.mSession != null){
						CallbackResultService.mSession.realNameStatus = jsonObject.getInt("real_name_status");
						CallbackResultService.mSession.age =jsonObject.getInt("age");
					}
					if(CallbackResultService.commonCallBack != null){
						CallbackResultService.commonCallBack.realNameOnFinish(data);
					}
				}catch (Exception e){
					Log.e("naf_sdk","updaterealName err"+e.getMessage());
				}
			}
        }
        @JavascriptInterface
        public void updateAttentionHavePrizeStatus(int attentionHavePrizeStatus){//更新关注有奖状态
            Session session = new Session();
            session.attentionHavePrizeStatus = attentionHavePrizeStatus;
            CallbackResultService.mSession.attentionHavePrizeStatus = attentionHavePrizeStatus;
        }
		@JavascriptInterface
		public void updateNotice(boolean isOn){//更新本地文件里是否允许接收通知字段
			if(isOn) {
				PhoneInfoUtil.setNoticeState(activity,true);
			}else{
				PhoneInfoUtil.setNoticeState(activity,false);
			}
		}
		@JavascriptInterface
		public void Services() {
			Logger.d("naf_sdk","Services");
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(CallbackResultService.initResult == null){
						Toast.makeText(activity,"获取客服信息失败！",Toast.LENGTH_SHORT).show();
					}else{
						String[] split = CallbackResultService.initResult.getHelpUrl().split("_");
						try {
							if (split.length > 1){
								HelpDialog helpDialog = new HelpDialog(activity);
								helpDialog.show();
							}
						}catch (Exception e){
							e.printStackTrace();
							Toast.makeText(activity,"异常",Toast.LENGTH_SHORT).show();
						}

					}
				}
			});
		}
		@JavascriptInterface
	    public void PhoneCallTask(String mobilePhone){//联系客服
		    Message message =Message.obtain();
		    message.obj= mobilePhone;
		    message.what= HANDLER_GO_CONTACT;
			if(handler != null){
                handler.sendMessage(message);
			}
        }
	    @JavascriptInterface
	    public void openThird(String packageName,String action){
	    	Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
	    	// 目标应用未安装时没有启动Intent
	    	if (launchIntent == null) {
	    		return;
	    	}
	    	Intent intent =new Intent(action);
	    	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	intent.setComponent(launchIntent.getComponent());
	    	try {
	    		activity.startActivity(intent);
	    	} catch (Exception e) {
	    		e.printStackTrace();
	    	}
	    }
	}
}
