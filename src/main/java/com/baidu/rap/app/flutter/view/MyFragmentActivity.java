/*
 * Bare AppCompatActivity that sets no content view and adds nothing beyond the base onCreate.
 */
package com.baidu.rap.app.flutter.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MyFragmentActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
