/*
 * Connects LoginActivity's view fields to views found by id in a root view, and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view, so it must
 * run after the content view is set. Each lookup is required: a missing id or wrong view type
 * fails with an exception that names the field. unbind may be called only once per binding; after
 * that the fields are null and a second call throws.
 */
package com.example.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.module_mine.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are set; null marks that the bindings were cleared.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root of the whole window, so views anywhere in the content layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the id is missing or the view
    // is not a TextView.
    target.loginLoginText = Utils.findRequiredViewAsType(source, R.id.login_login_text, "field 'loginLoginText'", TextView.class);
    target.loginRegText = Utils.findRequiredViewAsType(source, R.id.login_reg_text, "field 'loginRegText'", TextView.class);
    target.loginName = Utils.findRequiredViewAsType(source, R.id.login_name, "field 'loginName'", EditText.class);
    target.loginCode = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'loginCode'", EditText.class);
    target.registerGetCode = Utils.findRequiredViewAsType(source, R.id.register_get_code, "field 'registerGetCode'", TextView.class);
    target.loginVisiLogin1 = Utils.findRequiredViewAsType(source, R.id.login_visi_login1, "field 'loginVisiLogin1'", RelativeLayout.class);
    // No type is given here, so any view with this id is accepted without a cast.
    target.loginVisiLogin2 = Utils.findRequiredView(source, R.id.login_visi_login2, "field 'loginVisiLogin2'");
    target.loginInviteCode = Utils.findRequiredViewAsType(source, R.id.login_invite_code, "field 'loginInviteCode'", EditText.class);
    target.loginVisiLogin3 = Utils.findRequiredView(source, R.id.login_visi_login3, "field 'loginVisiLogin3'");
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    target.loginForget = Utils.findRequiredViewAsType(source, R.id.login_forget, "field 'loginForget'", TextView.class);
    target.loginConfirmLogin = Utils.findRequiredViewAsType(source, R.id.login_confirmLogin, "field 'loginConfirmLogin'", TextView.class);
    target.loginVisiRegister1 = Utils.findRequiredViewAsType(source, R.id.login_visi_register1, "field 'loginVisiRegister1'", LinearLayout.class);
    target.loginUserAgreement = Utils.findRequiredViewAsType(source, R.id.login_user_agreement, "field 'loginUserAgreement'", TextView.class);
    target.loginBtnLogin = Utils.findRequiredViewAsType(source, R.id.login_btn_login, "field 'loginBtnLogin'", ImageView.class);
    // Fields are matched by id, not by name, so weiXin is filled from login_weixin.
    target.weiXin = Utils.findRequiredViewAsType(source, R.id.login_weixin, "field 'weiXin'", ImageView.class);
    target.loginVisiLogin4 = Utils.findRequiredViewAsType(source, R.id.login_visi_login4, "field 'loginVisiLogin4'", LinearLayout.class);
    target.mReadCheck = Utils.findRequiredViewAsType(source, R.id.login_read_check, "field 'mReadCheck'", ImageView.class);
    target.loginVisiRegister2 = Utils.findRequiredView(source, R.id.login_visi_register2, "field 'loginVisiRegister2'");
    target.loginUserYsxy = Utils.findRequiredViewAsType(source, R.id.login_user_ysxy, "field 'loginUserYsxy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind on the same binding fails here instead of passing silently.
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    // After this the activity holds none of these views; code that reads them later gets null.
    target.loginLoginText = null;
    target.loginRegText = null;
    target.loginName = null;
    target.loginCode = null;
    target.registerGetCode = null;
    target.loginVisiLogin1 = null;
    target.loginVisiLogin2 = null;
    target.loginInviteCode = null;
    target.loginVisiLogin3 = null;
    target.loginPassword = null;
    target.loginForget = null;
    target.loginConfirmLogin = null;
    target.loginVisiRegister1 = null;
    target.loginUserAgreement = null;
    target.loginBtnLogin = null;
    target.weiXin = null;
    target.loginVisiLogin4 = null;
    target.mReadCheck = null;
    target.loginVisiRegister2 = null;
    target.loginUserYsxy = null;
  }
}
