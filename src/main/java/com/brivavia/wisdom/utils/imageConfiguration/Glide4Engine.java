package com.brivavia.wisdom.utils.imageConfiguration;

import com.priromex.common.engine.ImageEngine;

/**
 * 图片选择器的图片加载引擎
 */
public class Glide4Engine implements ImageEngine {
}
