/*
 * Collects totals for an owner's lifts, such as running, stopped, alarm and online counts, each as
 * a String, plus a list of per-owner SummaryLift rows. It performs no arithmetic; any sums or
 * rates arrive already computed in these fields. The class is Serializable, and YzList is the only
 * field with a non-null starting value.
 */
package com.prisadex.wuye.apk.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Summary implements Serializable {
	/**
	 * Counts are Strings, so "0", an empty string and null are three different values to a caller;
	 * parse them before comparing or adding.
	 */
	private String LiftCount;    // 电梯数量，
	private String YzName;            // 业主
	private String xx;                //停用电梯地点
	private String sjyjCount;    // 设计预警次数（合计数）
	private String jxzCount;    // 检修中的个数
	private String jrbyCount;    // 急需保养个数
	private String cqbyCount;    //超期保养个数
	/**
	 * The task state is a text code; compare it as a String, not an int.
	 */
	private String rrgl;            //日任务类型（0初始化，1开始工作，2下班）
	private String dtbzl;    		//电梯报装率
	private String krjy;    		//电梯困人、急停查询页面
	private String cgsp;    		//摄像头
	private String runCount;    		//运行
	private String stopCount;    		//停用
	private String baCount;    		//报警
	private String onLineCount;    		//在线
	/**
	 * Stored separately from LiftCount; nothing here keeps the two totals consistent with each
	 * other or with YzList.
	 */
	private String AllYzLiftCount;    //所有管辖内的电梯数量合计
	private String YzGuid;
	private String yzAddress;    //业主地址
	/**
	 * Starts as an empty ArrayList, so getYzList is non-null until setYzList(null) replaces it.
	 * The getter returns this same list, so changes made to it affect the bean.
	 */
	private ArrayList<SummaryLift> YzList = new ArrayList<>();

	public String getAllYzLiftCount() {
		return AllYzLiftCount;
	}

	public void setAllYzLiftCount(String allYzLiftCount) {
		AllYzLiftCount = allYzLiftCount;
	}

	public String getLiftCount() {
		return LiftCount;
	}

	public void setLiftCount(String liftCount) {
		LiftCount = liftCount;
	}

	public String getYzGuid() {
		return YzGuid;
	}

	public void setYzGuid(String yzGuid) {
		YzGuid = yzGuid;
	}

	public String getYzName() {
		return YzName;
	}

	public void setYzName(String yzName) {
		YzName = yzName;
	}

	public String getBaCount() {
		return baCount;
	}

	public void setBaCount(String baCount) {
		this.baCount = baCount;
	}

	public String getCgsp() {
		return cgsp;
	}

	public void setCgsp(String cgsp) {
		this.cgsp = cgsp;
	}

	public String getCqbyCount() {
		return cqbyCount;
	}

	public void setCqbyCount(String cqbyCount) {
		this.cqbyCount = cqbyCount;
	}

	public String getDtbzl() {
		return dtbzl;
	}

	public void setDtbzl(String dtbzl) {
		this.dtbzl = dtbzl;
	}

	public String getJrbyCount() {
		return jrbyCount;
	}

	public void setJrbyCount(String jrbyCount) {
		this.jrbyCount = jrbyCount;
	}

	public String getJxzCount() {
		return jxzCount;
	}

	public void setJxzCount(String jxzCount) {
		this.jxzCount = jxzCount;
	}

	public String getKrjy() {
		return krjy;
	}

	public void setKrjy(String krjy) {
		this.krjy = krjy;
	}

	public String getOnLineCount() {
		return onLineCount;
	}

	public void setOnLineCount(String onLineCount) {
		this.onLineCount = onLineCount;
	}

	public String getRrgl() {
		return rrgl;
	}

	public void setRrgl(String rrgl) {
		this.rrgl = rrgl;
	}

	public String getRunCount() {
		return runCount;
	}

	public void setRunCount(String runCount) {
		this.runCount = runCount;
	}

	public String getSjyjCount() {
		return sjyjCount;
	}

	public void setSjyjCount(String sjyjCount) {
		this.sjyjCount = sjyjCount;
	}

	public String getStopCount() {
		return stopCount;
	}

	public void setStopCount(String stopCount) {
		this.stopCount = stopCount;
	}

	public String getXx() {
		return xx;
	}

	public void setXx(String xx) {
		this.xx = xx;
	}

	public String getYzAddress() {
		return yzAddress;
	}

	public void setYzAddress(String yzAddress) {
		this.yzAddress = yzAddress;
	}

	public ArrayList<SummaryLift> getYzList() {
		return YzList;
	}

	/**
	 * Stores the given list reference as it is, without copying it.
	 */
	public void setYzList(ArrayList<SummaryLift> yzList) {
		YzList = yzList;
	}
}
