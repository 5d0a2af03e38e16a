/*
 * Stand-in for the ad SDK's enum of custom ad platforms.
 */
package com.adsmogo.adapters;

public enum AdsMogoCustomEventPlatformEnum {
    AdsMogoCustomEventPlatform_1
}
