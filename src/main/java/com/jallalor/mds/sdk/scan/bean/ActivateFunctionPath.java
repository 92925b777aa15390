/*
 * Describes one activation function path record: string fields mapped to columns of the activepath
 * table through @Column annotations, written to and read from an Android Parcel so the record can
 * move between components. Two of the strings hold JSON arrays. attachment is parsed lazily into
 * AttachmentBean objects, which getDefaultVin reads from, and secureId is parsed on each call into
 * a list of strings. The parsed attachment list is neither a column nor parcelled, so a copy
 * rebuilt from a Parcel parses it again from the string. The parcel constructor must read fields
 * in the same order writeToParcel writes them.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallalor.dbutils.db.annotation.Column;
import com.jallalor.dbutils.db.annotation.Table;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.vin.bean.AttachmentBean;

import java.lang.reflect.Type;
import java.util.List;

@Table(name = "activepath")
public class ActivateFunctionPath implements Parcelable {
    /**
     * Column names kept as constants so the annotations below and any code that refers to these
     * columns use the same string.
     */
    public static final String COLUMN_MODEL_NUM = "model_num";
    public static final String COLUMN_VDS = "vds";
    @Column(name = COLUMN_VDS)
    private String vds;

    @Column(name = "activate_logo")
    private String activateLogo;

    /**
     * Stored in the vci_path column; the field name and the column name differ, so queries against
     * the table use vci_path.
     */
    @Column(name = "vci_path")
    private String actionPath;

    /**
     * Stored in the system_name column.
     */
    @Column(name = "system_name")
    private String caption;

    /**
     * Stored in the activate_path column.
     */
    @Column(name = "activate_path")
    private String functionPath;

    /**
     * COLUMN_SCOPE is declared further down, but as a compile-time constant it can still be used
     * in this annotation.
     */
    @Column(name = COLUMN_SCOPE)
    private String scope;

    @Column(name = "digest")
    private String digest;

    /**
     * JSON array of AttachmentBean, parsed by getAttachments; an empty string or "[]" counts as no
     * attachment.
     */
    @Column(name = "attachment")
    private String attachment;

    @Column(name = "group_num")
    private String groupNum;

    @Column(name = COLUMN_MODEL_NUM)
    private String modelNum;

    @Column(name = "mask_code")
    private String maskCode;

    /**
     * Stored in the secure column; holds a JSON array of strings that getSecureIdList parses.
     */
    @Column(name = "secure")
    private String secureId;

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public static final String COLUMN_SCOPE = "scope";


    public String getVds() {
        return vds;
    }

    public void setVds(String vds) {
        this.vds = vds;
    }

    public String getActivateLogo() {
        return activateLogo;
    }

    public void setActivateLogo(String activateLogo) {
        this.activateLogo = activateLogo;
    }

    private String country;
    private String brand;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getActionPath() {
        return actionPath;
    }

    public void setActionPath(String actionPath) {
        this.actionPath = actionPath;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getFunctionPath() {
        return functionPath;
    }

    public void setFunctionPath(String functionPath) {
        this.functionPath = functionPath;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }

    public String getModelNum() {
        return modelNum;
    }

    public void setModelNum(String modelNum) {
        this.modelNum = modelNum;
    }

    public String getMaskCode() {
        return maskCode;
    }

    public void setMaskCode(String maskCode) {
        this.maskCode = maskCode;
    }

    /**
     * True only for non-empty text other than the literal empty JSON array: null, "" and "[]" all
     * give false, while "[{}]" gives true. hasModelNum and hasSecureId apply the same test to
     * their own fields.
     */
    public boolean hasAttachment() {
        return !TextUtils.isEmpty(attachment) && !"[]".equals(attachment);
    }

    public boolean hasModelNum() {
        return !TextUtils.isEmpty(modelNum) && !"[]".equals(modelNum);
    }

    public boolean hasSecureId() {
        return !TextUtils.isEmpty(secureId) && !"[]".equals(secureId);
    }

    /**
     * Returns the default VIN of the first parsed attachment, or null when there is no attachment,
     * parsing failed, the list is empty or the first entry has none.
     */
    public String getDefaultVin() {
        if (hasAttachment() && getAttachments() != null && getAttachments().size() > 0) {
            if (getAttachments().get(0).getDefaultVin() != null) {
                return getAttachments().get(0).getDefaultVin();
            }

        }
        return null;
    }

    /**
     * Cache for the parsed attachment string, filled by the first successful getAttachments call.
     */
    private List<AttachmentBean> attachments;

    public List<AttachmentBean> getAttachments() {
        try {
            // Parses only while the cache is empty, so later calls reuse the first result. A
            // thrown parse exception is printed and leaves the cache null, so the next call tries
            // again.
            if (attachments == null && hasAttachment()) {
                Type type = new TypeToken<List<AttachmentBean>>() {
                }.getType();
                attachments = GsonUtils.fromJson(attachment, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attachments;
    }

    public ActivateFunctionPath() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * shifts every later value into the wrong field.
     */
    protected ActivateFunctionPath(Parcel in) {
        vds = in.readString();
        activateLogo = in.readString();
        country = in.readString();
        brand = in.readString();
        actionPath = in.readString();
        caption = in.readString();
        functionPath = in.readString();
        scope = in.readString();
        digest = in.readString();
        attachment = in.readString();
        groupNum = in.readString();
        modelNum = in.readString();
        maskCode = in.readString();
        secureId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(vds);
        parcel.writeString(activateLogo);
        parcel.writeString(country);
        parcel.writeString(brand);
        parcel.writeString(actionPath);
        parcel.writeString(caption);
        parcel.writeString(functionPath);
        parcel.writeString(scope);
        parcel.writeString(digest);
        parcel.writeString(attachment);
        parcel.writeString(groupNum);
        parcel.writeString(modelNum);
        parcel.writeString(maskCode);
        parcel.writeString(secureId);
    }

    public static final Creator<ActivateFunctionPath> CREATOR = new Creator<ActivateFunctionPath>() {
        @Override
        public ActivateFunctionPath createFromParcel(Parcel in) {
            return new ActivateFunctionPath(in);
        }

        @Override
        public ActivateFunctionPath[] newArray(int size) {
            return new ActivateFunctionPath[size];
        }
    };

    /**
     * 仅当机型码为纯数字时返回，否则返回null
     */
    public String getScanResultModelNum() {
        // matches needs the whole string to be digits: "123" is returned, while "12A" and "" give
        // null.
        if (modelNum != null && modelNum.matches("[0-9]+")) {
            return modelNum;
        }
        return null;
    }


    public String getSecureId() {
        return secureId;
    }

    public List<String> getSecureIdList() {
        List<String> functionIdList = null;
        // Only null is skipped here, and "[]" gives an empty list. Unlike getAttachments there is
        // no try/catch, so Gson parse exceptions reach the caller, and nothing is cached.
        if (secureId != null) {
            Gson gson = new Gson();
            functionIdList = gson.fromJson(secureId, new TypeToken<List<String>>() {
            }.getType());
        }
        return functionIdList;
    }

    public void setSecureId(String secureId) {
        this.secureId = secureId;
    }
}
