/*
 * Runs with Robolectric's native graphics so that bitmaps are really decoded. The tests check that
 * ResUtils.ic_video decodes to a 160×120 bitmap that comes back equal after encoding to a string
 * and decoding again. They also check that a string holding no picture, or null, gives null.
 */
package com.qualavel.slbk.Utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResUtilsTest {

    @Test
    public void storedPictureDecodesAndSurvivesARoundTrip() {
        Bitmap video = ResUtils.stringtoBitmap(ResUtils.ic_video);
        assertEquals(160, video.getWidth());
        assertEquals(120, video.getHeight());

        Bitmap again = ResUtils.stringtoBitmap(ResUtils.bitmaptoString(video));
        assertTrue(video.sameAs(again));
    }

    @Test
    public void bytesThatAreNoPictureGiveNull() {
        assertNull(ResUtils.stringtoBitmap("bm90IGFuIGltYWdl"));
        assertNull(ResUtils.stringtoBitmap(null));
    }
}
