/*
 * Opens LoginActivity at once and finishes, so this screen shows nothing and back does not return
 * to it.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brivavia.wisdom.ui.activity.basicFunction.login.LoginActivity;

/**
 * <p>描述：启动页</p>
 */

@Deprecated
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();

    }
}
