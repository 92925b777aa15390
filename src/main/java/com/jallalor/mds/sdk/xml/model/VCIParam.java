package com.jallalor.mds.sdk.xml.model;

/**
 * Keeps every parameter as the raw string it was given. No parsing, range or format check happens
 * here. Only the id is changed on the way in.
 */
public class VCIParam {
	/** ID */
	private String strId;
	/** 通讯类型 */
	private String strCommunicationType;
	/** 发送管脚 */
	private String strSendPin;
	/** 接收管脚 */
	private String strReceivePin;
	/** ECU端波特率,数据字节对应波特率，0为主要，依次类推 */
	private String strECUBaudRate;
	/** VCI端波特率，对应上面ECU波特率 */
	private String strVCIBaudRate;
	/** 0x07:250 0x06:125  参考 DbCanMCP2515.h文件的HSFC_TRANSFER_TYPE */
	private String strCanSampling;
	/** CAN 过滤ID 生产环境的模式1 */
	private String strCanFilterID;
	/** 逻辑 */
	private String strLogic;
	/** 电平 TTL 或 RS-232 */
	private String strLevel;
	/** 电压 */
	private String strVoltage;
	/** can类型 针对can协议 值0为标准can 值1为扩展can */
	private String strCanFrameMode;
	
	/**模板编号 (标准15693协议0，M1协议1)*/
	private String strTemplateNumber;
	/**CanID组数*/
	private String strCanFilterIdGroupNum;

	/**
	 * 设置ID
	 * @param strSetId
	 */
	public void setId(String strSetId)
	{
		// Trims surrounding whitespace, so a padded id is stored equal to the unpadded one. Null
		// is kept as null.
		strId = strSetId != null ? strSetId.trim(): strSetId;
	}
	/**
	 * 获取ID
	 * @return
	 */
	public String getId()
	{
		return strId;
	}
	
	/**
	 * 设置通讯类型
	 * @param btSetCommunitcationType
	 */
	public void setCommunicationType(String btSetCommunitcationType)
	{
		strCommunicationType = btSetCommunitcationType;
	}
	/**
	 * 获取通讯类型
	 * @return
	 */
	public String getCommunicationType()
	{
		return strCommunicationType;
	}

	
	/**
	 * 设置电压
	 * @param btSetVoltage
	 */
	public void setVoltage(String btSetVoltage)
	{
		strVoltage = btSetVoltage;
	}
	/**
	 * 获取电压
	 */
	public String getVoltage()
	{
		return strVoltage;
	}
	
	/** 
	 * 设置电平 
	 * @param btSetLevel
	 */
	public void setLevel(String btSetLevel)
	{
		strLevel = btSetLevel;
	}
	/**
	 * 获取电平
	 * @return
	 */
	public String getLevel()
	{
		return strLevel;
	}
	
	/**
	 * 设置逻辑
	 * @param btSetLogic
	 */
	public void setLogic(String btSetLogic)
	{
		strLogic = btSetLogic;
	}
	/**
	 * 获取逻辑
	 * @return
	 */
	public String getLogic()
	{
		return strLogic;
	}
	/** 
	 * 设置接收管脚 
	 * @param btSetReceivePin
	 */
	public void setReceivePin(String btSetReceivePin)
	{
		strReceivePin = btSetReceivePin;
	}
	/** 
	 * 获取接收管脚
	 * @return
	 */
	public String getReceivePin()
	{
		return strReceivePin;
	}
	
	/**
	 * 设置Can帧数据包格式
	 * @param btSetCanFrameMode
	 */
	public void setCanFrameMode(String btSetCanFrameMode)
	{
		strCanFrameMode = btSetCanFrameMode;
	}
	/**
	 * 获取Can帧数据包格式
	 * @return
	 */
	public String getCanFrameMode()
	{
		return strCanFrameMode;
	}
	/**
	 * 设置发送管脚
	 * @param btSetSendPin
	 */
	public void setSendPin(String btSetSendPin)
	{
		strSendPin = btSetSendPin;
	}
	/**
	 * 获取发送管脚
	 * @return
	 */
	public String getSendPin()
	{
		return strSendPin;
	}
	
	
	/**
	 * 设置ECU端波特率 ,数据字节对应波特率，0为主要，依次类推
	 * @param btSetECUBaudRateArray
	 */
	public void setECUBaudRate(String btSetECUBaudRateArray)
	{
		// Both baud-rate strings are stored unparsed and independently. Keeping ECU and VCI
		// entries aligned by position is up to whoever sets them.
		strECUBaudRate = btSetECUBaudRateArray;
	}
	/**
	 * 获取ECU端波特率，下标对应波特率，0为主要，依次类推
	 * @return
	 */
	public String getECUBaudRate()
	{
		return strECUBaudRate;
	}
	
	/**
	 * 设置VCI端波特率，_btSetVCIBaudRateArray数据字节对应波特率，0为主要，依次类推
	 * @param btSetVCIBaudRateArray .
	 */
	public void setVCIBaudRate(String btSetVCIBaudRateArray)
	{
		strVCIBaudRate = btSetVCIBaudRateArray;
	}
	/**
	 * 获取VCI端波特率
	 * @return 数据字节对应波特率，0为主要，依次类推
	 */
	public String getVCIBaudRate()
	{
		return strVCIBaudRate;
	}
	
	/**
	 * _btSetCanSamplingArray 数据字节为CAN矫正参数，包含波特率，CAN消息发送类型，发送次数（无法发送列表长度），间隔积时
	 * @param btSetCanSamplingArray
	 */
	public void setCanSampling(String btSetCanSamplingArray)
	{
		strCanSampling = btSetCanSamplingArray;
	}
	/**
	 * 获取CanSampling 数据字节为CAN矫正参数，包含波特率，CAN消息发送类型，发送次数（无法发送列表长度），间隔积时
	 * @return
	 */
	public String getCanSamplingArray()
	{
		// This getter is the pair of setCanSampling. The string is returned as stored.
		return strCanSampling;
	}
	
	/** 
	 * 设置CAN 过滤ID 生产环境的模式1,"0FFFFFFF", 
	 * 扩展CAN以HEX格式表示，前一半为低的32位，后一半为高的32位比如 : 0x12345678  转换HEX为12345678
	 * @param vectorID
	 */
	public void setCanFilterID(String vectorID)
	{
		// Stored as given, without a length or hex check.
		strCanFilterID = vectorID;
	}
	/**
	 * 获取CAN 过滤ID
	 * @return
	 */
	public String getCanFilterID()
	{
		return strCanFilterID;
	}
	/**
	 * 获取模板编号 (标准15693协议0，M1协议1)
	 * @return
	 */
	public String getStrTemplateNumber()
	{
		return strTemplateNumber;
	}
	/**
	 * 设置模板编号 (标准15693协议0，M1协议1)
	 * @param strTemplate 模板号
	 */
	public void setStrTemplateNumber(String strTemplate)
	{
		// Stored unparsed, so any string other than the two documented numbers is kept as is.
		strTemplateNumber = strTemplate;
	}
	/**
	 * 获取CanID组数
	 * @return
	 */
	public String getStrCanFilterIdGroupNum() {
		return strCanFilterIdGroupNum;
	}
	/**
	 * 设置CanID组数
	 * @param strCanIDNum  canID组数
	 */
	public void setStrCanFilterIdGroupNum(String strCanIDNum) {
		// A count kept as a string, so a reader has to parse it before using it as a number.
		this.strCanFilterIdGroupNum = strCanIDNum;
	}

}
