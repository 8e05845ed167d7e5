package com.baidu.searchbox.ugc.emoji.edittextrule;

import android.text.Editable;
import android.widget.EditText;

import com.baidu.searchbox.ugc.model.AtUserInfoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The users @-mentioned in the input: a user picked in the @-search is written into the text at the
 * cursor, and a mention counts as long as its text ("@name") stays in the input.
 */
public class AtRule {
    private final List<AtUserInfoItem> mUsers = new ArrayList<AtUserInfoItem>();
    private EditText mInput;

    public void attach(EditText input) {
        mInput = input;
    }

    public void insert(AtUserInfoItem user) {
        if (mInput == null || user == null || user.name == null) {
            return;
        }
        Editable text = mInput.getText();
        int at = Math.max(mInput.getSelectionStart(), 0);
        text.insert(at, user.name + " ");
        mUsers.add(user);
    }

    /** Adds the mentioned users whose text is still in the input. */
    public void obtainUserInfoList(List<AtUserInfoItem> users) {
        String text = mInput == null ? "" : mInput.getText().toString();
        for (AtUserInfoItem user : mUsers) {
            if (text.contains(user.name) && !users.contains(user)) {
                users.add(user);
            }
        }
    }
}
