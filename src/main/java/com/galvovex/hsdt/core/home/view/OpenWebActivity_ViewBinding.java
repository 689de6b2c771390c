/*
 * Binds OpenWebActivity's views. The constructor looks up each annotated view by id under the
 * source view, stores it in the activity's fields and wires the liner_back view to onBack, and
 * unbind reverses all of it. The one-argument form binds against the window's decor view, so it
 * works only after the activity's content view has been set.
 */
package com.galvovex.hsdt.core.home.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.hsdt.R;

public class OpenWebActivity_ViewBinding implements Unbinder {
  private OpenWebActivity target;

  private View view7f0a0702;

  public OpenWebActivity_ViewBinding(OpenWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenWebActivity_ViewBinding(final OpenWebActivity target, View source) {
    this.target = target;

    // The findRequired lookups throw an exception naming the field when the id is absent from the
    // layout, rather than leaving the field null.
    target.textviewCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'textviewCommonTitle'", TextView.class);
    target.vAction = Utils.findRequiredView(source, R.id.v_action, "field 'vAction'");
    target.flAction = Utils.findRequiredViewAsType(source, R.id.fl_action, "field 'flAction'", FrameLayout.class);
    target.fl_down = Utils.findRequiredViewAsType(source, R.id.fl_down, "field 'fl_down'", LinearLayout.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.v_down = Utils.findRequiredView(source, R.id.v_down, "field 'v_down'");
    target.tv_common_down = Utils.findRequiredViewAsType(source, R.id.tv_common_down, "field 'tv_common_down'", TextView.class);
    target.LinerBackload = Utils.findRequiredViewAsType(source, R.id.liner_backload, "field 'LinerBackload'", LinearLayout.class);
    target.iv_webview = Utils.findRequiredViewAsType(source, R.id.iv_webview, "field 'iv_webview'", ImageView.class);
    view7f0a0702 = Utils.findRequiredView(source, R.id.liner_back, "method 'onBack'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap reaches onBack
    // once.
    view7f0a0702.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    OpenWebActivity target = this.target;
    // Unbinding twice throws because the first call cleared target; the listener view is kept in a
    // field only so its listener can be removed here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewCommonTitle = null;
    target.vAction = null;
    target.flAction = null;
    target.fl_down = null;
    target.wv = null;
    target.refresh = null;
    target.v_down = null;
    target.tv_common_down = null;
    target.LinerBackload = null;
    target.iv_webview = null;

    view7f0a0702.setOnClickListener(null);
    view7f0a0702 = null;
  }
}
