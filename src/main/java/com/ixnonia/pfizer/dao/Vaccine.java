/*
 * Plain data holder for one row of the VACCINE table. It is filled by VaccineDao.readEntity or by
 * the six-argument constructor, and written back through VaccineDao.bindValues. The DAO attaches a
 * session through __setDaoSession, and that session is what lets refresh reload the fields from
 * the database; an entity built by hand stays detached until then.
 */
package com.ixnonia.pfizer.dao;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table VACCINE.
 */
public class Vaccine {

	/**
	 * Null until the row is inserted; VaccineDao.updateKeyAfterInsert then stores the SQLite row
	 * id here.
	 */
	private Long id;
	private String name;
	private String brief;
	private String precautions;
	private String consent;
	private String reactions;

	/** Used for active entity operations. */
	private transient VaccineDao myDao;

	public Vaccine() {
	}

	/**
	 * Argument order matches the column order of VaccineDao.Properties, which
	 * VaccineDao.readEntity relies on when building an entity from a cursor row.
	 */
	public Vaccine(Long id, String name, String brief, String precautions,
			String consent, String reactions) {
		this.id = id;
		this.name = name;
		this.brief = brief;
		this.precautions = precautions;
		this.consent = consent;
		this.reactions = reactions;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession) {
		// Passing null detaches the entity, after which refresh throws DaoException.
		myDao = daoSession != null ? daoSession.getVaccineDao() : null;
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

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getPrecautions() {
		return precautions;
	}

	public void setPrecautions(String precautions) {
		this.precautions = precautions;
	}

	public String getConsent() {
		return consent;
	}

	public void setConsent(String consent) {
		this.consent = consent;
	}

	public String getReactions() {
		return reactions;
	}

	public void setReactions(String reactions) {
		this.reactions = reactions;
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

}
