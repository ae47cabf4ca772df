/** Stand-in for the host app's Lottie animation view: a plain ImageView that plays no animation. */
package com.weltetia.common.unification.uniwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class JDLottieAnimationView extends ImageView {

    public JDLottieAnimationView(Context context) {
        super(context);
    }

    public JDLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimation(String assetName) {
    }

    public void loop(boolean loop) {
    }

    public void playAnimation() {
    }

    public void cancelAnimation() {
    }
}
