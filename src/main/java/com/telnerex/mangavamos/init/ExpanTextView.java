/*
 * Toggles a TextView between four lines and its full text by animating the height property over
 * 250 ms. The text counts as collapsed only when maxLines is exactly 4; any other value takes the
 * collapse branch.
 */
package com.telnerex.mangavamos.init;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

public class ExpanTextView {
    public static void expantextview(TextView textView) {
        if (textView.getMaxLines() == 4) {
            textView.setMaxLines(Integer.MAX_VALUE);
            // Measures at the current measured width with unspecified height to get the full text
            // height; before the first layout pass, that width is 0.
            textView.measure(View.MeasureSpec.makeMeasureSpec(textView.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            ObjectAnimator animation = ObjectAnimator.ofInt(textView, "height", -2, textView.getMeasuredHeight());
            animation.setDuration(250).start();
        } else {
            // Shrinks the view while all lines are still allowed.
            ObjectAnimator animation = ObjectAnimator.ofInt(textView, "height", textView.getMeasuredHeight(), -2);
            animation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // maxLines goes back to 4 only after the height animation ends, so the text is
                    // not cut before the view finishes shrinking.
                    textView.setMaxLines(4);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animation.setDuration(250).start();
        }
    }
}
