/*
 * Abstract base type shared by the chat input panel fragments, adding only a tag constant.
 */
package com.im.impush.im.ui.input;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    public static final String TAG = "AbstractFragment";
}
