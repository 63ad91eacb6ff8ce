/*
 * Holds one child's profile row as ChildDao loads it from or writes it to the CHILD table.
 * getCheckStatus turns the stored status text into a number. Every field may be null.
 */
package com.ixnonia.pfizer.dao;

import java.util.Date;

/**
 * Entity mapped to table CHILD. Plain entity without a session, since it is sent through Gson.
 */
public class Child {

	/**
	 * Null until ChildDao inserts the row, when the new row id is written back here.
	 */
	private Long id;
	private String name;
	private String sex;
	/**
	 * Stored as epoch milliseconds in the BIRTH_DATE column.
	 */
	private Date birthDate;
	private Integer enable;
	private String pic;
	/**
	 * Holds the status text itself; getCheckStatus gives the numeric view of it.
	 */
	private String check_status;
	private String birthId;
	private String area;
	private String station;

	/**
	 * ChildDao.readEntity uses this no-argument constructor and then fills every field through the
	 * setters.
	 */
	public Child() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public Date getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(Date birthDate) {
		this.birthDate = birthDate;
	}

	public Integer getEnable() {
		return enable;
	}

	public void setEnable(Integer enable) {
		this.enable = enable;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getCheck_status() {
		return check_status;
	}

	public void setCheck_status(String check_status) {
		this.check_status = check_status;
	}

	/**
	 * -1, 0 or 1 for the texts NetworkUtils.updateCheckStatus stores. Any other text, or none,
	 * gives Integer.MIN_VALUE, which is none of the three.
	 */
	public int getCheckStatus() {
		// The literal is the receiver of equals, so a null check_status fails every test instead
		// of throwing.
		if ("档案审核未通过".equals(check_status)) {
			return -1;
		} else if ("档案审核中".equals(check_status)) {
			return 0;
		} else if ("档案审核通过".equals(check_status)) {
			return 1;
		}
		return Integer.MIN_VALUE;
	}

	public String getBirthId() {
		return birthId;
	}

	public void setBirthId(String birthId) {
		this.birthId = birthId;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getStation() {
		return station;
	}

	public void setStation(String station) {
		this.station = station;
	}

}
