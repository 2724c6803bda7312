// Stand-in for EaseUI's EaseBaseActivity: the base of the chat screens, a plain AppCompatActivity.
package com.hyphenate.easeui.ui;

import android.support.v7.app.AppCompatActivity;

public class EaseBaseActivity extends AppCompatActivity {
}
