/*
 * Pins down UZUtility.parseCssColor for hex, rgb and rgba forms, irregular strings and empty
 * input, and checks that getLocalImage returns null for non-images.
 */
package com.uzmap.pkg.uzkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UZUtilityTest {

    @Test
    public void parsesEachCssColourForm() {
        // Three hex digits double each digit and a missing alpha means FF; eight digits read as
        // AARRGGBB.
        assertEquals(0xFFFF0000, UZUtility.parseCssColor("#f00"));
        assertEquals(0xFF00FF00, UZUtility.parseCssColor("#00FF00"));
        assertEquals(0x8000FF00, UZUtility.parseCssColor("#8000ff00"));
        assertEquals(0xFF0000FF, UZUtility.parseCssColor("rgb(0, 0, 255)"));
        // An rgba alpha of 0.5 becomes 0x80.
        assertEquals(0x80FF0000, UZUtility.parseCssColor("rgba(255,0,0,0.5)"));
    }

    @Test
    public void readsTheMalformedDefaultsOfTheDialogConfigsWithoutThrowing() {
        // An alpha above 1 is taken as the raw byte, so 100 gives 0x64; the other irregular forms
        // give opaque black or zero without throwing.
        assertEquals(0x64000000, UZUtility.parseCssColor("rgba(0, 0, 0, 100)"));
        assertEquals(0x00000000, UZUtility.parseCssColor("#rgba(0,0,0,0)"));
        assertEquals(0xFF000000, UZUtility.parseCssColor("#007FF"));
        assertEquals(0xFF000000, UZUtility.parseCssColor("rgba(0,0"));
    }

    @Test
    public void givesTransparentForNoColour() {
        // Null, empty and non-colour strings such as an image URL all give 0, fully transparent.
        assertEquals(0, UZUtility.parseCssColor(null));
        assertEquals(0, UZUtility.parseCssColor(""));
        assertEquals(0, UZUtility.parseCssColor("widget://image/bg.png"));
    }

    @Test
    public void findsNoLocalImageInColoursOrMissingFiles() {
        assertNull(UZUtility.getLocalImage(null));
        assertNull(UZUtility.getLocalImage("rgba(0,0,0,0)"));
        assertNull(UZUtility.getLocalImage("fs://missing.png"));
    }
}
