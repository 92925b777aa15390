/*
 * Binds the twelve radio views of the settings layout into NaviSettingFragment's fields and clears
 * them again. bind returns an InnerUnbinder whose constructor looks up each required view by id in
 * source and casts it to the declared type. Its unbind sets every field to null and then drops its
 * own target reference, so calling it a second time throws.
 */
package com.jallalor.cly.module.main.navi.navisetting;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class NaviSettingFragment$$ViewBinder<T extends NaviSettingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the fragment between bind and unbind. The null target is also the marker that the
   * bindings were already cleared.
   */
  protected static class InnerUnbinder<T extends NaviSettingFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a layout missing one of these ids fails at bind time. The
      // quoted field name is what ButterKnife puts into that error message.
      target.mRadioRecommend = finder.findRequiredViewAsType(source, R.id.radio_recommend, "field 'mRadioRecommend'", RadioButton.class);
      target.mRadioMaxspeed = finder.findRequiredViewAsType(source, R.id.radio_maxspeed, "field 'mRadioMaxspeed'", RadioButton.class);
      target.mRadioMinmoney = finder.findRequiredViewAsType(source, R.id.radio_minmoney, "field 'mRadioMinmoney'", RadioButton.class);
      target.mRadioGroupRouteplan = finder.findRequiredViewAsType(source, R.id.radioGroup_set_roadnav_routeplan_choose, "field 'mRadioGroupRouteplan'", RadioGroup.class);
      target.mRadioNew = finder.findRequiredViewAsType(source, R.id.radio_new, "field 'mRadioNew'", RadioButton.class);
      target.mRadioExper = finder.findRequiredViewAsType(source, R.id.radio_exper, "field 'mRadioExper'", RadioButton.class);
      target.mRadioSilence = finder.findRequiredViewAsType(source, R.id.radio_silence, "field 'mRadioSilence'", RadioButton.class);
      target.mRadioGroupVocie = finder.findRequiredViewAsType(source, R.id.radioGroup_set_roadnav_play_mode, "field 'mRadioGroupVocie'", RadioGroup.class);
      target.mRadioDay = finder.findRequiredViewAsType(source, R.id.radio_day, "field 'mRadioDay'", RadioButton.class);
      target.mRadioNight = finder.findRequiredViewAsType(source, R.id.radio_night, "field 'mRadioNight'", RadioButton.class);
      target.mRadioAuto = finder.findRequiredViewAsType(source, R.id.radio_day_or_night, "field 'mRadioAuto'", RadioButton.class);
      target.mRadioGroupDayNight = finder.findRequiredViewAsType(source, R.id.radioGroup_set_roadnav_dayandnight, "field 'mRadioGroupDayNight'", RadioGroup.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind reaches this check with target already null and fails instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRadioRecommend = null;
      target.mRadioMaxspeed = null;
      target.mRadioMinmoney = null;
      target.mRadioGroupRouteplan = null;
      target.mRadioNew = null;
      target.mRadioExper = null;
      target.mRadioSilence = null;
      target.mRadioGroupVocie = null;
      target.mRadioDay = null;
      target.mRadioNight = null;
      target.mRadioAuto = null;
      target.mRadioGroupDayNight = null;

      // Cleared last, after all fields are nulled, so the fragment is no longer held by this
      // unbinder.
      this.target = null;
    }
  }
}
