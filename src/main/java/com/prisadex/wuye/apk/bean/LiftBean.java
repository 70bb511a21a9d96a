/*
 * Carries one lift's details as flat String fields plus a few lists, with a plain getter and
 * setter for each field and no logic between them. Counts, dates, scores and status codes are all
 * held as text, so any arithmetic or comparison happens in the code that reads the bean. The class
 * and its nested WxNodes are Serializable, so a whole bean, including its node, person and picture
 * lists, travels as one object graph. No explicit serialVersionUID is declared, so Java derives
 * one from the class shape; adding or removing fields makes beans serialized earlier unreadable.
 */
package com.prisadex.wuye.apk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 梯详细信息
 */
public class LiftBean implements Serializable {
	private String LiftID;            //梯ID，
	private String Brand;            //梯品牌，
	private String LiftType;         //梯类型，
	/**
	 * Status is a String code, so callers must compare text such as "1" or "3" rather than ints; a
	 * null here means no status was set.
	 */
	private String IsOnline;         //1故障2在线3停用
	private String YzName;           //业主名称，
	private String Address;          //住址，
	private String InternalNum;      //梯内部编号，
	private String OutFacDate;       //出场日期，
	private String BeginUseDate;     //启用日期，
	private String LiftModel;        //梯规格，
	private String CSName;           //梯层数
	/**
	 * Starts as an empty list, so getWxList returns a non-null list until setWxList is handed
	 * null.
	 */
	private List<WxNodes> WxList = new ArrayList<WxNodes>();         //运维节点，
	private String RegisterCode;     //梯登记证号，
	private String YcCheckDate;      //截止到下一个检测日期，
	/**
	 * Unlike WxList and WbPerson, this list and QmImgList start null, so readers must check for
	 * null before iterating. Each entry is a String-to-String map whose keys are not defined in
	 * this class.
	 */
	private List<Map<String, String>> WbPicList;//维保相片信息
	private List<Map<String, String>> QmImgList;//电子签名

	private String Bklc;             //报警到销梯平均时间，
	/**
	 * This and the other counts below are Strings, so parse them before comparing: as text, "10"
	 * sorts before "9".
	 */
	private String ECount;           //历史故障次数，
	private String GzGuid;            //当前故障ID，
	private String GzTime;           //故障开始时间，
	private String GzType;           //故障类型，
	private String GzRemark;         //故障备注，
	private String AbNormalItemCount;//异常项目个数，
	private String Tsgd;             //风险状态，
	private String HealthyScore;     //健康状态，
	private String Miles;            //里程数，
	private String MilesRank;             //打分
	private String WbGuid;           //当前维保ID，
	private String WbTime;           //维保时间，
	private String WbType;           //维保类型，
	private String Score1;           //安全等级，
	private String Score2;           //等级评定，
	private String WbCount;          //本年维保次数，
	private String SCount;           //历史报警次数，
	private String WxCount;          //运维节点数，
	private String warnTimes;        //已到年限次数，
	private String stopDay;          //停用天数，
	private String YjCount;          //里程预警次数，
	private String stopPer;         // 累计停用次数
	private String JyCount;          //急停次数
	/**
	 * A primitive boolean, so it reads false until setWbOk(true) is called; it has no unset state
	 * like the null of the String fields.
	 */
	private boolean WbOk;
	/**
	 * Starts empty like WxList; its getter returns this same list object, so adding to the
	 * returned list changes the bean.
	 */
	private List<ProtectionBean> WbPerson = new ArrayList<ProtectionBean>();
	private String OverdueDays; 	//逾期天数
	private String WbRemark; 		//维保备注
	private String NormalItemCount;//正常项目个数
	/**
	 * Unlike WbOk, this flag is a String, so its value must be compared as text and may be null.
	 */
	private String BaOK;              //是否报警，
	private String BaMac;             //梯所对应的内部编号
	private String WatchDevice;              //设备编号

	public String getGzGuid() {
		return GzGuid;
	}

	public void setGzGuid(String gzGuid) {
		GzGuid = gzGuid;
	}

	/**
	 * Returns the stored list, or null if it was never set; callers get the same list object, so
	 * changes made through it show up in the bean.
	 */
	public List<Map<String, String>> getWbPicList() {
		return WbPicList;
	}

	public void setWbPicList(List<Map<String, String>> wbPicList) {
		WbPicList = wbPicList;
	}

	public List<Map<String, String>> getQmImgList() {
		return QmImgList;
	}

	public void setQmImgList(List<Map<String, String>> qmImgList) {
		QmImgList = qmImgList;
	}

	/**
	 * These four fields, and WbUnitName further down, are declared between accessors but are
	 * ordinary instance fields, serialized like the rest.
	 */
	private String WbStartTime;
	private String WbEndTime;
	private String WbUsingTime;
	private String WbPersonName;

	public String getWbStartTime() {
		return WbStartTime;
	}

	public void setWbStartTime(String wbStartTime) {
		WbStartTime = wbStartTime;
	}

	public String getWbEndTime() {
		return WbEndTime;
	}

	public void setWbEndTime(String wbEndTime) {
		WbEndTime = wbEndTime;
	}

	public String getWbUsingTime() {
		return WbUsingTime;
	}

	public void setWbUsingTime(String wbUsingTime) {
		WbUsingTime = wbUsingTime;
	}

	public String getWbPersonName() {
		return WbPersonName;
	}

	public void setWbPersonName(String wbPersonName) {
		WbPersonName = wbPersonName;
	}

	public String getNormalItemCount() {
		return NormalItemCount;
	}

	public void setNormalItemCount(String normalItemCount) {
		NormalItemCount = normalItemCount;
	}

	public String getAbNormalItemCount() {
		return AbNormalItemCount;
	}

	public void setAbNormalItemCount(String abNormalItemCount) {
		AbNormalItemCount = abNormalItemCount;
	}

	public String getWbType() {
		return WbType;
	}

	public void setWbType(String wbType) {
		WbType = wbType;
	}

	public String getWbRemark() {
		return WbRemark;
	}

	public void setWbRemark(String wbRemark) {
		WbRemark = wbRemark;
	}

	/**
	 * Named isWbOk rather than getWbOk because the field is a primitive boolean, following the
	 * JavaBeans convention.
	 */
	public boolean isWbOk() {
		return WbOk;
	}

	public void setWbOk(boolean wbOk) {
		WbOk = wbOk;
	}

	public String getScore1() {
		return Score1;
	}

	public void setScore1(String score1) {
		Score1 = score1;
	}

	public String getScore2() {
		return Score2;
	}

	public void setScore2(String score2) {
		Score2 = score2;
	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<WxNodes> getWxList() {
		return WxList;
	}

	/**
	 * Replaces the list reference outright; passing null drops the empty default, so later
	 * getWxList calls return null.
	 */
	public void setWxList(List<WxNodes> wxList) {
		WxList = wxList;
	}

	public String getWarnTimes() {
		return warnTimes;
	}

	public void setWarnTimes(String warnTimes) {
		this.warnTimes = warnTimes;
	}

	public String getBklc() {
		return Bklc;
	}

	public void setBklc(String bklc) {
		Bklc = bklc;
	}

	public String getSCount() {
		return SCount;
	}

	/**
	 * The parameter shares the field's name, so this. is needed to reach the field; without it the
	 * assignment would only set the parameter.
	 */
	public void setSCount(String SCount) {
		this.SCount = SCount;
	}

	public String getECount() {
		return ECount;
	}

	public void setECount(String ECount) {
		this.ECount = ECount;
	}

	public String getWbTime() {
		return WbTime;
	}

	public void setWbTime(String wbTime) {
		WbTime = wbTime;
	}

	public String getStopDay() {
		return stopDay;
	}

	public void setStopDay(String stopDay) {
		this.stopDay = stopDay;
	}

	public String getStopPer() {
		return stopPer;
	}

	public void setStopPer(String stopPer) {
		this.stopPer = stopPer;
	}

	public String getHealthyScore() {
		return HealthyScore;
	}

	public void setHealthyScore(String healthyScore) {
		HealthyScore = healthyScore;
	}

	public String getMiles() {
		return Miles;
	}

	public void setMiles(String miles) {
		Miles = miles;
	}

	public String getMilesRank() {
		return MilesRank;
	}

	public void setMilesRank(String milesRank) {
		MilesRank = milesRank;
	}

	public String getWbCount() {
		return WbCount;
	}

	public void setWbCount(String wbCount) {
		WbCount = wbCount;
	}

	public String getWxCount() {
		return WxCount;
	}

	public void setWxCount(String wxCount) {
		WxCount = wxCount;
	}

	public String getJyCount() {
		return JyCount;
	}

	public void setJyCount(String jyCount) {
		JyCount = jyCount;
	}

	public String getYjCount() {
		return YjCount;
	}

	public void setYjCount(String yjCount) {
		YjCount = yjCount;
	}

	public List<ProtectionBean> getWbPerson() {
		return WbPerson;
	}

	/**
	 * Like setWxList, stores the given list reference; null is accepted and is later returned by
	 * getWbPerson.
	 */
	public void setWbPerson(List<ProtectionBean> wbPerson) {
		WbPerson = wbPerson;
	}

	public String getYzName() {
		return YzName;
	}

	public void setYzName(String yzName) {
		YzName = yzName;
	}

	public String getTsgd() {
		return Tsgd;
	}

	public void setTsgd(String tsgd) {
		Tsgd = tsgd;
	}

	public String getLiftModel() {
		return LiftModel;
	}

	public void setLiftModel(String liftModel) {
		LiftModel = liftModel;
	}

	public String getCSName() {
		return CSName;
	}

	public void setCSName(String CSName) {
		this.CSName = CSName;
	}

	public String getOutFacDate() {
		return OutFacDate;
	}

	public void setOutFacDate(String outFacDate) {
		OutFacDate = outFacDate;
	}

	public String getBeginUseDate() {
		return BeginUseDate;
	}

	public void setBeginUseDate(String beginUseDate) {
		BeginUseDate = beginUseDate;
	}

	private String WbUnitName;

	public String getWbUnitName() {
		return WbUnitName;
	}

	public void setWbUnitName(String wbUnitName) {
		WbUnitName = wbUnitName;
	}

	public String getYcCheckDate() {
		return YcCheckDate;
	}

	public void setYcCheckDate(String ycCheckDate) {
		YcCheckDate = ycCheckDate;
	}

	public String getGzTime() {
		return GzTime;
	}

	public void setGzTime(String gzTime) {
		GzTime = gzTime;
	}

	public String getGzType() {
		return GzType;
	}

	public void setGzType(String gzType) {
		GzType = gzType;
	}

	public String getGzRemark() {
		return GzRemark;
	}

	public void setGzRemark(String gzRemark) {
		GzRemark = gzRemark;
	}

	public String getOverdueDays() {
		return OverdueDays;
	}

	public void setOverdueDays(String overdueDays) {
		OverdueDays = overdueDays;
	}

	public String getWbGuid() {
		return WbGuid;
	}

	public void setWbGuid(String wbGuid) {
		WbGuid = wbGuid;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getBaMac() {
		return BaMac;
	}

	public void setBaMac(String baMac) {
		BaMac = baMac;
	}

	public String getBaOK() {
		return BaOK;
	}

	public void setBaOK(String baOK) {
		BaOK = baOK;
	}

	public String getBrand() {
		return Brand;
	}

	public void setBrand(String brand) {
		Brand = brand;
	}

	public String getInternalNum() {
		return InternalNum;
	}

	public void setInternalNum(String internalNum) {
		InternalNum = internalNum;
	}

	/**
	 * Returns the raw code string as stored; no mapping to a status happens here.
	 */
	public String getIsOnline() {
		return IsOnline;
	}

	public void setIsOnline(String isOnline) {
		IsOnline = isOnline;
	}

	public String getLiftID() {
		return LiftID;
	}

	public void setLiftID(String liftID) {
		LiftID = liftID;
	}

	public String getLiftType() {
		return LiftType;
	}

	public void setLiftType(String liftType) {
		LiftType = liftType;
	}

	public String getRegisterCode() {
		return RegisterCode;
	}

	public void setRegisterCode(String registerCode) {
		RegisterCode = registerCode;
	}

	public String getWatchDevice() {
		return WatchDevice;
	}

	public void setWatchDevice(String watchDevice) {
		WatchDevice = watchDevice;
	}

	/**
	 * A static nested class, Serializable like LiftBean, so a bean with nodes can be passed in an
	 * Intent.
	 */
	public static class WxNodes implements Serializable {
		/**
		 * Each node is a name and a time, both plain Strings; Time is not parsed or validated
		 * here.
		 */
		private String Name;
		private String Time;

		public String getName() {
			return Name;
		}

		public void setName(String name) {
			Name = name;
		}

		public String getTime() {
			return Time;
		}

		public void setTime(String time) {
			Time = time;
		}
	}
}
