package common.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * dp / px conversions and screen size from the context's display metrics.
 */
public class DimensionUtils {

    public static int dp2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static float px2dp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * One line of text is centred; text that wraps is aligned to the start, measured once laid out.
     */
    public static void setTextGravityByLines(final TextView textView) {
        if (textView == null) {
            return;
        }
        textView.post(new Runnable() {
            @Override
            public void run() {
                textView.setGravity(textView.getLineCount() > 1
                        ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER);
            }
        });
    }
}
