package com.baidu.rap.app.news.view.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.rap.R;
import com.baidu.rap.infrastructure.fragment.BaseLogFragment;

/**
 * The "chat" page of the message centre (NewsPagerAdapter): the private-message sessions. The sessions come from the
 * IM session list; while none is handed to it the page tells that there are no private messages.
 */
public class SessionListFragment extends BaseLogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        TextView empty = new TextView(inflater.getContext());
        empty.setGravity(Gravity.CENTER);
        empty.setText(R.string.feed_session_list_empty);
        return empty;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logPage = "message";
        logSubpage = "chat";
    }
}
