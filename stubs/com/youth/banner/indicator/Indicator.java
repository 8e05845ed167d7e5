/* Stand-in for the Banner library's indicator contract (com.youth.banner, an outside library that no registry
 * serves): a view told the page count and the current page. */
package com.youth.banner.indicator;

import android.view.View;

import com.youth.banner.config.IndicatorConfig;

public interface Indicator {
    View getIndicatorView();

    IndicatorConfig getIndicatorConfig();

    void setIndicatorConfig(IndicatorConfig config);

    void onPageChanged(int count, int currentPosition);
}
