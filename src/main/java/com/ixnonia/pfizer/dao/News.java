/*
 * Holds one NEWS row, an id and a title, which NewsDao builds through the two-argument
 * constructor.
 */
package com.ixnonia.pfizer.dao;

/**
 * Entity mapped to table NEWS.
 */
public class News {

	private Long id;
	private String title;

	public News(Long id, String title) {
		this.id = id;
		this.title = title;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
