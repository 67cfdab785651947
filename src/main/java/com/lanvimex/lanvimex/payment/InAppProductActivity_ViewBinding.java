/*
 * Binds the activity's views and click handlers. The constructor looks up each required view in
 * the source hierarchy, stores it in the activity's fields, and wires the OK and close views to
 * okClick and backClick through debouncing listeners. unbind reverses this once by clearing the
 * fields and listeners, and a second call throws.
 */
package com.lanvimex.lanvimex.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.lanvimex.lanvimex.R;

public class InAppProductActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private InAppProductActivity target;

  /**
   * Kept, along with crossImageView, so unbind can detach the click listeners.
   */
  private View okView;

  private View crossImageView;

  @UiThread
  public InAppProductActivity_ViewBinding(InAppProductActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InAppProductActivity_ViewBinding(final InAppProductActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup fail, and the quoted text names the field in that error.
    target.dotProgressBar = Utils.findRequiredViewAsType(source, R.id.dot_progress_bar, "field 'dotProgressBar'", DotProgressBar.class);
    target.llCongrats = Utils.findRequiredView(source, R.id.ll_congratx, "field 'llCongrats'");
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.first_view = Utils.findRequiredViewAsType(source, R.id.first_view, "field 'first_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_ok, "method 'okClick'");
    okView = view;
    // Debouncing drops clicks that arrive in quick succession, so a double tap runs okClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.okClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cross_image, "method 'backClick'");
    crossImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InAppProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so a second call fails the check above.
    this.target = null;

    target.dotProgressBar = null;
    target.llCongrats = null;
    target.progressBar = null;
    target.first_view = null;

    okView.setOnClickListener(null);
    okView = null;
    crossImageView.setOnClickListener(null);
    crossImageView = null;
  }
}
