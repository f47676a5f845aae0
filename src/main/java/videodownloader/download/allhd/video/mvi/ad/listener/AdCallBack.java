package videodownloader.download.allhd.video.mvi.ad.listener;

import videodownloader.download.allhd.video.mvi.ad.AdObject;

/**
 * Every method is optional, so a caller overrides only the events it needs.
 */
public interface AdCallBack<T> {

    default void onAdLoadSuccess(AdObject<T> ad) {
    }

    default void onAdLoadFailed(String error) {
    }

    default void onAdClose() {
    }

    default void onAdShow() {
    }

    default void onVideoError(String error) {
    }
}
