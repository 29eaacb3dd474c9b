/*
 * Converts images between Bitmap objects and Base64 text, and keeps several encoded images as
 * string constants. stringtoBitmap and bitmaptoString both use Base64.DEFAULT, so text made by one
 * can be read back by the other. Neither method throws: on any failure each prints the stack trace
 * and returns null, so callers must check for null.
 */
package com.qualavel.slbk.Utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

// Helpers that convert between Base64-encoded PNG strings and Bitmap objects,
// along with the stored encoded image resources.
public class ResUtils {
    /**
     * Decodes the Base64 text to bytes, then lets BitmapFactory build a bitmap from the whole
     * array; malformed Base64 or bytes that are not a decodable image both end in a null result.
     */
    public static Bitmap stringtoBitmap(String string) {
        Bitmap bitmap = null;
        try {
            // Base64.DEFAULT decoding accepts the line breaks that bitmaptoString's DEFAULT
            // encoding inserts.
            byte[] bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            // Catching every exception here means a null input or bad text yields null instead of
            // a crash, but the cause is only visible in the log.
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Writes the bitmap as PNG into an in-memory stream and Base64-encodes the bytes; a null
     * bitmap fails at compress and produces a null result instead of an exception.
     */
    public static String bitmaptoString(Bitmap bitmap) {
        String string;
        try {
            ByteArrayOutputStream bStream = new ByteArrayOutputStream();
            // PNG is lossless, so Android ignores the quality value of 100; a round trip through
            // stringtoBitmap gives back the same pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
            // DEFAULT adds line breaks to the output, so compare or store the text with that in
            // mind rather than expecting one unbroken line.
            string = Base64.encodeToString(bStream.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            // Assigning null here keeps string definitely assigned on both paths, which Java
            // requires before the return.
            string = null;
        }
        return string;
    }

    /**
     * These image strings are public, static and not final, so any code can reassign them; each
     * holds Base64 text that is meant to be turned into a bitmap through stringtoBitmap.
     */
    public static String ic_video = "iVBORw0KGgoAAAANSUhEUgAAAKAAAAB4CAMAAABCfAldAAAA7VBMVEUAAAA9PT17e3uioqK1tbXDw8PIyMgSEhJ8fHy4uLjKysoGBgZ7e3vCwsIzMzOzs7NdXV3ExMTHx8exsbHExMRqamrIyMi7u7uFhYVEREQFBQVDQ0O7u7tra2teXl7IyMi8vLxlZWUDAwM2NjaUlJQNDQ2Tk5Nzc3N2dnYMDAxlZWWioqJtbW0CAgJkZGQ+Pj66urqvr6+vr69AQECFhYUYGBh8fHygoKDAwMChoaG2trbGxsa5ubmwsLDBwcFubm5BQUGDg4Ojo6N+fn60tLTFxcVsbGxgYGCwsLBhYWE0NDS0tLTDw8MWFha4uLjs5dpVAAAAT3RSTlOAlrjV6Pb8hrnq/4K39pLmpvj84/mt/e6/moGZ7a6n/u6rgZPKhMmztISq1q+Aqpft4eKYvoi41PTU6Pvr4vSwmL7Wuef5rqjjqJPm94frl+3dqQAAAgdJREFUeNrtmMlSAjEQhsPAsAQQRRwQRBZZBDdUxBURETeW938cSYYlMwzlwUO6yv+7JX2Yr6arO0kzBgAAAAAAAAAAAAAAAAAAAP6Kz/AHzGDQDPgNHz27UDjCFSLhECm9aCzOXcRjUTp+WwnuQWKLit/2zsIpGdndjSQXq9Q2Db89y/ZJZ/azYp3NZQ7sHStPwe+wIGWKpfJqr1wqys3CoX6/o5RUqVSd29WaneUj7fUr66NQX4/U5Z9N6K7lmPxRx16hugwZmvuz7H8V72BF9kO9HTss66MxT7cr2JCVEtYqKM+35nxxcnrmjJ7LU0+n34UwaC36yyW/unaEy7IfXmgUNIRAmy0FuVW7UeNtEe9oFLwVAjlFkPM7Nc85sXOvUfBh9v3HrEOQq3nOinP5QaOgaDJPzCWo5vlJNBqNgsHZ97trgkqeu7NFkKDgc4+IIPkUexZJ94VOkdyvt5lldkm0mY4Q6G9u1H3djdp91CnZpXHUOS8Lrz1ylwU2+P26NSB+YTU1jxiMzVf+YwpX/l8fTW/aByDzZ2fN+9k51P7sXD7c046HezNN5uHOWN425K1Mbj76aLfsncI7jeHMx3A1PPr8XA2Phl+MCN8jr/Hb6JuRIRobu/XGlAaYMyaDqao3HUwYOXwdf8C0LDPg7xAcogMAAAAAAAAAAAAAAAAAAIB/xg8eTjfOShdnsAAAAABJRU5ErkJggg==";

    public static String imag_head = "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAMAAABEpIrGAAABjFBMVEWZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZmZl7SlzOAAAAhHRSTlMAEThSVzcMQwkhgtD+//3KeRgH3nsaofv4jQ9281vw5vKcAYn66vwvk/mrWRm2vGqxICu/Tij3cEnYBWgE1G49lGfsquW3zGZtEMGfkLK0cYHuqZ6PiqzGXwINREZhCr3cVHNP5O0kPtFa3yMz60GtZfXSSgNVBu+Il8UStaRpLmu7kidgO0Q6AAABiklEQVQ4y32T91vCMBCGgygiEpaoWMBRRQUUxS0qggrugRsH4N6iOBD3+Me9lFIaqb1fcl++90kuvStColAUKYuVJaqsKFUjOso05VpMQqc3GBEyVZgpu7KqGufDUsNYsc0o8u21mI66eowbBJttzO03OSx5qLklB7Ry2ulyt7Fwmb1dxxMe3u/gVKdXOLGrmyd6ONnbR0rvF5c8wAODPqI8kGmHxP7wSK4MP6hRkgSoNweFOscUCI3DOqGiDgiFhZhEKlLBFPo/SD2WaRnADMCMjI9mAZiTA+YBsMoBCwAsSjpLkUgEzl4GQCMJrICzitAaLOuSwAY40IBNWBxRCX/LCc42Ql7yRXckgF0yHjFIwpDEC31fgoyA0Jm9AmCfbB+QTH0I2dHxH/+EVHDKcvkZYc8vKP/yigzJNa+SXOdFt7A3t9SQMCluOOJ395w0Peiz+jH/1/Ajlg4FnjIeW1Y8M6IrX17x33iLUUVF39P0j+UueDdjSAh2yh+Tag778ZlJfrm+gz/i3V/hQD2wgMsuGQAAAABJRU5ErkJggg==";
    public static String imag_leftblock = "iVBORw0KGgoAAAANSUhEUgAAAC0AAABECAMAAAAiP0w6AAAAdVBMVEXw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDWERZcAAAAJ3RSTlP//v37+fbz7+zn4tzWz8e+tayil4yCdmxiV05HQDo0LiciHRcTDgtIpLm3AAAAR0lEQVRIx+3KxQGAMBAAwcOdkODu9F8iD8pg5z0iH8t2XM8PwihO0ixXhTZlVTdt1w/jNC/rth/ndT/CZrPZbDabzWazf7hfYsHE1cmn+doAAAAASUVORK5CYII=";
    public static String imag_rightblock = "iVBORw0KGgoAAAANSUhEUgAAAC0AAABECAMAAAAiP0w6AAAAdVBMVEXw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDw8PDWERZcAAAAJ3RSTlMLDhMXHSInLjQ6QEdOV2JsdoKMl6Kstb7Hz9bc4ufs7/P2+fv9/v8gRkPdAAAAR0lEQVRIx+3KxQGAMBAAwcOdkODu9F8iD8pg5z0ilu24nh+EUZykWa4KbcqqbtquH8ZpXtZtP87rfj7CZrPZbDabzWazf7hfeC8BdJCyftkAAAAASUVORK5CYII=";

}
