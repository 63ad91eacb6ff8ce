/*
 * Holds one SUBJECT row, an id and a name, which SubjectDao builds through the two-argument
 * constructor.
 */
package com.ixnonia.pfizer.dao;

/**
 * Entity mapped to table SUBJECT.
 */
public class Subject {

	private Long id;
	private String name;

	public Subject(Long id, String name) {
		this.id = id;
		this.name = name;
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

}
