/*
 * Plain holder for a news item's title, summary, pic, time and cid strings.
 */
package com.ixnonia.pfizer.ui.vaccinenews;

public class NewsDetail {
    public String title;
    public String summary;
    public String pic;
    public String time;
    public String cid;
}
