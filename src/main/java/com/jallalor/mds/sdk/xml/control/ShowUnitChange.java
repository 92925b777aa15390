/*
 * A custom control carrying a UnitChange, the captions of the unit toggle button for the default
 * unit and for the changed unit. Both captions start empty and have no setters here.
 */
package com.jallalor.mds.sdk.xml.control;

/**
 * 单位切换控件：默认单位与切换后单位的按钮文字
 */
public class ShowUnitChange extends CustomCtrl {
    private static final long serialVersionUID = 1L;
    /**
     * Created with the control and never replaced here, so getUc does not return null.
     */
    private UnitChange uc = new UnitChange();

    public UnitChange getUc() {
        return uc;
    }

    public static class UnitChange implements java.io.Serializable {
        private static final long serialVersionUID = 1L;
        private String caption_default = "";
        private String caption_changed = "";

        public String getCaption_default() {
            return caption_default;
        }

        public String getCaption_changed() {
            return caption_changed;
        }
    }
}
