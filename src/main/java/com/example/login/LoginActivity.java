/*
 * Binds the login and register layout's views and names that layout, and overrides nothing else.
 * BaseActivity therefore gives it the plain presenter with a null view and runs empty set-up
 * hooks, so this class sets no text or listener on any of these views.
 */
package com.example.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.module_mine.R;
import com.example.mvp.BaseActivity;

/**
 * Login and register screen.
 */
public class LoginActivity extends BaseActivity {

    /**
     * ButterKnife fills these fields in BaseActivity.onCreate, after setContentView, and clears
     * them at unbind in onDestroy. Each declared type must match the view its id names in
     * activity_login, or binding fails in onCreate.
     */
    @BindView(R.id.login_login_text) TextView loginLoginText;
    @BindView(R.id.login_reg_text) TextView loginRegText;
    @BindView(R.id.login_name) EditText loginName;
    @BindView(R.id.login_code) EditText loginCode;
    @BindView(R.id.register_get_code) TextView registerGetCode;
    @BindView(R.id.login_visi_login1) RelativeLayout loginVisiLogin1;
    @BindView(R.id.login_visi_login2) View loginVisiLogin2;
    @BindView(R.id.login_invite_code) EditText loginInviteCode;
    @BindView(R.id.login_visi_login3) View loginVisiLogin3;
    @BindView(R.id.login_password) EditText loginPassword;
    @BindView(R.id.login_forget) TextView loginForget;
    @BindView(R.id.login_confirmLogin) TextView loginConfirmLogin;
    @BindView(R.id.login_visi_register1) LinearLayout loginVisiRegister1;
    @BindView(R.id.login_user_agreement) TextView loginUserAgreement;
    @BindView(R.id.login_btn_login) ImageView loginBtnLogin;
    @BindView(R.id.login_weixin) ImageView weiXin;
    @BindView(R.id.login_visi_login4) LinearLayout loginVisiLogin4;
    @BindView(R.id.login_read_check) ImageView mReadCheck;
    @BindView(R.id.login_visi_register2) View loginVisiRegister2;
    @BindView(R.id.login_user_ysxy) TextView loginUserYsxy;

    /**
     * Read once, in onCreate, before any view is bound.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }
}
