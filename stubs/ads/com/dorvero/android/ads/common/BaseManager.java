/*
 * Stand-in for the ad SDK's com.dorvero.android.ads.common.BaseManager (the base of its ad
 * controllers), which is not in the tree. It holds only what a built class uses: the
 * VastParseListener callback that VastParserTask reports to.
 */
package com.dorvero.android.ads.common;

import com.dorvero.android.ads.common.vast.dto.VastDto;

import java.util.Map;

public abstract class BaseManager {

    public interface VastParseListener {
        void onParseComplete(VastDto vastDto, Map<String, String> headers);
    }
}
