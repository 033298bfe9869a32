// Stand-in for eightbitlab BlurView's RenderScriptBlur (not served by any registry); it blurs nothing.
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur implements BlurAlgorithm {
    public RenderScriptBlur(Context context) {
    }
}
