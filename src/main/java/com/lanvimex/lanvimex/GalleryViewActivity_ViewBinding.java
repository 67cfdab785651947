/*
 * Binds GalleryViewActivity's image field and wires the cross button to setImageClick, using the
 * window's decor view as the root when none is given. unbind nulls the field and removes the
 * listener, and a second call throws.
 */
package com.lanvimex.lanvimex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvimex.lanvimex.utils.TouchImageView;

public class GalleryViewActivity_ViewBinding implements Unbinder {
  private GalleryViewActivity target;

  /**
   * Cross-button view, kept so unbind can remove its click listener.
   */
  private View view2131296453;

  @UiThread
  public GalleryViewActivity_ViewBinding(GalleryViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryViewActivity_ViewBinding(final GalleryViewActivity target, View source) {
    this.target = target;

    target.ivGallery = Utils.findRequiredViewAsType(source, R.id.iv_gallery, "field 'ivGallery'", TouchImageView.class);
    // The cross button is looked up only for its click handler; no field on the activity keeps it.
    View view = Utils.findRequiredView(source, R.id.iv_cross, "method 'setImageClick'");
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGallery = null;

    view2131296453.setOnClickListener(null);
    view2131296453 = null;
  }
}
