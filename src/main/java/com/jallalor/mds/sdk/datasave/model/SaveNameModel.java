/*
 * Holds the parts of a saved file's name along with a save path. It can join the name parts into
 * one string and compares models by name only.
 */
package com.jallalor.mds.sdk.datasave.model;

public class SaveNameModel {

    //NameHeader  年月日
    //NameMiddle 时分秒
    //NameTail 车型 配置
    //Savepath 保存路径
    private String NameHeader = "";
    private String NameMiddle = "";
    private String NameTail = "";
    private String Savepath = "";

    public String getNameHeader() {
        return NameHeader;
    }

    public void setNameHeader(String nameHeader) {
        NameHeader = nameHeader;
    }

    public String getNameMiddle() {
        return NameMiddle;
    }

    public void setNameMiddle(String nameMiddle) {
        NameMiddle = nameMiddle;
    }

    public String getNameTail() {
        return NameTail;
    }

    public void setNameTail(String nameTail) {
        NameTail = nameTail;
    }

    public String getSavepath() {
        return Savepath;
    }

    public void setSavepath(String savepath) {
        Savepath = savepath;
    }

    /**
     * Puts an underscore only between header and middle and leaves out Savepath: header "A",
     * middle "B" and tail "C" give "A_BC".
     */
    public String toNameString(){
        return NameHeader+"_"+NameMiddle+NameTail ;
    }
    /**
     * Compares the three name parts ignoring case and ignores Savepath, so two models with
     * different paths can be equal.
     */
    @Override
    public boolean equals(Object obj) {
        if(this == obj){
            return true;
        }
        if(obj instanceof SaveNameModel){
            SaveNameModel nameModel = (SaveNameModel)obj;
            return  this.NameHeader.equalsIgnoreCase(nameModel.getNameHeader())&&
                    this.NameMiddle.equalsIgnoreCase(nameModel.getNameMiddle())&&
                    this.NameTail.equalsIgnoreCase(nameModel.getNameTail());
        }else{
            return false;
        }

    }
}
