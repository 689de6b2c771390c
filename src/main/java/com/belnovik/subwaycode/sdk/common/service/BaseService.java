package com.belnovik.subwaycode.sdk.common.service;

/**
 * Marker for the services RPSDK hands out.
 */
public interface BaseService {
}
