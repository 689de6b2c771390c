/*
 * Copies views from a layout into fields of MainActivity and nulls them again on unbind. A
 * constructor must run before the activity reads those fields, and unbind works once. Each lookup
 * goes through Utils.findRequiredView or findRequiredViewAsType, which throw if an id is missing
 * or the view has the wrong type.
 */
package com.galvovex.hsdt;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.hsdt.widget.HomeTabItem;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the lookups below fail.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The quoted string is only the description used in the error message when the view is missing
    // or of another class.
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", HomeTabItem.class);
    target.rlMe = Utils.findRequiredViewAsType(source, R.id.rl_me, "field 'rlMe'", HomeTabItem.class);
    target.rlLjgh = Utils.findRequiredViewAsType(source, R.id.rl_ljgh, "field 'rlLjgh'", HomeTabItem.class);
    target.rlHyqb = Utils.findRequiredViewAsType(source, R.id.rl_hyqb, "field 'rlHyqb'", HomeTabItem.class);
    target.test = Utils.findRequiredViewAsType(source, R.id.test, "field 'test'", TextView.class);
    target.test2 = Utils.findRequiredViewAsType(source, R.id.test2, "field 'test2'", TextView.class);
    target.llBar = Utils.findRequiredViewAsType(source, R.id.ll_bot_bar, "field 'llBar'", LinearLayout.class);
    // vLine is taken as a plain View, so no type check is applied here.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.llcenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'llcenter'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Because target is nulled below, a second unbind reaches this check and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the views be released once the activity no longer needs them.
    target.flMain = null;
    target.llHome = null;
    target.rlMe = null;
    target.rlLjgh = null;
    target.rlHyqb = null;
    target.test = null;
    target.test2 = null;
    target.llBar = null;
    target.vLine = null;
    target.llcenter = null;
  }
}
