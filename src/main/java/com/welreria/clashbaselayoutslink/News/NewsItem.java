/*
 * One news entry. Gson fills the public fields by their exact names.
 */
package com.welreria.clashbaselayoutslink.News;

public class NewsItem {

    public int id;
    public String news_title;
    public String news_description;
    public String news_thumbnail;
    public String news_date;
}
