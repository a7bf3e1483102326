package com.renvinor.material;

/**
 * What a BackgroundLoader's loadModel returns; the caller's models implement it.
 */
public interface Model {
}
