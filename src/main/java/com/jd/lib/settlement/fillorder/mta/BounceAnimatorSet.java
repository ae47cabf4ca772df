/*
 * Builds a pop-in animation. The target scales from 0 to 1.2 and back to 1 on both axes while it
 * rotates from 45 to -10 to 0 degrees. Each property runs as a two-step chain of 230 ms then 130
 * ms, so the effect lasts 360 ms, and the three chains start together.
 */
package com.jd.lib.settlement.fillorder.mta;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;

public final class BounceAnimatorSet extends AnimatorBuilder {

	public BounceAnimatorSet(Object target) {
		super(target);
	}

	@Override
	public final AnimatorSet buildAnimator() {
		// None of these animators has a target yet; super.buildAnimator attaches it after they are
		// added to the set.
		ObjectAnimator shake_rotate_1 = new ObjectAnimator();
		shake_rotate_1.setPropertyName("rotation");
		shake_rotate_1.setFloatValues(45.0F, -10.0F);
		shake_rotate_1.setDuration(230L);

		ObjectAnimator shake_rotate_2 = new ObjectAnimator();
		shake_rotate_2.setPropertyName("rotation");
		shake_rotate_2.setFloatValues(-10.0F, 0.0F);
		shake_rotate_2.setDuration(130L);

		ObjectAnimator shake_scale_x_1 = new ObjectAnimator();
		shake_scale_x_1.setFloatValues(0.0F, 1.2F);
		shake_scale_x_1.setPropertyName("scaleX");
		shake_scale_x_1.setDuration(230L);

		ObjectAnimator shake_scale_y_1 = new ObjectAnimator();
		shake_scale_y_1.setFloatValues(0.0F, 1.2F);
		shake_scale_y_1.setPropertyName("scaleY");
		shake_scale_y_1.setDuration(230L);

		ObjectAnimator shake_scale_x_2 = new ObjectAnimator();
		shake_scale_x_2.setFloatValues(1.2F, 1.0F);
		shake_scale_x_2.setPropertyName("scaleX");
		shake_scale_x_2.setDuration(130L);

		ObjectAnimator shake_scale_y_2 = new ObjectAnimator();
		shake_scale_y_2.setFloatValues(1.2F, 1.0F);
		shake_scale_y_2.setPropertyName("scaleY");
		shake_scale_y_2.setDuration(130L);
		// An interpolator set on an AnimatorSet is applied to every child, so each 230 ms and 130
		// ms step eases out on its own.
		animatorSet.setInterpolator(new DecelerateInterpolator());// 开始变化快，快结束时变化慢
		// before makes the second step start when the first ends. The three play calls have no
		// link to each other, so the scale and rotation chains run in parallel.
		animatorSet.play(shake_scale_x_1).before(shake_scale_x_2);
		animatorSet.play(shake_scale_y_1).before(shake_scale_y_2);
		animatorSet.play(shake_rotate_1).before(shake_rotate_2);
		return super.buildAnimator();
	}

}
