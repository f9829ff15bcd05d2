/*
 * Holds the detail-page data for one content asset, filled by Jackson from a JSON response; each
 * public field binds to the JSON key of the same name unless @JsonProperty maps it to another. The
 * nested CloudFront type keeps a CloudFront key-pair id, signature and policy together with the
 * URL they belong to.
 */
package com.lorrilix.nexgtv.models;

import com.lorrilix.nexgtv.trailer_previews.NewTrailer;
import com.lorrilix.nexgtv.trailer_previews.Preview;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Unknown JSON keys are skipped instead of failing deserialization, so the response may carry more
 * keys than this class declares.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AssetDetailPageModel implements Serializable

{
    public String asset_mongo_id;
    public String channel_name;
    public String channel_code;
    public String charge_code;
    public String code;
    public String content_id;
    public String content_availability;
    public String name;
    public String type;
    public String genre_text;
    public String content_link;
    public String thumbnail;
    public String hours;
    public String min;
    public String sec;
    public String advisory;
    public RecentlyWatchedModel recently_watched;
    /**
     * Applied to each SeasonModel in the list, this drops any nested "seasons" key inside a
     * season; the list starts empty, so a response without seasons leaves an empty list rather
     * than null.
     */
    @JsonIgnoreProperties("seasons")
    public List<SeasonModel> seasons = new ArrayList<>();
    public int total_season;
    public String thumbnail_portrait_cloudfront_url;
    public String thumbnail_square_cloudfront_url;
    public String duration;
    public int total_episode;
    public String thumbnail_cloudfront_url;
    public String synopsis;
    public String cloud_image_cloudfront_url;
    public String category_image_cloudfront_url;
    public String singer_names;
    public String director_name;
    public String producer_name;
    public String music_director_name;
    public String actor_names;
    public String production_house_name;
    public String writer_name;
    public String[] language;
    public String languages;
    public String release_date;
    /**
     * A Boolean wrapper, so a response that omits the key leaves null, which differs from an
     * explicit false.
     */
    public Boolean is_watchlist_added;
    public String scheduled_time;
    public String show_id;
    public String event_start_time;
    public String event_end_time;
    public String share_url;
    public String download_rights;
    public String is_adult;
    public String thumbnail_stretched_landscape_cloudfront_url;
    public String thumbnail_banner_stretched_landscape_cloudfront_url;
    public DownloadUrls download_url;
    /**
     * Binds the snake_case key viewer_rating to the camelCase field name.
     */
    @JsonProperty("viewer_rating")
    public ViewerRating viewerRating;
    public int is_pack_active;
    public String bnr_status;
    public String epg_id;
    @JsonProperty("watch")
    public String watch;
    /**
     * The field is package-private, so outside code reaches it through the getter and setter
     * below.
     */
    @JsonProperty("cloud_front")
    CloudFront cloud_front;


    public String image_public_id;

    public CloudFront getCloud_front() {
        return cloud_front;
    }

    public void setCloud_front(CloudFront cloud_front) {
        this.cloud_front = cloud_front;
    }

    /**
     * new_trailer and preview start as null rather than empty lists, so callers must null-check
     * them when the response omits the key.
     */
    @JsonProperty("new_trailer")
    public List<NewTrailer> new_trailer = null;
    public List<NewTrailer> getNew_trailer() {
        return new_trailer;
    }

    public void setNew_trailer(List<NewTrailer> new_trailer) {
        this.new_trailer = new_trailer;
    }

    @JsonProperty("preview")
    public List<Preview> preview = null;

    /**
     * Non-static inner class, so each instance is tied to an enclosing AssetDetailPageModel.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public class CloudFront implements Serializable{

        String cloudfront_key_pair_id;
        String cloudfront_signature;
        String cloudfront_policy;
        String cloud_url;


        public String getCloudfront_key_pair_id() {
            return cloudfront_key_pair_id;
        }

        public void setCloudfront_key_pair_id(String cloudfront_key_pair_id) {
            this.cloudfront_key_pair_id = cloudfront_key_pair_id;
        }

        public String getCloudfront_policy() {
            return cloudfront_policy;
        }

        public void setCloudfront_policy(String cloudfront_policy) {
            this.cloudfront_policy = cloudfront_policy;
        }

        public String getCloudfront_signature() {
            return cloudfront_signature;
        }

        public void setCloudfront_signature(String cloudfront_signature) {
            this.cloudfront_signature = cloudfront_signature;
        }

        public String getCloud_url() {
            return cloud_url;
        }

        public void setCloud_url(String cloud_url) {
            this.cloud_url = cloud_url;
        }

    }

}
