/*
 * Login screen: onCreate binds the inputs, attaches listeners for login, register, share, the
 * header image and taps on the root layout, and fills in the saved username and password when
 * MgrUtilDao says remember was set. Dialog id 1 is a cancelable indeterminate progress dialog
 * whose cancellation goes to LoginCancelListener. The username, password, remember and loginTask
 * fields are package-private state that the listener and task classes built with this activity can
 * reach.
 */
package com.miralor.wxcmgr.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.miralor.wxcmgr.R;
import com.miralor.wxcmgr.dao.MgrUtilDao;

/**
 * 登录页
 *
 */
public class LoginActivity extends Activity{
    MyImageButton loginButton;
    MyImageButton registerButton;
    EditText usernameEdit;
    EditText passwordEdit;
    CheckBox rememberCheckBox;
    /**
     * Start empty and are not filled by onCreate; the stored values only go into the edit fields.
     */
    String username="";
    String password="";
    boolean remember=false;
    LoginTask loginTask=null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.login_layout);
        loginButton=(MyImageButton)findViewById(R.id.btnLogin);
        registerButton=(MyImageButton)findViewById(R.id.btnRegister);
        usernameEdit=(EditText)findViewById(R.id.etUsername);
        passwordEdit=(EditText)findViewById(R.id.etPassword);
        rememberCheckBox=(CheckBox)findViewById(R.id.rememberMeCheckBox);
        rememberCheckBox.setChecked(true);//默认为选中
        remember=true;

        loginButton.setOnClickListener(new LoginClickListener(this));
        registerButton.setOnClickListener(new RegisterClickListener(this));

        // Taps on the root layout go to HideKeyboardClickListener, built with this activity.
        findViewById(R.id.rootLayout).setOnClickListener(new HideKeyboardClickListener(this));

        //设置分享按钮
        TextView shareButton=(TextView)findViewById(R.id.idLoginShareTextView);
        shareButton.setOnClickListener(new ShareClickListener(this));

        //设置图标事件
        ImageView headerImg=(ImageView)findViewById(R.id.loginHeaderImg);
        headerImg.setOnClickListener(new OpenUrlClickListener(this));

        //如果上次登录选中了记住用户名密码，则初始化上次用户和密码
        MgrUtilDao dao=MgrUtilDao.getInstance(this);
        // The stored flag decides both the checkbox state and whether saved credentials are filled
        // in; when it is false both inputs stay empty.
        rememberCheckBox.setChecked(dao.isRemember());
        if (dao.isRemember()){
            usernameEdit.setText(dao.getUsername());
            passwordEdit.setText(dao.getPasswd());
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        if (id==1){
            // Built on this activity itself, unlike the grouped screens that use getParent().
            dialog=ProgressDialog.show(this,"登录中..","登录中，请稍后....",true,true);
            ((ProgressDialog)dialog).setOnCancelListener(new LoginCancelListener(this));
        }else{
            dialog=super.onCreateDialog(id);
        }
        return dialog;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
