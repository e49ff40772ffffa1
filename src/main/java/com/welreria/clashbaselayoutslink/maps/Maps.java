/*
 * Holds one base layout record as a serializable bean. Public fields carry the link, layout, tags,
 * author, date, counters and per-user flags, and the KEY_ string constants give the matching
 * column names in the table named by TABLE. Every field is public and also has a plain getter and
 * setter, so direct access and accessor calls read and change the same state. Other code builds
 * query text from these constants; the sort dialog, for example, appends KEY_map_votes to form an
 * ORDER BY clause.
 */
package com.welreria.clashbaselayoutslink.maps;

import java.io.Serializable;

/**
 * Implementing Serializable lets a whole record travel through Java serialization; every instance
 * field is a String or an int, so nothing else needs to be serializable.
 */
public class Maps implements Serializable {

    public static final String TABLE = "Maps";

    // Table column names
    public static final String KEY_ID = "mapid";
    public static final String KEY_map_link = "map_link";
    public static final String KEY_map_layout = "map_layout";
    public static final String KEY_map_tags = "map_tags";


    public static final String KEY_map_by = "map_by";
    public static final String KEY_map_by_link = "map_by_link";
    public static final String KEY_map_date = "map_date";
    public static final String KEY_map_votes = "map_votes";
    public static final String KEY_map_townhall = "map_townhall";


    public static final String KEY_like = "like";
    public static final String KEY_favorite = "favorite";

    /**
     * The column string "id" belongs to this constant, which pairs by name with id_db, while
     * KEY_ID holds "mapid"; build queries from the constant rather than from the field name.
     */
    public static final String KEY_ID_DB = "id";
    public static final String KEY_MAP_is_new = "is_new";
    public static final String KEY_MAP_is_viewed = "is_viewed";
    public static final String KEY_map_user_wins = "map_user_wins";
    public static final String KEY_map_user_losts = "map_user_losts";
    public static final String KEY_map_downloads = "map_downloads";

    public static final String KEY_map_copy_link = "map_copy_link";

    public static final String KEY_MAP_is_downloaded = "is_downloaded";
    public static final String KEY_map_viewers = "map_viewers";


    /**
     * id and id_db are separate ints, and nothing in this class ties one to the other.
     */
    public int id;
    public int id_db;
    public String map_link;
    public String map_layout;
    public String map_tags;
    public String map_by;
    public String map_by_link;
    public String map_date;
    public int map_votes;
    public int map_townhall;
    /**
     * like and favorite are set to 0 explicitly, but every other int field also starts at 0 by
     * Java default, and every String field stays null until a setter or a direct assignment fills
     * it.
     */
    public int like=0;
    public int favorite=0;

    /**
     * Flags are stored as ints rather than booleans, so callers compare them against numbers, and
     * the class accepts any int value.
     */
    public int is_new;
    public int is_viewed;
    public int map_user_wins;
    public int map_user_losts;

    public String map_copy_link;
    public int is_downloaded;

    public int map_downloads;
    public int map_viewers;

    /**
     * The no-argument constructor leaves every field at its default, which suits libraries such as
     * Gson that create an instance first and fill its fields afterwards.
     */
    public Maps() {
    }


    public int getFavorite() {
        return favorite;
    }

    public int getId() {
        return id;
    }

    public int getId_db() {
        return id_db;
    }

    public int getIs_downloaded() {
        return is_downloaded;
    }

    public int getIs_new() {
        return is_new;
    }

    public int getIs_viewed() {
        return is_viewed;
    }

    public int getLike() {
        return like;
    }

    public String getMap_by() {
        return map_by;
    }

    public String getMap_by_link() {
        return map_by_link;
    }

    public String getMap_copy_link() {
        return map_copy_link;
    }

    public String getMap_date() {
        return map_date;
    }

    public int getMap_downloads() {
        return map_downloads;
    }

    public String getMap_layout() {
        return map_layout;
    }

    public String getMap_link() {
        return map_link;
    }

    public String getMap_tags() {
        return map_tags;
    }

    public int getMap_townhall() {
        return map_townhall;
    }

    public int getMap_user_losts() {
        return map_user_losts;
    }

    public int getMap_user_wins() {
        return map_user_wins;
    }

    public int getMap_viewers() {
        return map_viewers;
    }

    public int getMap_votes() {
        return map_votes;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setId_db(int id_db) {
        this.id_db = id_db;
    }

    public void setIs_downloaded(int is_downloaded) {
        this.is_downloaded = is_downloaded;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public void setIs_viewed(int is_viewed) {
        this.is_viewed = is_viewed;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setMap_by(String map_by) {
        this.map_by = map_by;
    }

    public void setMap_by_link(String map_by_link) {
        this.map_by_link = map_by_link;
    }

    public void setMap_copy_link(String map_copy_link) {
        this.map_copy_link = map_copy_link;
    }

    public void setMap_date(String map_date) {
        this.map_date = map_date;
    }

    public void setMap_downloads(int map_downloads) {
        this.map_downloads = map_downloads;
    }

    public void setMap_layout(String map_layout) {
        this.map_layout = map_layout;
    }

    public void setMap_link(String map_link) {
        this.map_link = map_link;
    }

    public void setMap_tags(String map_tags) {
        this.map_tags = map_tags;
    }

    public void setMap_townhall(int map_townhall) {
        this.map_townhall = map_townhall;
    }

    public void setMap_user_losts(int map_user_losts) {
        this.map_user_losts = map_user_losts;
    }

    public void setMap_user_wins(int map_user_wins) {
        this.map_user_wins = map_user_wins;
    }

    public void setMap_viewers(int map_viewers) {
        this.map_viewers = map_viewers;
    }

    public void setMap_votes(int map_votes) {
        this.map_votes = map_votes;
    }
}
