/*
 * Declares no fields or methods; it holds no state or behaviour.
 */
package com.qualavel.slbk.Utility;

public class ImageLoaderUtility {
}
