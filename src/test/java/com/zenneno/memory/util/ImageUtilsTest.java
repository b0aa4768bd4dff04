/*
 * Runs under AppTestCase and expects ImageUtils.getBitmap to give null for a path that does not
 * exist.
 */
package com.zenneno.memory.util;

import static org.junit.Assert.assertNull;

import com.zenneno.memory.AppTestCase;

import org.junit.Test;

/** Decoding a picture that can't be read gives null instead of throwing. */
public class ImageUtilsTest extends AppTestCase {

    @Test
    public void aMissingFileDecodesToNull() {
        assertNull(ImageUtils.getBitmap("/no/such/picture.jpg", 100, 100));
    }
}
