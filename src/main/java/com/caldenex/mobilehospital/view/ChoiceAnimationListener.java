/*
 * Runs when the choice area's hide animation ends. It always clears the area's animation; only
 * after a choice does it also fold both right lists away.
 */
package com.caldenex.mobilehospital.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends the hiding of the choice area: the area's animation is cleared, and after a choice
 * (isSelect) the right lists fold back until their tab opens again.
 */
class ChoiceAnimationListener implements Animation.AnimationListener {

    final ConditionsChoiceListView view;
    final boolean isSelect;

    ChoiceAnimationListener(ConditionsChoiceListView view, boolean isSelect) {
        this.view = view;
        this.isSelect = isSelect;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.mChoiceLayout.clearAnimation();
        if (isSelect) {
            // INVISIBLE keeps the first right list's space in the layout, while GONE drops the
            // second list's space.
            view.mFirstRightLV.setVisibility(View.INVISIBLE);
            view.mSecondRightLV.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
