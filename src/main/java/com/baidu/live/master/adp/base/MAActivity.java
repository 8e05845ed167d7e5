package com.baidu.live.master.adp.base;

import androidx.fragment.app.FragmentActivity;

/**
 * An activity of a host that runs the SDK's pages in its own activity (the SDK's page context is
 * made over it).
 */
public class MAActivity extends FragmentActivity {
}
