/*
 * Stand-in for Twilio Video's renderer type (com.twilio:video-android), whose native media engine can't load
 * here: what a local video track draws its frames into.
 */
package com.twilio.video;

public interface VideoRenderer {
}
