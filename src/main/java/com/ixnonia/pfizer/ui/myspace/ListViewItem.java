/*
 * Immutable pair of a row's title and the resource id of its icon; both are set once in the
 * constructor and only read afterwards.
 */
package com.ixnonia.pfizer.ui.myspace;

/**
 * A title-with-icon row of MySpaceAdapter.
 */
public class ListViewItem {
  private final String title;
  private final int imageResId;

  public ListViewItem(String title, int imageResId) {
    this.title = title;
    this.imageResId = imageResId;
  }

  public String getTitle() {
    return title;
  }

  public int getImageResId() {
    return imageResId;
  }
}
