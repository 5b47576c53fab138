package com.jalvivan.excel.base;

import android.support.v7.app.AppCompatActivity;

/**
 * 普通 Activity 基类
 */
public class BaseActivity extends AppCompatActivity {
}
