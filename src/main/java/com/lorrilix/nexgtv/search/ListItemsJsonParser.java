/*
 * Turns one org.json object describing a search hit into a ListItems. Each key is read with
 * optString, and the values are passed by position to the 18-argument constructor. The JSON key
 * "name" becomes title, "thumbnail" becomes image and "objectID" becomes asset_id.
 */
package com.lorrilix.nexgtv.search;

import org.json.JSONObject;

public class ListItemsJsonParser {

  public ListItems parse(JSONObject data) {
    // A null input gives null, the same result as rejected data, so callers must null-check the
    // return value in either case.
    if (data == null) {
      return null;
    }

    // optString does not throw when a key is absent, so a missing field never stops the parse
    // partway.
    String title = data.optString("name");
    String image = data.optString("thumbnail");
    String code  = data.optString("code");
    String synopsis = data.optString("synopsis");
    String charge_code = data.optString("charge_code");
    String type = data.optString("type");
    String download_rights = data.optString("download_rights");
    String hours = data.optString("hours");
    String min = data.optString("min");
    String sec = data.optString("sec");
    String ctype = data.optString("ctype");
    String videoid = data.optString("videoid");
    String duration = data.optString("duration");
    String image_public_id = data.optString("image_public_id");
    String content_availability = data.optString("content_availability");
    String asset_id = data.optString("objectID");
    String hide_tag = data.optString("hide_tag");
    String isAdult = data.optString("is_adult");

    // Only these eight values are checked before the object is built. Hours, min, sec, ctype,
    // videoid, duration, content_availability, asset_id, hide_tag and isAdult are passed on
    // whatever optString returned.
    if (title != null && image != null && code !=null && synopsis != null && charge_code !=null && type !=null && download_rights !=null && image_public_id !=null) {
      ListItems list_items = new ListItems(title, isAdult, image, code, synopsis, charge_code, type, download_rights, image_public_id, hours, min, hide_tag, sec, content_availability, ctype, videoid, duration, asset_id);
      return list_items;
    }
    return null;
  }
}
