/*
 * Wires the message-setting fragment's views and its clear-messages click to the fragment, and
 * undoes that wiring. bind builds an InnerUnbinder, whose constructor looks up each required view
 * in source, stores it in the matching field of the target, and attaches a click listener to the
 * clear-messages layout that calls onClearMessageClick. unbind nulls those same fields, removes
 * the click listener and drops its own target reference, so a second unbind call throws
 * IllegalStateException.
 */
package com.jallalor.cly.module.main.message.messagesetting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.view.JBTSwitch;

public class MessageSettingFragment$$ViewBinder<T extends MessageSettingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MessageSettingFragment> implements Unbinder {
    /**
     * Kept separately so unbind can still reach the view to remove its click listener after the
     * target's mLayoutClear field has been nulled.
     */
    private View layoutClearView;

    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mSwitchNewMessage = finder.findRequiredViewAsType(source, R.id.switchNewMessage, "field 'mSwitchNewMessage'", JBTSwitch.class);
      target.mSwitchNightPush = finder.findRequiredViewAsType(source, R.id.switchNightPush, "field 'mSwitchNightPush'", JBTSwitch.class);
      target.mSwitchStart = finder.findRequiredViewAsType(source, R.id.switchStart, "field 'mSwitchStart'", JBTSwitch.class);
      target.mSwitchStop = finder.findRequiredViewAsType(source, R.id.switchStop, "field 'mSwitchStop'", JBTSwitch.class);
      target.mSwitchAccident = finder.findRequiredViewAsType(source, R.id.switchAccident, "field 'mSwitchAccident'", JBTSwitch.class);
      target.mSwitchTrans = finder.findRequiredViewAsType(source, R.id.switchTrans, "field 'mSwitchTrans'", JBTSwitch.class);
      target.mSwitchShock = finder.findRequiredViewAsType(source, R.id.switchShock, "field 'mSwitchShock'", JBTSwitch.class);
      target.mRadioGroupShock = finder.findRequiredViewAsType(source, R.id.radioGroupShock, "field 'mRadioGroupShock'", RadioGroup.class);
      // The description names both the field and the click method, so a missing view is reported
      // against both of its uses.
      View view = finder.findRequiredView(source, R.id.layout_clear, "field 'mLayoutClear' and method 'onClearMessageClick'");
      target.mLayoutClear = finder.castView(view, R.id.layout_clear, "field 'mLayoutClear'");
      layoutClearView = view;
      // Clicks arrive through doClick, which forwards to the fragment's onClearMessageClick; the
      // debouncing base class filters out clicks that come in quick succession.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClearMessageClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Because target is set to null at the end of unbind, this check makes any repeated unbind
      // fail loudly instead of silently nulling fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mSwitchNewMessage = null;
      target.mSwitchNightPush = null;
      target.mSwitchStart = null;
      target.mSwitchStop = null;
      target.mSwitchAccident = null;
      target.mSwitchTrans = null;
      target.mSwitchShock = null;
      target.mRadioGroupShock = null;
      target.mLayoutClear = null;

      // Removing the listener stops the view from keeping the anonymous listener alive, since that
      // listener holds a reference to the target fragment.
      layoutClearView.setOnClickListener(null);
      layoutClearView = null;

      this.target = null;
    }
  }
}
