/*
 * Stores one record of vote, budget and estate fields: text and dates as Strings, ids as longs,
 * the budget amount as a double and state and type codes as ints. The only logic is getpicList,
 * which turns the comma-separated pic field into a list of full picture URLs by putting a fixed
 * host prefix in front of each piece. The bean is Serializable so it can be passed whole.
 */
package com.prisadex.wuye.apk.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MainFunds implements Serializable{
	private String agree_auth;
	private String agree_budg;
	private String phone;
	private String voter_name;
	private String ensure_year;//表决年份

	/**
	 * Builds a fresh list on every call from pic. A null or empty pic gives an empty list;
	 * otherwise each comma-separated piece gets the fixed host prefix. For example "/a.jpg,/b.jpg"
	 * yields two entries: the prefix plus "/a.jpg" and the prefix plus "/b.jpg". Pieces are not
	 * trimmed, so spaces after commas end up inside the URL.
	 */
	public List<String> getpicList(){
		List<String> picList = new ArrayList<String>();
		if(!TextUtils.isEmpty(pic)){
			// String.split drops trailing empty pieces, so "/a.jpg," gives one entry, but an empty
			// piece in the middle, as in "/a.jpg,,/b.jpg", still adds the bare prefix as an entry.
			String [] pics = pic.split(",");
			for(String s:pics){
				picList.add("http://wy.property.example:80"+s);
			}

		}
		return picList;
	}

	public String getAgree_auth() {
		return agree_auth;
	}

	public void setAgree_auth(String agree_auth) {
		this.agree_auth = agree_auth;
	}

	public String getAgree_budg() {
		return agree_budg;
	}

	public void setAgree_budg(String agree_budg) {
		this.agree_budg = agree_budg;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getVoter_name() {
		return voter_name;
	}

	public void setVoter_name(String voter_name) {
		this.voter_name = voter_name;
	}

	public String getEnsure_year() {
		return ensure_year;
	}

	public void setEnsure_year(String ensure_year) {
		this.ensure_year = ensure_year;
	}

	public double getAmount_budgetary() {
		return amount_budgetary;
	}

	public void setAmount_budgetary(double amount_budgetary) {
		this.amount_budgetary = amount_budgetary;
	}

	public String getBuilding_name() {
		return building_name;
	}

	public void setBuilding_name(String building_name) {
		this.building_name = building_name;
	}

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public long getEstate_id() {
		return estate_id;
	}

	public void setEstate_id(long estate_id) {
		this.estate_id = estate_id;
	}

	public String getHouse_estate_name() {
		return house_estate_name;
	}

	public void setHouse_estate_name(String house_estate_name) {
		this.house_estate_name = house_estate_name;
	}

	public long getMfunds_id() {
		return mfunds_id;
	}

	public void setMfunds_id(long mfunds_id) {
		this.mfunds_id = mfunds_id;
	}

	public long getRoom_id() {
		return room_id;
	}

	public void setRoom_id(long room_id) {
		this.room_id = room_id;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getVote_id() {
		return vote_id;
	}

	public void setVote_id(long vote_id) {
		this.vote_id = vote_id;
	}

	public int getVote_state() {
		return vote_state;
	}

	public void setVote_state(int vote_state) {
		this.vote_state = vote_state;
	}

	public int getVote_type() {
		return vote_type;
	}

	public void setVote_type(int vote_type) {
		this.vote_type = vote_type;
	}

	/**
	 * These fields are declared after the accessors that use them; Java allows this because
	 * declaration order only matters for initializers.
	 */
	private double amount_budgetary;
	private String building_name;
	private String company_name;
	private String create_date;
	private String end_time;
	private long estate_id;
	private String house_estate_name;
	private long mfunds_id;
	/**
	 * No method in this class sets pic; it is only read by getpicList.
	 */
	private String pic;
	private long room_id;
	private String start_time;
	private String title;
	private long vote_id;
	private int vote_state;
	private int vote_type;
}
