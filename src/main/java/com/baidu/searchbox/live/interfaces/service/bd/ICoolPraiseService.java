/*
 * Declares one host praise button: its View for a Context, setters for its look, praised state,
 * id, statistics and source, and a PraiseClickListener for clicks.
 */
package com.baidu.searchbox.live.interfaces.service.bd;

import android.content.Context;
import android.view.View;

import com.baidu.searchbox.live.interfaces.praise.PraiseClickListener;

/**
 * One praise (like) button of the host.
 */
public interface ICoolPraiseService {
    View getView(Context context);

    void setPraiseCntsVisibility(boolean visible);

    void setPraiseIconSize(int width, int height);

    void setImage(boolean isNightMode);

    void setPraise(boolean isPraised);

    void setPraiseId(String praiseId);

    void setUBC(String ubc);

    void setPraiseSource(String source);

    void setOnClickPraiseListener(PraiseClickListener listener);
}
