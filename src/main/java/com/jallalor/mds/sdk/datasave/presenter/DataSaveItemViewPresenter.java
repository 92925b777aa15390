/*
 * Builds and caches file-name models for saving. A save type code selects one of three
 * SaveNameModel slots and a file suffix, and the current time and the header bean's brand fill in
 * the name. setNameForType must run before getNameForType for the same slot, which otherwise
 * returns null. The brand set on the bean returned by getDiagHeaderBean is what later names pick
 * up. The three formats give a compact date, a time with dashes and underscores, and a time with
 * slashes and colons.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import com.jallalor.mds.sdk.datasave.DataSaveType;
import com.jallalor.mds.sdk.datasave.model.DiagnosisHeaderBean;
import com.jallalor.mds.sdk.datasave.model.SaveNameModel;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataSaveItemViewPresenter implements IDataSaveItemViewPresenter, DataSaveType {
    private SaveNameModel nameNormal;
    private SaveNameModel nameRecord;
    private SaveNameModel nameForzen;
    private SaveNameModel nameForzenOriginal;
    private DiagnosisHeaderBean mDiagnosisHeaderBean;
    /**
     * SimpleDateFormat keeps mutable state and is not thread-safe, so these shared instances
     * assume calls from one thread.
     */
    private SimpleDateFormat dat;
    private SimpleDateFormat time;
    private SimpleDateFormat timeInner;

    public DataSaveItemViewPresenter() {
        dat = new SimpleDateFormat("yyyyMMdd");
        time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        timeInner = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    }

    @Override
    public SaveNameModel getNameForType(int type) {
        // Codes outside 100–105 (such as 106 or 111) return null, as does a code whose slot has
        // not been set yet.
        SaveNameModel saveNameModel = null;
        switch (type) {
            case 100:
            case 101:
            case 102:
                saveNameModel = nameNormal;
                break;
            case 103: {
                saveNameModel = nameRecord;
            }
            break;
            case 104:
            case 105: {
                saveNameModel = nameForzen;
            }
            break;
        }
        return saveNameModel;
    }

    @Override
    public void setNameForType(int type, String savePath) {
        switch (type) {
            case 100:
            case 101:
            case 102: {
                if (null == nameNormal) {
                    nameNormal = new SaveNameModel();
                }
                setNameAndpath(nameNormal, type, savePath);
            }
            break;
            case 103: {
                if (null == nameRecord) {
                    nameRecord = new SaveNameModel();
                }
                setNameAndpath(nameRecord, type, savePath);
            }
            break;
            case 104:
            case 105:
            {
                if (null == nameForzen) {
                    nameForzen = new SaveNameModel();
                }
                setNameAndpath(nameForzen, type, savePath);
            }
            break;
        }
    }

    private void setNameAndpath(SaveNameModel nameModel, int type, String savePath) {
        // The middle part is a fresh timestamp in yyyy-MM-dd_HH-mm-ss form, taken at each call.
        nameModel.setNameMiddle(getTime());
        nameModel.setNameTail(getNameTailSuffix(type));
        // Without a bean or brand the header keeps its earlier value; slashes become underscores
        // so the brand cannot add path levels, e.g. A/B gives A_B.
        if (null != mDiagnosisHeaderBean) {
            if (null != mDiagnosisHeaderBean.getBrand()) {
                nameModel.setNameHeader(mDiagnosisHeaderBean.getBrand().replace("/", "_"));
            }
        }

        // Collapses doubled slashes, e.g. /a//b/ becomes /a/b/; savePath must not be null.
        nameModel.setSavepath(savePath.replace("//", "/"));
    }

    /**
     * Any code not listed, such as 106, gives an empty suffix.
     */
    private String getNameTailSuffix(int type) {
        String nameTail = "";
        switch (type) {
            case 100:
                nameTail = ".png";
                break;
            case 102:
                nameTail = ".pdf";
                break;
            case 103:
            case 101:
            case 104:
            case 105:
                nameTail = ".txt";
                break;
        }
        return nameTail;
    }

    @Override
    public SaveNameModel getNameFrozenOriginal() {
        // Kept apart from nameForzen and created lazily; nothing in this class fills its fields.
        if (null == nameForzenOriginal) {
            nameForzenOriginal = new SaveNameModel();
        }
        return nameForzenOriginal;
    }

    @Override
    public DiagnosisHeaderBean getDiagHeaderBean() {
        if (null == mDiagnosisHeaderBean) {
            mDiagnosisHeaderBean = new DiagnosisHeaderBean();
        }
        return mDiagnosisHeaderBean;
    }


    @Override
    public String getDate() {
        return dat.format(new Date());
    }

    @Override
    public String getTime() {
        return time.format(new Date());
    }

    @Override
    public String getTimeInner() {
        return timeInner.format(new Date());
    }

}
