/*
 * Holds one maintenance period row as strings: an id, a caption, a split text, two value and unit
 * pairs, a rate and a changed unit, plus a SlideView reference.
 */
package com.jallalor.mds.sdk.model;

import com.jallalor.mds.sdk.view.listview.SlideView;

public class MaintencePeriod {

    /**
     * slideView is only stored and returned; this class never creates or updates the view.
     */
    SlideView slideView;

    /**
     * Every string field starts as "", so getters return non-null text unless a setter was given
     * null.
     */
    String ID = "";
    String caption = "";
    String split = "";

    String valueFirst = "";
    String unitFirst = "";
    String valueSecond = "";
    String unitSecond = "";

    String rate = "";
    String changedUnit = "";

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }


    public String getChangedUnit() {
        return changedUnit;
    }

    public void setChangedUnit(String changedUnit) {
        this.changedUnit = changedUnit;
    }

    public SlideView getSlideView() {
        return slideView;
    }

    public void setSlideView(SlideView slideView) {
        this.slideView = slideView;
    }

    public String getID() {
        return ID;
    }

    /**
     * The parameter is named iD, so it does not shadow the field ID, which is why no this prefix
     * is used.
     */
    public void setID(String iD) {
        ID = iD;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getSplit() {
        return split;
    }

    public void setSplit(String split) {
        this.split = split;
    }

    public String getValueFirst() {
        return valueFirst;
    }

    public void setValueFirst(String valueFirst) {
        this.valueFirst = valueFirst;
    }

    public String getUnitFirst() {
        return unitFirst;
    }

    public void setUnitFirst(String unitFirst) {
        this.unitFirst = unitFirst;
    }

    public String getValueSecond() {
        return valueSecond;
    }

    public void setValueSecond(String valueSecond) {
        this.valueSecond = valueSecond;
    }

    public String getUnitSecond() {
        return unitSecond;
    }

    public void setUnitSecond(String unitSecond) {
        this.unitSecond = unitSecond;
    }
}
