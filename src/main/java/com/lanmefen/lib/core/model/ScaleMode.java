package com.lanmefen.lib.core.model;

/**
 * How an image is fitted to its target: wholly inside it, or covering it and cropped.
 */
public enum ScaleMode
{
    /**
     * For a 4000x3000 source and a 1000x1000 target: sample size 4 with FIT_INSIDE, 3 with CROP.
     */
    FIT_INSIDE,
    CROP
}
