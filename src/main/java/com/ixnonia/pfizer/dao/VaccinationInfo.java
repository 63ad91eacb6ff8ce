/*
 * Stores a status-tracked vaccination record tied to a vaccinationId and a childId, with
 * recommended, appointment and actual dates, flags and callback state. The static helpers turn a
 * status code into a resource string or colour for display. The Vaccination link is loaded lazily
 * through the session set by __setDaoSession and cached against the key it was loaded for. Until a
 * non-null session is set, getVaccination, delete, update and refresh throw DaoException.
 */
package com.ixnonia.pfizer.dao;

import android.content.Context;

import com.ixnonia.pfizer.R;

import de.greenrobot.dao.DaoException;

import java.util.Date;

public class VaccinationInfo {
	/**
	 * Codes 0 to 5 are the only values getStatusText and getStatusTextColor accept; any other
	 * value makes both throw.
	 */
	public static final int STATUS_INIT = 0;
	public static final int STATUS_RESERVED = 1;
	public static final int STATUS_FINISHED = 2;
	public static final int STATUS_EXPIRED = 3;
	public static final int STATUS_UNSET = 4;
	/**
	 * 签到后为5。
	 */
	public static final int STATUS_SIGNED = 5;
	
	public static final int CALLBACK_DISABLE = 1; // 禁用
	public static final int CALLBACK_ENABLE = 2; // 启用
	public static final int CALLBACK_NEW = 3;

	/**
	 * Looks up a localized string from the app resources. Reserved and signed share one text, so
	 * status 5 displays exactly like status 1. Unknown codes such as 6 or -1 reach default and
	 * throw UnsupportedOperationException rather than returning null.
	 */
	public static final String getStatusText(Context cxt, int status) {
		String txt = null;
		switch (status) {
		case STATUS_INIT:
			txt = cxt.getString(R.string.vaccination_status_init);
			break;
		case STATUS_RESERVED:
		case STATUS_SIGNED:
			txt = cxt.getString(R.string.vaccination_status_reserved);
			break;
		case STATUS_FINISHED:
			txt = cxt.getString(R.string.vaccination_status_finished);
			break;
		case STATUS_EXPIRED:
			txt = cxt.getString(R.string.vaccination_status_expired);
			break;
		case STATUS_UNSET:
			txt = cxt.getString(R.string.vaccination_status_unset);
			break;
		default:
			throw new UnsupportedOperationException("没有这个状态");
		}
		return txt;
	}
	
	/**
	 * Colour counterpart of getStatusText: init, finished and unset map to black, reserved and
	 * signed to coral, expired to red; unknown codes throw the same way.
	 */
	public static final int getStatusTextColor(Context cxt, int status) {
		int color;
		switch (status) {
		case STATUS_INIT:
			color = cxt.getResources().getColor(R.color.black);
			break;
		case STATUS_RESERVED:
		case STATUS_SIGNED:
			color = cxt.getResources().getColor(R.color.coral);
			break;
		case STATUS_FINISHED:
			color = cxt.getResources().getColor(R.color.black);
			break;
		case STATUS_EXPIRED:
			color = cxt.getResources().getColor(R.color.red);
			break;
		case STATUS_UNSET:
			color = cxt.getResources().getColor(R.color.black);
			break;
		default:
			throw new UnsupportedOperationException("没有这个状态");
		}
		return color;
	}

	private Long id;
	private Float months;
	private Long vaccinationId;
	/**
	 * Primitive long, so unlike the other ids it defaults to 0 and can never be null.
	 */
	private long childId;
	/**
	 * Holds one of the STATUS_ codes; as an Integer it may be null, and unboxing null to pass to
	 * the status helpers throws NullPointerException.
	 */
	private Integer state;
	private Date recommendedTime;
	private Date appointmentTime;
	private Date actualTime;
	private Boolean enable;
	private Boolean hasSigned;
	private Integer callbackState;
	private Long rid;
	private String appointmentNumber;
	private String check;
	private String sid;

	public void setCheck(String check) {
		this.check = check;
	}

	public String getCheck() {
		return check;
	}

	/** Used to resolve relations */
	private transient DaoSession daoSession;
	/** Used for active entity operations. */
	private transient VaccinationInfoDao myDao;
	private Vaccination vaccination;
	private Long vaccination__resolvedKey;

	public VaccinationInfo() {

	}

	public VaccinationInfo(Long id) {
		this.id = id;
	}

	/**
	 * Takes every persisted field except sid, which stays null until setSid; no session is
	 * attached.
	 */
	public VaccinationInfo(Long id, Float months, Long vaccinationId,
			long childId, Integer state, Date recommendedTime,
			Date appointmentTime, Date actualTime, Boolean enable,
			Boolean hasSigned, Integer callbackState, Long rid,
			String appointmentNumber, String check) {
		this.id = id;
		this.months = months;
		this.vaccinationId = vaccinationId;
		this.childId = childId;
		this.state = state;
		this.recommendedTime = recommendedTime;
		this.appointmentTime = appointmentTime;
		this.actualTime = actualTime;
		this.enable = enable;
		this.hasSigned = hasSigned;
		this.callbackState = callbackState;
		this.rid = rid;
		this.appointmentNumber = appointmentNumber;
		this.check = check;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession) {
		this.daoSession = daoSession;
		// Passing null detaches the record: myDao also becomes null, so delete, update and refresh
		// throw DaoException afterwards.
		myDao = daoSession != null ? daoSession.getVaccinationInfoDao() : null;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Float getMonths() {
		return months;
	}

	public void setMonths(Float months) {
		this.months = months;
	}

	public Long getVaccinationId() {
		return vaccinationId;
	}

	public void setVaccinationId(Long vaccinationId) {
		this.vaccinationId = vaccinationId;
	}

	public long getChildId() {
		return childId;
	}

	public void setChildId(long childId) {
		this.childId = childId;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public Date getRecommendedTime() {
		return recommendedTime;
	}

	public void setRecommendedTime(Date recommendedTime) {
		this.recommendedTime = recommendedTime;
	}

	public Date getAppointmentTime() {
		return appointmentTime;
	}

	public void setAppointmentTime(Date appointmentTime) {
		this.appointmentTime = appointmentTime;
	}

	public Date getActualTime() {
		return actualTime;
	}

	public void setActualTime(Date actualTime) {
		this.actualTime = actualTime;
	}

	public Boolean getEnable() {
		return enable;
	}

	public void setEnable(Boolean enable) {
		this.enable = enable;
	}

	public Boolean getHasSigned() {
		return hasSigned;
	}

	public void setHasSigned(Boolean hasSigned) {
		this.hasSigned = hasSigned;
	}

	public Integer getCallbackState() {
		return callbackState;
	}

	public void setCallbackState(Integer callbackState) {
		this.callbackState = callbackState;
	}

	public Long getRid() {
		return rid;
	}

	public void setRid(Long rid) {
		this.rid = rid;
	}

	public String getAppointmentNumber() {
		return appointmentNumber;
	}

	public void setAppointmentNumber(String appointmentNumber) {
		this.appointmentNumber = appointmentNumber;
	}

	/** To-one relationship, resolved on first access. */
	public Vaccination getVaccination() {
		Long __key = this.vaccinationId;
		// Reloads when nothing is cached or vaccinationId changed since the last load, e.g. cached
		// for 2 then setVaccinationId(5) loads 5 on the next call; a null vaccinationId never
		// caches, so each call reaches VaccinationDao.
		if (vaccination__resolvedKey == null
				|| !vaccination__resolvedKey.equals(__key)) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			VaccinationDao targetDao = daoSession.getVaccinationDao();
			// The load runs outside the lock; the lock only covers writing the object and its key
			// together.
			Vaccination vaccinationNew = targetDao.load(__key);
			synchronized (this) {
				vaccination = vaccinationNew;
				vaccination__resolvedKey = __key;
			}
		}
		return vaccination;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void setVaccination(Vaccination vaccination) {
		synchronized (this) {
			this.vaccination = vaccination;
			// Derives the foreign key from the object so getVaccination returns this instance
			// without a load; null clears both keys and the next get queries again.
			vaccinationId = vaccination == null ? null : vaccination.getId();
			vaccination__resolvedKey = vaccinationId;
		}
	}

	/** Convenient call for {@link AbstractDao#delete(Object)}. */
	public void delete() {
		// Requires __setDaoSession to have been called with a non-null session.
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.delete(this);
	}

	/**
	 * Convenient call for {@link AbstractDao#update(Object)}. Entity must
	 * attached to an entity context.
	 */
	public void update() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.update(this);
	}

	/**
	 * Convenient call for {@link AbstractDao#refresh(Object)}. Entity must
	 * attached to an entity context.
	 */
	public void refresh() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.refresh(this);
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

}
