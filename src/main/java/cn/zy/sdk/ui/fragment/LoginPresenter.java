/*
 * Drives the SDK's login, registration, SMS-code, phone-binding and real-name screens as the
 * presenter behind a LoginContract.View. Each public action validates its input locally, stops
 * with a toast at the first failure, then posts a URL built by ApiClient through
 * HttpRequestManager and routes the reply back to the view. Replies carry an integer code, a msg
 * on failure and an encrypted data block that decryptResponseResult opens. Login and registration
 * replies all pass through dealLoginOrRegisterResult, which stores the data, logs the event and
 * picks the next dialog. getCode leaves sign and timeout in fields for the later phone-code
 * requests, and start must run first because it supplies the Context every ApiClient call
 * receives.
 */
package cn.zy.sdk.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import cn.zy.sdk.CallbackResultService;
import cn.zy.sdk.SdkCenterManger;
import cn.zy.sdk.apiAndCallback.ApiClient;
import cn.zy.sdk.http.HttpRequestManager;
import cn.zy.sdk.http.ResponseErrorListener;
import cn.zy.sdk.http.ResponseListener;
import cn.zy.sdk.util.EncoderUtil;
import cn.zy.sdk.util.Encryption;
import cn.zy.sdk.util.Logger;
import cn.zy.sdk.util.SpUtils;
import cn.zy.sdk.util.StrUtil;
import cn.zy.sdk.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The int type threaded through the public methods selects the flow, as the messages in
 * toastFailedResult and toastSuccessResult show: 0 account login, 1 account registration, 2 phone
 * login, 3 phone registration, 4 account real-name registration, 5 phone real-name registration, 6
 * auto login.
 */
public class LoginPresenter implements LoginContract.Presenter {
    private LoginContract.View loginView;
    /**
     * Written only by dealSendCode, from code_sign, after a getCode reply with code 0. phoneLogin,
     * phoneRegister, phoneRealNameRegister and bindPhone send it with the SMS code, so it stays
     * null until a code has been requested through this presenter.
     */
    protected String sign;
    /**
     * Filled together with sign from the same getCode reply and sent alongside it by the same four
     * phone-code requests.
     */
    protected String timeout;
    /**
     * Null until start() runs; every request method passes it to ApiClient.getInstance, and
     * dealLoginOrRegisterResult receives it as its context.
     */
    private Context mContext;

    /**
     * Registers this instance with the view so the view's calls reach it; mContext is not set here
     * but in start().
     */
    public LoginPresenter(LoginContract.View loginView) {
        this.loginView = loginView;
        loginView.setPresenter(this);
    }

    /*
     * 验证手机号
     * */
    private boolean phoneValidation(String userName) {
        // The empty check comes first, so an empty number gets the "cannot be empty" toast rather
        // than the format toast; exactly one toast is shown on failure.
        boolean canPhoneLogin = true;
        if (TextUtils.isEmpty(userName)) {
            loginView.showToast("手机号不能为空");
            canPhoneLogin = false;
        } else if (!Utils.phoneValidation(userName)) {
            loginView.showToast("手机号格式错误");
            canPhoneLogin = false;
        }
        return canPhoneLogin;
    }

    /*
     * 验证手机号 验证码
     * */
    private boolean phoneAndCodeValidation(String userName, String code) {
        // Checks run in a fixed order and stop at the first failure: empty phone, empty code, then
        // phone format. For phone "123" with code "", only the empty-code toast appears, because
        // the format check is never reached.
        boolean canPhoneLogin = true;
        if (TextUtils.isEmpty(userName)) {
            loginView.showToast("手机号不能为空");
            canPhoneLogin = false;
        } else if (TextUtils.isEmpty(code)) {
            loginView.showToast("验证码不能为空");
            canPhoneLogin = false;
        } else if (!Utils.phoneValidation(userName)) {
            loginView.showToast("手机号格式错误");
            canPhoneLogin = false;
        }
        return canPhoneLogin;
    }

    /*
     * 处理获取短信验证码的结果
     * */
    private void dealSendCode(String response) {
        // An empty reply ends here with a network-failure toast; sign and timeout keep whatever
        // values they already had.
        if (TextUtils.isEmpty(response) && loginView != null) {
            loginView.showToast("网络异常, 短信发送失败");
            return;
        }

        try {
            JSONObject jsonObj = new JSONObject(response);
            int code = jsonObj.getInt("code");
            // A nonzero code shows the server's msg; only code 0 has a data block worth
            // decrypting.
            if (code != 0) {
                String msg = jsonObj.getString("msg");
                loginView.showToast(msg);
            } else {
                String responseStr = decryptResponseResult(response);
                JSONObject obj = new JSONObject(responseStr);
                // sign and timeout are assigned one at a time before the countdown starts. A
                // JSONException, such as a missing code_sign, is only printed, so no countdown or
                // toast appears.
                sign = obj.getString("code_sign");
                timeout = obj.getString("timeout");
                loginView.showCodeCountdown();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
     * 是否同意协议
     * */
    private boolean acceptAgreementValidation(boolean canRegister) {
        // Returns the flag as given and adds a toast when the agreement box is unchecked.
        boolean agreement = true;
        if (!canRegister) {
            loginView.showToast("请勾选<网络服务协议及隐私政策>");
            agreement = false;
        }
        return agreement;
    }

    /*
     * 验证姓名和身份证号
     * */
    protected boolean realNameAndIdNumberValidation(String realName, String idNum) {
        // Checks name, then ID number presence, then ID format via Utils.idNumberValidation, and
        // reports only the first failure.
        boolean pass = true;
        if (TextUtils.isEmpty(realName)) {
            loginView.showToast("姓名不能为空");
            pass = false;
        } else if (TextUtils.isEmpty(idNum)) {
            loginView.showToast("身份证号不能为空");
            pass = false;
        } else if (!Utils.idNumberValidation(idNum)) {
            loginView.showToast("身份证格式错误");
            pass = false;
        }
        return pass;
    }

    /*
     * 获取验证码
     * */
    @Override
    public void getCode(final int type, String phone) {
        if (!phoneValidation(phone)) {
            return;
        }

        // The loading view is shown before the request and dismissed in both the success and error
        // listeners.
        loginView.showLoading("");
        String url = ApiClient.getInstance(mContext).sendCode(type, phone);
        HttpRequestManager.getInstance().submitStringHttpRequest(HttpRequestManager.EMETHOD.POST, url, null,
            new ResponseListener<String>() {
                @Override
                public void onResponse( String response) {
                    loginView.dismissLoading();
                    dealSendCode(response);
                }
            }, new ResponseErrorListener() {
                @Override
                public void onErrorResponse(Exception e) {
                    if (null != loginView) {
                        loginView.dismissLoading();
                        loginView.showToast(e.getMessage());
                    }
                }
            });
    }

    /*
     * 账号密码登录
     * */
    @Override
    public void login(final int type, String username, String password) {
        // No loading view is shown for this flow, but both listeners still call dismissLoading.
        if (!userNameAndPasswordValidation(type, username, password)) {
            return;
        }

        String url = ApiClient.getInstance(mContext).login(username, password);
        HttpRequestManager.getInstance().submitStringHttpRequest(HttpRequestManager.EMETHOD.POST, url, null,
            new ResponseListener<String>() {
                @Override
                public void onResponse( String response) {
                    // A missing view skips the result handling entirely, so saveData and the login
                    // callbacks do not run for this reply.
                    if (loginView == null) {
                        Logger.d("loginView === null");
                        return;
                    }
                    loginView.dismissLoading();
                    dealLoginOrRegisterResult(type, mContext, response);
                }
            }, new ResponseErrorListener() {
                @Override
                public void onErrorResponse(Exception e) {
                    if (null != loginView) {
                        loginView.dismissLoading();
                        loginView.showToast(e.getMessage());
                    }
                }
            });
    }

    /*
     * 手机登录
     * */
    @Override
    public void phoneLogin(final int type, String phone, String code) {
        if (!phoneAndCodeValidation(phone, code)) {
            return;
        }

        loginView.showLoading("账号登录中");
        // Sends the sign and timeout saved by the last successful getCode; if no code was
        // requested, both are null.
        String url = ApiClient.getInstance(mContext).login(phone, code, sign, timeout);

        HttpRequestManager.getInstance().submitStringHttpRequest(HttpRequestManager.EMETHOD.POST, url, null,
            new ResponseListener<String>() {
                @Override
                public void onResponse( String response) {
                    loginView.dismissLoading();
                    dealLoginOrRegisterResult(type, mContext, response);
                }
            }, new ResponseErrorListener() {
                @Override
                public void onErrorResponse(Exception e) {
                    if (null != loginView) {
                        loginView.dismissLoading();
                        loginView.showToast(e.getMessage());
                    }
                }
            });

    }

    /*
     * 账号注册
     * */
    @Override
    public void accoutRegister(final int type, int isQuickRegister, String userName, String password, boolean isChecked) {
        // The || chain short-circuits, so the agreement is checked only after the name and
        // password pass, and the user sees one toast at a time.
        if (!userNameAndPasswordValidation(type, userName, password) || !acceptAgreementValidation(isChecked)) {
            return;
        }
        loginView.showLoading("账号注册中");

        String url = ApiClient.getInstance(mContext).register(userName, password, isQuickRegister);
        HttpRequestManager.getInstance().submitStringHttpRequest(HttpRequestManager.EMETHOD.POST, url, null,
            new ResponseListener<String>() {
                @Override
                public void onResponse( String response) {
                    loginView.dismissLoading();
                    dealLoginOrRegisterResult(type, mContext, response);
                }
            }, new ResponseErrorListener() {
                @Override
                public void onErrorResponse(Exception e) {
                    if (null != loginView) {
                        loginView.dismissLoading();
                        loginView.showToast(e.getMessage());
                    }
                }
            });
    }


    /*
     * 一键登录
     * */
    @Override
    public void phoneLoginAuth(final String token, final String operator) {
        // No local validation and no loading view; the token and operator go straight to the
        // server with the fixed flag "2".
        String url = ApiClient.getInstance(mContext).phoneLoginAuth("2", token, operator);
        HttpRequestManager.getInstance().submitStringHttpRequest(HttpRequestManager.EMETHOD.POST, url, null,
            new ResponseListener<String>() {
                @Override
                public void onResponse( String response) {
                    // The reply is handled as type 2, phone login, so it takes the phone-login
                    // branch of dealLoginOrRegisterResult, including the realname-popup check.
                    dealLoginOrRegisterResult(2, mContext, response);
                    Logger.d("autoPhoneLogin response:" + response);
                }
            }, new ResponseErrorListener() {
                @Override
                public void onErrorResponse(Exception e) {
                    if (null != loginView) {
                        loginView.dismissLoading();
                        loginView.showToast(e.getMessage());
                    }
                }
            });
    }

    /*
     * 手机注册
     * */
    @Override
    public void phoneRegister(final int type, String phone, String code, boolean isChecked) {
        if (!phoneAndCodeValidation(phone, code) || !acceptAgreementValidation(isChecked)) {
            return;
        }

        loginView.showLoading("账号注册中");
        String url = ApiClient.getInstance(mContext).register(phone, code, sign, timeout);
        HttpRequestManager.getInstance().submitStringHttpRequest(HttpRequestManager.EMETHOD.POST, url, null,
            new ResponseListener<String>() {
                @Override
                public void onResponse( String response) {
                    loginView.dismissLoading();
                    dealLoginOrRegisterResult(type, mContext, response);
                }
            }, new ResponseErrorListener() {
                @Override
                public void onErrorResponse(Exception e) {
                    if (null != loginView) {
                        loginView.dismissLoading();
                        loginView.showToast(e.getMessage());
                    }
                }
            });
    }

    /*
     * 账号实名注册
     * */
    @Override
    public void accountRealNameRegister(final int type, String userName, String password, String realName, String idNum, boolean isChecked) {
        // Runs three validators in order: name/password with the registration rules (type is not 0
        // or 6 in this flow), then name/ID, then agreement.
        if (!userNameAndPasswordValidation(type, userName, password)
            || !realNameAndIdNumberValidation(realName, idNum)
            || !acceptAgreementValidation(isChecked)) {
            return;
        }

        loginView.showLoading("账号注册中");
        String url = ApiClient.getInstance(mContext).registerRealName(userName, password, realName, idNum);
        HttpRequestManager.getInstance().submitStringHttpRequest(HttpRequestManager.EMETHOD.POST, url, null,
            new ResponseListener<String>() {
                @Override
                public void onResponse( String response) {
                    loginView.dismissLoading();
                    dealLoginOrRegisterResult(type, mContext, response);
                }
            }, new ResponseErrorListener() {
                @Override
                public void onErrorResponse(Exception e) {
                    if (null != loginView) {
                        loginView.dismissLoading();
                        loginView.showToast(e.getMessage());
                    }
                }
            });
    }

    /*
     * 手机实名注册
     * */
    @Override
    public void phoneRealNameRegister(final int type, String phone, String code, String realName, String idNum, boolean isChecked) {
        if (!phoneAndCodeValidation(phone, code) || !realNameAndIdNumberValidation(realName, idNum) || !acceptAgreementValidation(isChecked)) {
            return;
        }

        loginView.showLoading("账号注册中");
        // Combines the SMS-code fields sign and timeout with the identity fields in a single
        // request.
        String url = ApiClient.getInstance(mContext).registerRealName(phone, code, sign, timeout, realName, idNum);
        HttpRequestManager.getInstance().submitStringHttpRequest(HttpRequestManager.EMETHOD.POST, url, null,
            new ResponseListener<String>() {
                @Override
                public void onResponse( String response) {
                    loginView.dismissLoading();
                    dealLoginOrRegisterResult(type, mContext, response);
                }
            }, new ResponseErrorListener() {
                @Override
                public void onErrorResponse(Exception e) {
                    if (null != loginView) {
                        loginView.dismissLoading();
                        loginView.showToast(e.getMessage());
                    }
                }
            });
    }

    /*
     * 绑定手机号
     * */
    @Override
    public void bindPhone(String phone, String code) {
        if (!phoneAndCodeValidation(phone, code)) {
            return;
        }

        loginView.showLoading("实名验证中");
        // Needs the sign and timeout from a previous getCode, like the other phone-code requests.
        String url = ApiClient.getInstance(mContext).bindPhone(phone, code, sign, timeout);
        HttpRequestManager.getInstance().submitStringHttpRequest(HttpRequestManager.EMETHOD.POST, url, null,
            new ResponseListener<String>() {
                @Override
                public void onResponse( String response) {
                    try {
                        loginView.dismissLoading();
                        JSONObject obj = new JSONObject(response);
                        int code = obj.getInt("code");
                        // Code 0 decrypts the data block. The session's mobile is updated and
                        // completeBindPhone is called only if the decrypted JSON has a phone key;
                        // otherwise the user sees nothing beyond the dismissed loading view.
                        if (code == 0) {
                            String responseStr = decryptResponseResult(response);
                            JSONObject objDecrypt = new JSONObject(responseStr);

                            if (objDecrypt.has("phone")) {
                                CallbackResultService.mSession.mobile = objDecrypt.getString("phone");
                                loginView.showToast("手机绑定成功");
                                loginView.completeBindPhone();
                            }
                        } else {
                            // The server msg is prefixed with ", " so the toast reads as the
                            // failure text followed by the reason.
                            String msg = ", " + obj.getString("msg");
                            loginView.showToast("手机绑定失败" + msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new ResponseErrorListener() {
                @Override
                public void onErrorResponse(Exception e) {
                    if (null != loginView) {
                        loginView.dismissLoading();
                        loginView.showToast(e.getMessage());
                    }
                }
            });
    }


    /*
     * 实名
     * */
    @Override
    public void submitRealName(final int realNameType, String realName, String idcard) {
        if (!realNameAndIdNumberValidation(realName, idcard)) {
            return;
        }

        loginView.showLoading("实名验证中");
        // Reads sessionId from CallbackResultService.mSession, so a logged-in session must exist
        // before this is called.
        String url = ApiClient.getInstance(mContext).addRealName(realNameType, CallbackResultService.mSession.sessionId, realName, idcard, "0");
        HttpRequestManager.getInstance().submitStringHttpRequest(HttpRequestManager.EMETHOD.POST, url, null,
            new ResponseListener<String>() {
                @Override
                public void onResponse( String response) {
                    try {
                        loginView.dismissLoading();
                        JSONObject jsonObj = new JSONObject(response);
                        int code = jsonObj.getInt("code");
                        // A nonzero code shows the failure text with the server msg appended
                        // directly after it.
                        if (code != 0) {
                            String msg = jsonObj.getString("msg");
                            loginView.showToast("实名验证失败" + msg);
                        } else {
                            String responseData = decryptResponseResult(response);
                            JSONObject obj = new JSONObject(responseData);
                            String status = obj.getString("real_name_status");
                            Logger.d("real name status: " + status);
                            // Only status "1" counts as verified. It sets realNameStatus to 1 and
                            // copies age when the reply includes one; any other status shows the
                            // failure toast.
                            if ("1".equals(status)) {
                                CallbackResultService.mSession.realNameStatus = 1;
                                if (obj.has("age")) {
                                    CallbackResultService.mSession.age = obj.getInt("age");
                                }
                                loginView.showToast("实名验证成功");
                                loginView.completeRealName();
                            } else {
                                loginView.showToast("实名验证失败");
                            }
                        }
                    } catch (JSONException e) {
                        Logger.d("real name JSONException: " + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }, new ResponseErrorListener() {
                @Override
                public void onErrorResponse(Exception e) {
                    if (null != loginView) {
                        loginView.dismissLoading();
                        loginView.showToast(e.getMessage());
                    }
                    Logger.d("real name Exception: " + e.getMessage());
                }
            });
    }

    /*
     * 回传登录成功
     * */
    @Override
    public void callBackLoginResult() {
        // Reports success to the game only when both a session and a login callback are
        // registered.
        if (CallbackResultService.mSession != null) {
            if (CallbackResultService.loginCallBack != null) {
                // Result code 0 means success. oldId is turned into a string by concatenation, so
                // an oldId of 12345 is sent as "12345", along with the session's timestamp, sign,
                // age, realNameStatus and isVisitor.
                CallbackResultService.loginCallBack.callback(0, "" + CallbackResultService.mSession.oldId,
                        CallbackResultService.mSession.timestamp, CallbackResultService.mSession.sign, "登录成功",
                        CallbackResultService.mSession.age, CallbackResultService.mSession.realNameStatus, CallbackResultService.mSession.isVisitor);
                // isLogin becomes true only if the callback was actually invoked.
                CallbackResultService.isLogin = true;
            }
        }

        // The login notice is shown independently of the callback, whenever the init result
        // carries one.
        if (CallbackResultService.initResult != null && CallbackResultService.initResult.getLoginNotice() != null) {
            loginView.showLoginNotice();
        }
    }

    @Override
    public void start() {
        // Must run before any request method, because they all build URLs with mContext.
        mContext = SdkCenterManger.getInstance().getApplication();
    }

    /*
     * 验证用户名和密码
     * */
    protected boolean userNameAndPasswordValidation(int type, String userName, String password) {
        // The emptiness check must come first, because the next step reads charAt(0) and would
        // throw on an empty name.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            loginView.showToast("用户名密码不能为空");
            return false;
        }

        if ("_".equals(String.valueOf(userName.charAt(0)))) {
            loginView.showToast("用户名不能以_开头");
            return false;
        }


        // Types 0 and 6 (account login and auto login) use the looser login rule; every other type
        // uses the registration rule, which, going by its message, requires letters and digits
        // combined.
        if (type == 0 || type == 6) {
            if (!Utils.usernameValidationForLogin(userName)) {
                loginView.showToast("用户名需为5-20位字母或数字");
                return false;
            }
        } else {
            if (!Utils.usernameValidationForRegister(userName)) {
                loginView.showToast("用户名需为5-20位字母与数字组合");
                return false;
            }
        }

        // The password rule is the same for every type.
        if (!Utils.passwordValidation(password)) {
            loginView.showToast("登录密码需为6-20位字母或数字");
            return false;
        }
        return true;
    }

    /*
     * 处理登录注册之后的结果
     * */
    public boolean dealLoginOrRegisterResult(int type, Context context, String response) {
        // An empty reply returns false without a toast or callback.
        if (TextUtils.isEmpty(response)) {
            return false;
        }

        try {
            JSONObject json = new JSONObject(response);
            // The integer code is turned into a string for the comparison; for example, 1003
            // becomes "1003" and takes the error branch with the server msg.
            String code = "" + json.getInt("code");
            if (!code.equals("0")) {
                String msg = json.getString("msg");
                loginView.showToast(msg);
                return false;
            } else {
                // The decrypted payload is passed to ApiClient.saveData before the session check
                // below, so saving runs even when that check then returns false.
                String decryptResult = decryptResponseResult(response);
                ApiClient.getInstance(context).saveData(type, decryptResult);

                // With no session, the post-login steps below cannot read their configuration, so
                // the method stops and reports failure.
                if (CallbackResultService.mSession == null) {
                    return false;
                }
                JSONObject obj = new JSONObject(decryptResult);
                // user_id feeds userRegLog below. The phoneLoginAuth preference is cleared on
                // every successful login or registration.
                String user_id = (String) obj.get("user_id");
                //登录或注册后将一键登录标志位设为false，防止二次登录
                SpUtils.setBooleanValue(context,"phoneLoginAuth",false);
                // Login flows log event 3. If the session's loginRealNameCfg is nonzero, the
                // realname popup replaces the success path and the method returns early.
                if (type == 0 || type == 2||type==6) { //账号登陆||手机登陆||自动登录
                    ApiClient.getInstance(context).userRegLog(user_id, 3);

                    if (CallbackResultService.mSession.loginRealNameCfg != 0) {
                        loginView.showRealNamePop(false);
                        return true;
                    }
                } else if (type == 1 || type == 3) { //账号注册 || 手机注册

                    // Registration flows (types 1 and 3) always show the screenshot-save dialog
                    // and log event 2 before any popup decision.
                    loginView.showScreenShotSucc();//注册成功后显示截图保存的的弹框

                    ApiClient.getInstance(context).userRegLog(user_id, 2);
                    // When the init result's regUiCfg is 2, the log2_8 counter in preferences goes
                    // up by one (a stored 4 becomes 5) and the realname popup opens with true;
                    // otherwise it falls back to the same loginRealNameCfg check as the login
                    // flows.
                    if (CallbackResultService.initResult != null && CallbackResultService.initResult.getRegUiCfg() == 2) {
                        int log2_8 = SpUtils.getIntValue(context, "log2_8") + 1;
                        SpUtils.setIntValue(context, "log2_8", log2_8);

                        loginView.showRealNamePop(true);
                        return true;
                    }
                    if (CallbackResultService.mSession.loginRealNameCfg != 0) {
                        loginView.showRealNamePop(false);
                        return true;
                    }
                }
                Logger.d("JSONject:" + CallbackResultService.mSession.riskTipsCfg, "zy_sdk");

                // Both keys are read with getInt, so a riskTipsCfg without mode or showtype throws
                // JSONException and lands in toastFailedResult, after saveData and userRegLog have
                // already run.
                int risk_tips_mode = CallbackResultService.mSession.riskTipsCfg.getInt("mode");
                int risk_tips_showtype = CallbackResultService.mSession.riskTipsCfg.getInt("showtype");
                //如果风险提示是1或2 需要显示

                if (type == 0 || type == 6 || type == 1) {       //账号login and register,自动登录均显示
                    // The bind-phone prompt applies only to types 0, 6 and 1, and only when mode
                    // is 1 or 2. Mode 0 or any other value falls through to the success path.
                    if (risk_tips_mode != 0) {//如果没有显示逻辑或者不为1或2的情况下，直接触发成功回调
                        if (risk_tips_mode == 1 || risk_tips_mode == 2) {
                            // showtype 0 prompts only on the first login of the day. Any other
                            // showtype prompts on every login. Calling hasLoggedInToday also
                            // updates its stored state.
                            if (risk_tips_showtype == 0) {        //当天第一次登陆跳转绑定手机页面
                                if (!hasLoggedInToday(context)) {
                                    Logger.d("不当天");
                                    loginView.showBindPhonePop();
                                    return true;
                                }
                                Logger.d("当天");
                            } else {//不管当天第几次登陆都跳
                                loginView.showBindPhonePop();
                                return true;
                            }
                        }
                    }
                }
                // Reached by types 2 and 3 once the realname checks pass, by types 4 and 5 always,
                // and by 0, 1 and 6 when no bind-phone prompt was shown.
                toastSuccessResult(type);
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            // Any parse failure after the first line, including a bad encrypted block or a missing
            // key, is reported to the game and user as a failure for this type.
            toastFailedResult(type, response);
            return false;
        }
    }

    /*
     * 显示登录、注册的结果 失败
     * */
    private void toastFailedResult(int type, String response) {
        // Builds the failure message from three optional parts: a network prefix for an empty
        // reply, the flow's failure text, and ", " plus the server msg.
        StringBuilder toastMessage = new StringBuilder();
        // Defaults to 1 so the callback gets a nonzero code even when the reply cannot be parsed
        // at all.
        int code = 1;
        String msg = "";
        if (TextUtils.isEmpty(response)) {
            toastMessage.append("网络异常, ");
        }

        try {
            JSONObject errorJson = new JSONObject(response);
            // A server code of 0 is rewritten to 1 so the failure callback never reports the
            // success code. With {"code":0} and no msg, the code becomes 1 and msg stays empty,
            // because getString throws after the rewrite.
            code = errorJson.getInt("code");
            if (code == 0) {
                code = 1;
            }
            msg = ", " + errorJson.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An unknown type adds no text, leaving only any network prefix and msg.
        switch (type) {
            case 0:
                toastMessage.append("账号登录失败");
                break;
            case 1:
                toastMessage.append("账号注册失败");
                break;
            case 2:
                toastMessage.append("手机登录失败");
                break;
            case 3:
                toastMessage.append("手机注册失败");
                break;
            case 4:
                toastMessage.append("账户实名注册失败");
                break;
            case 5:
                toastMessage.append("手机实名注册失败");
                break;
            case 6:
                toastMessage.append("自动登录失败");
                break;
            default:
                break;
        }
        toastMessage.append(msg);
        // The failure callback carries null id, timestamp and sign, age 0, realNameStatus 0 and
        // the final argument 1.
        if (null != CallbackResultService.loginCallBack) {
            CallbackResultService.loginCallBack.callback(code, null, null, null, toastMessage.toString(), 0, 0, 1);
        }
        if (null != loginView) {
            loginView.showToast(toastMessage.toString());
        }
    }

    /*
     * 显示登录、注册的结果 成功
     * */

    private void toastSuccessResult(int type) {
        // The switch chooses the text that gets logged for this type; no toast is shown from it.
        String toastMessage = "";
        switch (type) {
            case 0:
                toastMessage = "账号登录成功";
                break;
            case 1:
                toastMessage = "账号注册成功";
                break;
            case 2:
                toastMessage = "手机登录成功";
                break;
            case 3:
                toastMessage = "手机注册成功";
                break;
            case 4:
                toastMessage = "账户实名注册成功";
                break;
            case 5:
                toastMessage = "手机实名注册成功";
                break;
            case 6:
                toastMessage = "自动登录成功";
                break;
            default:
                break;
        }

        // Both branches end in showLoginSuccess, so the view's success handling is the same for
        // every type; only the log text differs.
        if (1 == type) {
            Logger.d("账号注册成功");
            loginView.showLoginSuccess();
        } else {
            Logger.d(toastMessage);
            loginView.showLoginSuccess();
        }
    }

    /*
     * 解析返回的数据
     * */
    public String decryptResponseResult(String responsestr) throws JSONException {
        // Expects the reply to have a data object holding the ciphertext d and a ts value, and
        // throws JSONException if either is missing.
        JSONObject obj = new JSONObject(responsestr).getJSONObject("data");
        String pstr = obj.getString("d");
        String ts = obj.getString("ts");
        // The key is derived from ts alone: its MD5 is appended to itself and passed through
        // StrUtil.getEvenStr, and the result is used by Encryption.decrypt on d.
        String tsMd5 = EncoderUtil.encodeByMD5(ts);
        String keystr = StrUtil.getEvenStr(tsMd5 + tsMd5);
        String decryptresult = Encryption.decrypt(pstr, keystr);
        Logger.d("decrypt result: " + decryptresult);
        return decryptresult;
    }

    /*
     * 当天非第一次登录时返回true
     * */
    private boolean hasLoggedInToday(Context context) {
        // Returns false on the first call of each calendar day and true on later calls that day.
        // The date comes from "yyyy-MM-dd" on the device clock, and the state lives in default
        // SharedPreferences under lastTime and todayFirst.
        boolean flag = false;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String todayTime = df.format(new Date());
        // lastTime defaults to today, so on a fresh install the first call takes the same-day
        // branch and uses todayFirst, which defaults to true.
        String lastTime = sharedPreferences.getString("lastTime", todayTime);
        boolean todayFirst = sharedPreferences.getBoolean("todayFirst", true);

        Logger.d("lastTime:" + lastTime + ",todayTime:" + todayTime);
        // Day 1, first call: the stored date matches, todayFirst is true, so it is set to false
        // and the method returns false. Day 1, second call: returns true.
        if (lastTime.equals(todayTime)) {        //同一天登录，判断
            if (todayFirst) {                    //是否已经跳转了绑定手机界面
                editor.putBoolean("todayFirst", false);
                editor.apply();
            } else {
                flag = true;                     //不是当天第一次登陆
            }
        } else {                               //不同一天登录,需要跳转
            // Day 2, first call: the stored day-1 date differs, so today's date is saved and the
            // method returns false. todayFirst stays false, so the second call that day returns
            // true.
            editor.putString("lastTime", todayTime);
            editor.apply();
        }
        return flag;
    }
}
