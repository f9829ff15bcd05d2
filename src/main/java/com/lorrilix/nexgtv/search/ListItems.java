/*
 * Holds one search-result item as plain string fields that Jackson can fill by property name. It
 * can be filled in two ways: the no-argument constructor followed by setters, or the 18-argument
 * constructor that ListItemsJsonParser calls with values read from an org.json object. Unknown
 * JSON properties are ignored when deserializing. Every value, including numeric-looking ones such
 * as hours, min, sec and duration, is stored exactly as the string received, with no parsing or
 * validation.
 */
package com.lorrilix.nexgtv.search;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * With ignoreUnknown set, extra properties in a payload are skipped instead of failing the whole
 * deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListItems {

    /**
     * This class has no setter for is_adult, so the full constructor is the only place here that
     * assigns it.
     */
    private String is_adult;
    private String title;
    private String hide_tag;
    private String image;
    private String code;
    private String synopsis;
    private String charge_code;
    private String type;
    private String download_rights;
    private String image_public_id;
    /**
     * These hold the time parts as separate raw strings, and nothing in this class combines them
     * with duration or checks them against it.
     */
    private String hours;
    private String min;
    private String sec;
    private String content_availability;
    private String ctype;
    private String videoid;
    private String duration;
    private String asset_id;


    /**
     * This thumbnail is separate from image: ListItemsJsonParser puts the JSON "thumbnail" value
     * into image, not into this field.
     */
    private String thumbnail;

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }


    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDuration() {
        return duration;
    }

    public String getAsset_id() {
        return asset_id;
    }

    public void setAsset_id(String asset_id) {
        this.asset_id = asset_id;
    }

    public String getCtype() {
        return ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }


    /**
     * Jackson needs this no-argument constructor to create an instance before it applies the
     * setters.
     */
    public ListItems() {
    }



    /**
     * The parameter order differs from the field order, so callers passing values by position must
     * follow it exactly: isAdult comes second and hide_tag comes after min. This constructor does
     * not set thumbnail or the eight *_cloudfront_url fields, so they stay null until a setter or
     * a direct assignment fills them.
     */
    public ListItems(String title, String isAdult, String image, String code, String synopsis, String charge_code, String type, String download_rights, String image_public_id, String hours, String min, String hide_tag, String sec, String content_availability, String ctype, String videoid, String duration, String asset_id) {
        this.title = title;
        this.hide_tag = hide_tag;
        this.image = image;
        this.code = code;
        this.synopsis = synopsis;
        this.charge_code = charge_code;
        this.type = type;
        this.download_rights = download_rights;
        this.image_public_id = image_public_id;
        this.hours = hours;
        this.min = min;
        this.sec = sec;
        this.content_availability = content_availability;
        this.ctype = ctype;
        this.videoid = videoid;
        this.duration = duration;
        this.asset_id = asset_id;
        this.is_adult = isAdult;
    }

    public  String getHide_tag() {
        return hide_tag;
    }

    /**
     * By the usual Jackson naming, this getter appears in serialized output as "isAdult", not
     * "is_adult".
     */
    public String getIsAdult() {
        return is_adult;
    }
    public  void setHide_tag(String hide_tag) {
        this.hide_tag = hide_tag;
    }

    public String getDownload_rights() {
        return download_rights;
    }

    public void setDownload_rights(String download_rights) {
        this.download_rights = download_rights;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public void setImage(String image) {
        this.image = image;
    }

    public String getCode() {
        return code;

    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;

    }

    public String getTitle() {
        return this.title;
    }

    public String getImage() {
        return this.image;
    }



    /**
     * These fields are public and also have getters and setters, so code can write them directly
     * as well as through the accessors. Neither constructor sets them.
     */
    public String image_cloudfront_url;
    public String cloud_image_cloudfront_url;
    public String category_image_cloudfront_url;
    public String thumbnail_portrait_cloudfront_url;
    public String thumbnail_square_cloudfront_url;
    public String thumbnail_stretched_landscape_cloudfront_url;
    public String thumbnail_banner_stretched_landscape_cloudfront_url;
    public String thumbnail_cloudfront_url;

    public String getImage_cloudfront_url() {
        return image_cloudfront_url;
    }

    public void setImage_cloudfront_url(String image_cloudfront_url) {
        this.image_cloudfront_url = image_cloudfront_url;
    }

    public String getCloud_image_cloudfront_url() {
        return cloud_image_cloudfront_url;
    }

    public void setCloud_image_cloudfront_url(String cloud_image_cloudfront_url) {
        this.cloud_image_cloudfront_url = cloud_image_cloudfront_url;
    }

    public String getCategory_image_cloudfront_url() {
        return category_image_cloudfront_url;
    }

    public void setCategory_image_cloudfront_url(String category_image_cloudfront_url) {
        this.category_image_cloudfront_url = category_image_cloudfront_url;
    }

    public String getThumbnail_portrait_cloudfront_url() {
        return thumbnail_portrait_cloudfront_url;
    }

    public void setThumbnail_portrait_cloudfront_url(String thumbnail_portrait_cloudfront_url) {
        this.thumbnail_portrait_cloudfront_url = thumbnail_portrait_cloudfront_url;
    }

    public String getThumbnail_square_cloudfront_url() {
        return thumbnail_square_cloudfront_url;
    }

    public void setThumbnail_square_cloudfront_url(String thumbnail_square_cloudfront_url) {
        this.thumbnail_square_cloudfront_url = thumbnail_square_cloudfront_url;
    }

    public String getThumbnail_stretched_landscape_cloudfront_url() {
        return thumbnail_stretched_landscape_cloudfront_url;
    }

    public void setThumbnail_stretched_landscape_cloudfront_url(String thumbnail_stretched_landscape_cloudfront_url) {
        this.thumbnail_stretched_landscape_cloudfront_url = thumbnail_stretched_landscape_cloudfront_url;
    }

    public String getThumbnail_banner_stretched_landscape_cloudfront_url() {
        return thumbnail_banner_stretched_landscape_cloudfront_url;
    }

    public void setThumbnail_banner_stretched_landscape_cloudfront_url(String thumbnail_banner_stretched_landscape_cloudfront_url) {
        this.thumbnail_banner_stretched_landscape_cloudfront_url = thumbnail_banner_stretched_landscape_cloudfront_url;
    }

    public String getThumbnail_cloudfront_url() {
        return thumbnail_cloudfront_url;
    }

    public void setThumbnail_cloudfront_url(String thumbnail_cloudfront_url) {
        this.thumbnail_cloudfront_url = thumbnail_cloudfront_url;
    }

    /**
     * This returns the code field, the same value that getCode returns.
     */
    public String getRating() {
        return this.code;
    }


    public String getSynopsis() {
        return this.synopsis;
    }



    public String getImage_public_id() {
        return image_public_id;
    }

    public void setImage_public_id(String image_public_id) {
        this.image_public_id = image_public_id;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getSec() {
        return sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public String getContent_availability() {
        return content_availability;
    }

    public void setContent_availability(String content_availability) {
        this.content_availability = content_availability;
    }

    public String getCharge_code() {
        return charge_code;
    }

    public void setCharge_code(String charge_code) {
        this.charge_code = charge_code;
    }


}
