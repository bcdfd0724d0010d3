package cn.zy.sdk.ui.fragment;

import android.content.Context;

import cn.zy.sdk.ui.fragment.view.BaseView;

public interface LoginContract {

    interface View extends BaseView<Presenter> {

        /*****************公用*************************/
        /**
         * 显示登录方式切换
         * @param type  PHONE FAST_REGISTER ACCOUNT
         */
        void showLoginSwitch(int type);

        /**
         * 显示验证码倒计时
         */
        void showCodeCountdown();

        /**
         * 登录成功
         */
        void showLoginSuccess();

        /**
         *  等待dialog
         * @param msg
         */
        void showLoading(String msg);

        void dismissLoading();

        /**
         * 注销提醒
         */
        void showLoginNotice();

        void showToast(String msg);

        Context getContext();


        /*****************账号*************************/
        /**
         * 显示最近登录的账号
         * @param username  账号
         * @param password  password
         */
        void showLastAccount(String username,String password);

        /**
         * 账号下拉列表
         * @param usernameList
         */
        void showHistoryAccount(String usernameList,String passwordList);

        boolean screenshot();

        void showScreenShotSucc();

        /**
         * 隐藏
         */
        void hidePopwindow();

        /**
         *  获取同意协议是否被选中
         * @return
         */
        boolean agreementIsChecked();



        /*****************手机*****************/
        /**
         *  绑定手机号
         */
        void showBindPhonePop();

        /**
         *  显示自动登录的手机号
         * @param phone
         */
        void showFastRegisterAccount(String[] phone);

        /**
         *  设置登录按钮是否可以点击
         */
        void setLoginEnabled(boolean enable);

        /**
         * 手机号输入框为空提示
         */
        void showPhoneEmpty();

        /*****************公用*****************/
        /**
         *  实名制弹窗
         * @param isRegister  是否是注册的实名制
         */
        void showRealNamePop(boolean isRegister);


        /**
         * 快速注册状态设置
         */
        void showTitle(String title);

        /**
         * 忘记密码
         */
        void showForgetPop();

        void showPopLoading();

        /**
         * 选择快速注册
         * @param type 0：手机创建， 1：账号创建
         */
        void selectRegisterMethod(int type);

        /**
         * 是否2段切换都可以通过快速注册
         * @param isTransfer
         */
        void setLoginSwitchLimit(boolean isTransfer);

        /**
         * 完成手机绑定
         */
        void completeBindPhone();

        /**
         * 完成实名认证
         */
        void completeRealName();

    }


    interface Presenter extends BasePresenter {

        int FAST_REGISTER = 3;
        int PHONE = 1;
        int ACCOUT = 2;
        /**
         * 记录sdk日志
         */
        void callBackLoginResult();

        /*****************账号*************************/

        /**
         * 登录
         * @param type  0(account),1(phone)
         * @param username
         * @param password
         */
        void login(int type, String username, String password);

        /**
         * 注册
         * @param status   注册页面状态 0:手机 1:账号 2:手机实名 3:账号实名
         * @param registerType  注册类型 0:手机注册 1:账号注册
         * @param username
         * @param password
         * @param ischeck   是否勾选同意协议和隐私
         */
        void accoutRegister(int status, int registerType, String username, String password, boolean ischeck);


        /*****************手机********************/

        /**
         * 发送验证码
         * @param status   注册页面状态 0:手机 1:账号
         * @param phone
         */
        void getCode(int status, String phone);

        /**
         * 登录
         * @param status   登录页面状态 0:手机 1:账号
         * @param phone    手机号
         * @param code    验证码
         */
        void phoneLogin(int status, String phone, String code);

        /**
         * 手机注册
         * @param status   注册页面状态 0:手机 1:账号
         * @param phone
         * @param code    验证码
         * @param ischeck   是否勾选同意协议和隐私
         */
        void phoneRegister(int status, String phone, String code, boolean ischeck);

        /**
         * 绑定手机号
         * @param phone
         * @param code    验证码
         */
        void bindPhone(String phone, String code);

        /**
         * 提交实名制认证
         * @param status   注册页面状态 0:手机 1:账号
         * @param name
         * @param id
         */
        void submitRealName(int status, String name, String id);

        /**
         * 带实名制的手机注册
         */
        void phoneRealNameRegister(int status, String phone, String code, String name, String id, boolean ischeck);

        /**
         * 带实名制的账号注册
         * @param status   注册页面状态 0:手机 1:账号
         * @param accoutStr
         * @param passwordStr
         * @param name
         * @param id
         */
        void accountRealNameRegister(int status, String accoutStr, String passwordStr, String name, String id, boolean ischeck);

        /**
         * 快速登录获取运营商信息
         * @param token
         * @param operator
         */
        void phoneLoginAuth(String token, String operator);

    }
}
