package com.hyphenate.easeui.ui;

import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for EaseUI's EaseBaseActivity: the base of the chat screens, a plain AppCompatActivity.
 */
public class EaseBaseActivity extends AppCompatActivity {
}
