package com.priromex.common.engine;

/**
 * The image loader the picker is given through GlobalSetting.imageEngine.
 */
public interface ImageEngine {
}
