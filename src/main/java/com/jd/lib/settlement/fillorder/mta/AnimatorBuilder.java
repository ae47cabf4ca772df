/*
 * Holds one AnimatorSet and a target object. Subclasses add animators to animatorSet and then call
 * super.buildAnimator, which binds the target to the child animators already in the set and
 * returns the set.
 */
package com.jd.lib.settlement.fillorder.mta;

import android.animation.AnimatorSet;

import com.jd.lib.settlement.base.helper.TypedBase;

public class AnimatorBuilder extends TypedBase<AnimatorSet> {

	protected Object target;
	protected AnimatorSet animatorSet;

	public AnimatorBuilder(Object target) {
		animatorSet = new AnimatorSet();
		this.target = target;
	}

	/**
	 * setTarget applies only to children already added, so subclasses must add their animators
	 * before calling this.
	 */
	public AnimatorSet buildAnimator() {
		animatorSet.setTarget(target);
		return animatorSet;
	}

}
