/*
 * Image display control adding a caption and an image path, both empty strings by default, to
 * CustomCtrl's attributes; the path is stored as given, unchecked.
 */
package com.jallalor.mds.sdk.xml.control;

/**
 *                 图片显示控件
 * @clasename   :   ShowImage
 */
public class ShowImage extends CustomCtrl {
	
	/**
	 * 图片显示的名称
	 */
	private	String	Caption	=	"";
	/**
	 * 图片的完整路径
	 */
	private	String	Path = "";

	public String getCaption() {
		return Caption;
	}

	public void setCaption(String caption) {
		Caption = caption;
	}

	public String getPath() {
		return Path;
	}

	public void setPath(String path) {
		Path = path;
	}
	
}
