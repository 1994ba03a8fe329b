/*
 * Drives a FloatingActionButton's shadow through view elevation and translationZ, and manages its
 * touch-target padding. onElevationsChanged builds a StateListAnimator from
 * createElevationAnimator sets and installs it on the view, so later state changes animate the
 * shadow without further calls. getPadding and shouldAddPadding follow the same rule: compat
 * padding uses the base behaviour; otherwise the padding grows the button to minTouchTargetSize,
 * unless bounds are being expanded for accessibility. Ripple colour changes go straight to a
 * framework RippleDrawable when one is present.
 */
package ui.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import ripple.RippleColorUtils;
import shadow.ShadowDelegate;

public class FabShadowImpl extends com.google.android.material.floatingactionbutton.FloatingActionButtonImpl {

    public FabShadowImpl(FloatingActionButton view, ShadowDelegate shadowDelegate) {
        super(view, shadowDelegate);
    }

    /**
     * Called with the resting elevation and the extra translationZ for each interaction state.
     * StateListAnimator runs the animator of the first state set that matches, so specific states
     * must be added before the general ones. Pressed comes first, then hovered-and-focused,
     * focused and hovered, then plain enabled, and the empty set last as the catch-all. For
     * elevation 6 and pressed 6, a press keeps elevation 6 and raises translationZ to 6 over 100
     * ms, giving a z of 12.
     */
    @Override
    public void onElevationsChanged(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        final int sdk = Build.VERSION.SDK_INT;
        StateListAnimator stateListAnimator = new StateListAnimator();

        // Animate elevation and translationZ to our correct "pressed" value
        stateListAnimator.addState(PRESSED_ENABLED_STATE_SET,
                createElevationAnimator(elevation, pressedTranslationZ));

        // Same deal for when the view is focused or hovered
        stateListAnimator.addState(HOVERED_FOCUSED_ENABLED_STATE_SET,
                createElevationAnimator(elevation, hoveredFocusedTranslationZ));
        stateListAnimator
                .addState(FOCUSED_ENABLED_STATE_SET, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
        stateListAnimator
                .addState(HOVERED_ENABLED_STATE_SET, createElevationAnimator(elevation, hoveredFocusedTranslationZ));

        // Otherwise, when enabled, settle translationZ back to zero
        AnimatorSet disabledSet = new AnimatorSet();
        List<Animator> disabledAnimations = new ArrayList<>();
        disabledAnimations.add(ObjectAnimator.ofFloat(view, "elevation", elevation)
                .setDuration(0));

        // The current translationZ is captured once, when this method runs, not when the state
        // later changes.
        if (sdk <= 24) {
            // Up to API 24, first hold the current translationZ
            disabledAnimations.add(ObjectAnimator.ofFloat(view,
                    View.TRANSLATION_Z,
                    view.getTranslationZ()).setDuration(100));
        }
        // On API 24 and below the sequence takes 200 ms in total: 100 ms holding the captured
        // value, then 100 ms down to 0. On newer APIs only the 100 ms drop runs.
        disabledAnimations.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, 0).setDuration(100));
        // Sequential play makes the elevation jump happen before the translationZ steps, in list
        // order.
        disabledSet.playSequentially(disabledAnimations.toArray(new Animator[0]));
        disabledSet.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);
        stateListAnimator.addState(ENABLED_STATE_SET, disabledSet);

        // Add a default state for elevation and translationZ being zero, so the view has no
        // shadow when disabled
        stateListAnimator.addState(EMPTY_STATE_SET, createElevationAnimator(0, 0));
        // The animator stays on the view and reacts to its drawable state from now on.
        view.setStateListAnimator(stateListAnimator);

        // Padding is recomputed here only when shouldAddPadding says it applies.
        if (shouldAddPadding()) {
            updatePadding();
        }
    }

    @Override
   public void setRippleColor(ColorStateList tint) {
    	// A framework RippleDrawable is recoloured in place with the converted colour; any other
    	// drawable goes through the base class.
    	if (rippleDrawable instanceof RippleDrawable) {
    		((RippleDrawable) rippleDrawable).setColor(RippleColorUtils.toRippleColor(tint));
    	} else {
    		super.setRippleColor(tint);
    	}
    }

    @Override
    public void getPadding(Rect rect) {
    	 if (shadowViewDelegate.isCompatPaddingEnabled()) {
    		 super.getPadding(rect);
    	 } else {
    		 if (!shouldExpandBoundsForA11y()) {
    			 // Integer division splits the shortfall evenly and drops any odd pixel. For
    			 // example, a 48 target and a 39 button give 4 on each side; a button larger than
    			 // the target gives a negative value, such as 48 and 56 giving -4.
    			 final int pad = (minTouchTargetSize - view.getSizeDimension()) / 2;
    			 rect.set(pad, pad, pad, pad);
    		 } else {
    			 // When bounds are expanded for accessibility, the view's own bounds already
    			 // provide the target, so no padding is reported.
    			 rect.set(0, 0, 0, 0);
    		 }
    	 }
    }

    @Override
    public void onCompatShadowChanged() {
        updatePadding();
    }

    @Override
    public void onDrawableStateChanged(int[] stateSet) {
        // NO-OP
    }

    @Override
    public boolean shouldAddPadding() {
        // Uses the same conditions as getPadding: padding applies unless compat padding is off and
        // bounds are expanded for accessibility.
        return shadowViewDelegate.isCompatPaddingEnabled() || !shouldExpandBoundsForA11y();
    }

    @Override
    public void Z() {
        // NO-OP
    }

    @Override
    public boolean requirePreDrawListener() {
        // This subclass always reports false.
        return false;
    }

    @Override
    public float getElevation() {
        // Reads the live value from the view, so while a state animator runs, the result is its
        // current elevation rather than a stored target.
        return view.getElevation();
    }

    @Override
    public void y() {
        // NO-OP
    }

    /**
     * Builds the animator that one state uses. Elevation jumps at once, because its duration is 0,
     * while translationZ moves over 100 ms at the same time. The interpolator set on the
     * AnimatorSet applies to both children. For example, createElevationAnimator(0, 0) drops the
     * shadow entirely.
     */
    public final Animator createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0))
                .with(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, translationZ)
                        .setDuration(100));
        set.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);
        return set;
    }

}
