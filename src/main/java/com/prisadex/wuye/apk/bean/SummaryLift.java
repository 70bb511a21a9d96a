/*
 * Holds one per-owner row of lift counts as Strings and implements Parcelable so that rows can be
 * put into a Bundle or Intent. writeToParcel writes the nine fields in a fixed order, and the
 * Parcel constructor reads them back in that same order. CREATOR is what the platform calls to
 * rebuild rows.
 */
package com.prisadex.wuye.apk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SummaryLift implements Parcelable {
	private String Address;          //所在单位
	private String LiftCount;        //电梯数量
	private String YzGuid;
	private String YzName;        //业主名称
	private String baCount;        //报警
	private String onLineCount;        //在线数量
	private String runCount;        //运行数量
	private String stopCount;        //停用数
	private String id;
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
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

	public String getOnLineCount() {
		return onLineCount;
	}

	public void setOnLineCount(String onLineCount) {
		this.onLineCount = onLineCount;
	}

	public String getRunCount() {
		return runCount;
	}

	public void setRunCount(String runCount) {
		this.runCount = runCount;
	}

	public String getStopCount() {
		return stopCount;
	}

	public void setStopCount(String stopCount) {
		this.stopCount = stopCount;
	}

	@Override
	public int describeContents() {
		// Zero means the parcel holds no flattened file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here must match the reads in SummaryLift(Parcel): swapping two writes would
		// silently put each value into the other's field. writeString accepts null, so unset
		// fields survive the round trip.
		dest.writeString(this.Address);
		dest.writeString(this.LiftCount);
		dest.writeString(this.YzGuid);
		dest.writeString(this.YzName);
		dest.writeString(this.baCount);
		dest.writeString(this.onLineCount);
		dest.writeString(this.runCount);
		dest.writeString(this.stopCount);
		dest.writeString(this.id);
	}

	/**
	 * Public no-argument constructor for building rows with setters; the Parcel constructor is
	 * only for rebuilding rows.
	 */
	public SummaryLift() {
	}

	protected SummaryLift(Parcel in) {
		this.Address = in.readString();
		this.LiftCount = in.readString();
		this.YzGuid = in.readString();
		this.YzName = in.readString();
		this.baCount = in.readString();
		this.onLineCount = in.readString();
		this.runCount = in.readString();
		this.stopCount = in.readString();
		this.id = in.readString();
	}

	public static final Parcelable.Creator<SummaryLift> CREATOR = new Parcelable.Creator<SummaryLift>() {
		@Override
		public SummaryLift createFromParcel(Parcel source) {
			return new SummaryLift(source);
		}

		@Override
		public SummaryLift[] newArray(int size) {
			// Returns an array of nulls of the given size, as Parcelable.Creator requires for
			// arrays of this type.
			return new SummaryLift[size];
		}
	};
}
