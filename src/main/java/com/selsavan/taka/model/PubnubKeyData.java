package com.selsavan.taka.model;

/**
 *
 * Description of Pubnub key data.
 *
 */
public interface PubnubKeyData {
    /**
     * @return publish key for the pubnub realtime service
     */
    String getPublishKey();

    /**
     * @return secret key for the pubnub realtime service
     */
    String getSecretKey();
}
