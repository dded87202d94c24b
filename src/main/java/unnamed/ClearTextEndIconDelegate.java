/*
 * Controls a clear-text end icon that fades and scales in while its edit text holds text and has
 * focus, and fades out otherwise. setUpAnimators builds one show set, a scale from 0.8 to 1 played
 * together with a fade from 0 to 1, and one hide fade from 1 to 0. animateEndIcon chooses between
 * them. setUpAnimators must run before animateEndIcon, including the deferred call posted by
 * postShowEndIcon, because both animator fields start null. One focus listener serves as both the
 * primary and the secondary focus handler.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

import gartelor.pin.pattern.screen.R;

public final class ClearTextEndIconDelegate extends EndIconDelegate
{
  /**
   * Fade duration in milliseconds, read from the motionDurationShort3 theme attribute with a
   * fallback of 100.
   */
  public final int shortDuration;
  /**
   * Duration of the show scale, read from the same attribute with a fallback of 150.
   */
  public final int longDuration;
  public final TimeInterpolator linearInterpolator;
  public final TimeInterpolator emphasizedInterpolator;
  public final ClearClickListener clickListener = new ClearClickListener(this);
  public final FocusChangeListener focusListener = new FocusChangeListener(this);
  public AnimatorSet showAnimatorSet;
  public ValueAnimator hideAnimator;
  public EditText editText;

  public ClearTextEndIconDelegate(final com.google.android.material.textfield.a textInputLayout)
  {
    super(textInputLayout);
    shortDuration = MotionUtils.getDuration(textInputLayout.getContext(), R.attr.motionDurationShort3, 100);
    longDuration = MotionUtils.getDuration(textInputLayout.getContext(), R.attr.motionDurationShort3, 150);
    linearInterpolator =
            MotionUtils.getInterpolator(textInputLayout.getContext(), R.attr.motionEasingLinearInterpolator, MotionInterpolators.LINEAR);
    emphasizedInterpolator =
            MotionUtils.getInterpolator(textInputLayout.getContext(), R.attr.motionEasingEmphasizedInterpolator, MotionInterpolators.EMPHASIZED);
  }

  /**
   * Starts the show set for true or the hide fade for false, cancelling the opposite animation
   * first. When the host's checked state already equals the requested value, the animation is
   * ended at once, so the icon jumps straight to its final state. For example, true with a checked
   * icon starts the show set and ends it immediately, leaving full scale and alpha. A true request
   * while the show set is running does nothing.
   */
  public final void animateEndIcon(final boolean value)
  {
    final boolean isChecked = host.isEndIconChecked() == value;
    if (value && !showAnimatorSet.isRunning()) {
      hideAnimator.cancel();
      showAnimatorSet.start();
      if (isChecked) {
        showAnimatorSet.end();
      }
    } else if (!value) {
      showAnimatorSet.cancel();
      hideAnimator.start();
      if (isChecked) {
        hideAnimator.end();
      }
    }
  }

  public final ValueAnimator createAnimator(final float... values)
  {
    final ValueAnimator animator = ValueAnimator.ofFloat(values);
    animator.setInterpolator(linearInterpolator);
    animator.setDuration(shortDuration);
    animator.addUpdateListener(new AlphaUpdateListener(this));
    return animator;
  }

  /**
   * True only when an edit text is attached, its text is not empty, and the text or the icon has
   * focus. With no edit text it returns false before any view is queried.
   */
  public final boolean isEditTextActive()
  {
    return editText != null && (editText.hasFocus() || endIconView.hasFocus()) && editText.getText().length() > 0;
  }

  @Override
  public final void onDetach()
  {
    if (host.editText != null) {
      return;
    }
    animateEndIcon(isEditTextActive());
  }

  @Override
  public final void setEditText(final EditText editText)
  {
    this.editText = editText;
    textInputLayout.setEndIconVisible(isEditTextActive());
  }

  @Override
  public final void onFocusChanged(final boolean hasFocus)
  {
    if (host.editText == null) {
      return;
    }
    animateEndIcon(hasFocus);
  }

  @Override
  public final void setUpAnimators()
  {
    final ValueAnimator iconScaleAnimator = ValueAnimator.ofFloat(0.8f, 1.0f);
    iconScaleAnimator.setInterpolator(emphasizedInterpolator);
    iconScaleAnimator.setDuration(longDuration);
    iconScaleAnimator.addUpdateListener(new EndIconValueListener(this));
    final ValueAnimator alphaAnimator = createAnimator(0.0f, 1.0f);
    showAnimatorSet = new AnimatorSet();
    showAnimatorSet.playTogether(iconScaleAnimator, alphaAnimator);
    showAnimatorSet.addListener(new ShowAnimationListener(this));
    hideAnimator = createAnimator(1.0f, 0.0f);
    hideAnimator.addListener(new LoadingAnimationEndListener(this));
  }

  @Override
  public final void postShowEndIcon()
  {
    if (editText != null) {
      // Defers animateEndIcon(true) to the edit text's message queue through DispatchRunnable kind
      // 2.
      editText.post(new DispatchRunnable(this, 2));
    }
  }

  @Override
  public final int getContentDescriptionRes()
  {
    return R.string.clear_text_end_icon_content_description;
  }

  @Override
  public final int getIconDrawableRes()
  {
    return R.drawable.mtrl_ic_cancel;
  }

  @Override
  public final View.OnFocusChangeListener getFocusChangeListener()
  {
    return focusListener;
  }

  @Override
  public final View.OnClickListener getClickListener()
  {
    return clickListener;
  }

  @Override
  public final View.OnFocusChangeListener getSecondaryFocusChangeListener()
  {
    return focusListener;
  }
}
