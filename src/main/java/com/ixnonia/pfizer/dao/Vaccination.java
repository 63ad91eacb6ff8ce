/*
 * Holds one scheduled vaccination item: a month value and its description, a type code, one or two
 * vaccine keys, an appointment key and a check string. The two vaccine links are loaded lazily
 * through the session given to __setDaoSession. Each loaded vaccine is cached against the key it
 * was loaded for. getVaccine1/getVaccine2, delete, update and refresh all throw DaoException until
 * a non-null session is set. The relation setters keep the key, the cached object and the resolved
 * key in step.
 */
package com.ixnonia.pfizer.dao;

import de.greenrobot.dao.DaoException;

public class Vaccination {
	/**
	 * Codes stored in the type field; the shown code only stores them and never branches on them.
	 */
	public static final int TYPE_SINGLE = 0x00;
	public static final int TYPE_BOTH = 0x01;
	public static final int TYPE_EITHER_OR = 0x02;
	
	private Long id;
	private Float months;
	private String monthsDescribe;
	private int type;
	private Long vaccine1Id;
	private Long vaccine2Id;
	private Vaccine vaccine1;
	private Vaccine vaccine2;
	private Long appointmentId;
	private String check;

	/** Used to resolve relations */
	private transient DaoSession daoSession;
	/** Used for active entity operations. */
	private transient VaccinationDao myDao;
	/**
	 * Key the cached vaccine1 was loaded for; null means nothing is cached, so the next
	 * getVaccine1 call loads again.
	 */
	private Long vaccine1__resolvedKey;
	private Long vaccine2__resolvedKey;

	public Vaccination() {
		
	}
	
	public Vaccination(Long id) {
		this.id = id;
	}

	/**
	 * Sets every persisted column but attaches no session, so the relation getters and
	 * delete/update/refresh throw until __setDaoSession runs.
	 */
	public Vaccination(Long id, Float months, String monthsDescribe, int type,
			Long vaccine1Id, Long vaccine2Id, Long appointmentId, String check) {
		this.id = id;
		this.months = months;
		this.monthsDescribe = monthsDescribe;
		this.type = type;
		this.vaccine1Id = vaccine1Id;
		this.vaccine2Id = vaccine2Id;
		this.appointmentId = appointmentId;
		this.check = check;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession) {
		this.daoSession = daoSession;
		// Passing null detaches the entity: myDao also becomes null, so later delete, update and
		// refresh throw DaoException.
		myDao = daoSession != null ? daoSession.getVaccinationDao() : null;
	}
	
	
	public String getCheck() {
		return check;
	}

	public void setCheck(String check) {
		this.check = check;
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



	public String getMonthsDescribe() {
		return monthsDescribe;
	}



	public void setMonthsDescribe(String monthsDescribe) {
		this.monthsDescribe = monthsDescribe;
	}



	public int getType() {
		return type;
	}



	public void setType(int type) {
		this.type = type;
	}



	public Long getVaccine1Id() {
		return vaccine1Id;
	}



	public void setVaccine1Id(Long vaccine1Id) {
		this.vaccine1Id = vaccine1Id;
	}



	public Long getVaccine2Id() {
		return vaccine2Id;
	}



	public void setVaccine2Id(Long vaccine2Id) {
		this.vaccine2Id = vaccine2Id;
	}



	public Long getAppointmentId() {
		return appointmentId;
	}



	public void setAppointmentId(Long appointmentId) {
		this.appointmentId = appointmentId;
	}



	/** To-one relationship, resolved on first access. */
	public Vaccine getVaccine1() {
		Long __key = this.vaccine1Id;
		// Reloads when nothing is cached or vaccine1Id changed since the last load, e.g. cached
		// for 3 then setVaccine1Id(7) loads 7 on the next call; a null vaccine1Id leaves the
		// resolved key null, so every call goes back to the DAO.
		if (vaccine1__resolvedKey == null
				|| !vaccine1__resolvedKey.equals(__key)) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			VaccineDao targetDao = daoSession.getVaccineDao();
			// The DAO load runs outside the lock; the lock only covers writing the object and its
			// key together.
			Vaccine vaccine1New = targetDao.load(__key);
			synchronized (this) {
				vaccine1 = vaccine1New;
				vaccine1__resolvedKey = __key;
			}
		}
		return vaccine1;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void setVaccine1(Vaccine vaccine1) {
		synchronized (this) {
			this.vaccine1 = vaccine1;
			// Keeps the foreign key and resolved key matching the object, so the next getVaccine1
			// returns it without a load; passing null clears both keys and forces a load next
			// time.
			vaccine1Id = vaccine1 == null ? null : vaccine1.getId();
			vaccine1__resolvedKey = vaccine1Id;
		}
	}

	/** To-one relationship, resolved on first access. */
	public Vaccine getVaccine2() {
		// Same lazy resolution as getVaccine1, using vaccine2Id and its own cache fields.
		Long __key = this.vaccine2Id;
		if (vaccine2__resolvedKey == null
				|| !vaccine2__resolvedKey.equals(__key)) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			VaccineDao targetDao = daoSession.getVaccineDao();
			Vaccine vaccine2New = targetDao.load(__key);
			synchronized (this) {
				vaccine2 = vaccine2New;
				vaccine2__resolvedKey = __key;
			}
		}
		return vaccine2;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void setVaccine2(Vaccine vaccine2) {
		synchronized (this) {
			this.vaccine2 = vaccine2;
			vaccine2Id = vaccine2 == null ? null : vaccine2.getId();
			vaccine2__resolvedKey = vaccine2Id;
		}
	}

	/** Convenient call for {@link AbstractDao#delete(Object)}. */
	public void delete() {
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
	
	/**
	 * Two-vaccine factory; id, appointmentId and check stay null and no session is attached.
	 */
	public static Vaccination newInstance(Float months,
			String monthsDescribe, int type, Long vaccine1Id, Long vaccine2Id) {
		Vaccination v = new Vaccination();
		v.months = months;
		v.monthsDescribe = monthsDescribe;
		v.type = type;
		v.vaccine1Id = vaccine1Id;
		v.vaccine2Id = vaccine2Id;
		return v;
	}
	
	/**
	 * Single-vaccine variant: vaccine2Id stays null, so getVaccine2 never caches and queries the
	 * DAO on each call.
	 */
	public static Vaccination newInstance(Float months,
			String monthsDescribe, int type, Long vaccine1Id) {
		Vaccination v = new Vaccination();
		v.months = months;
		v.monthsDescribe = monthsDescribe;
		v.type = type;
		v.vaccine1Id = vaccine1Id;
		return v;
	}

	
}
