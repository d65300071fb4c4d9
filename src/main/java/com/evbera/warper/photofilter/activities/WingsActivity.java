/*
 * Puts one public static Bitmap, H, on an otherwise empty BaseActivity subclass, so the bitmap
 * belongs to the class rather than to any one instance.
 */
package com.evbera.warper.photofilter.activities;

import android.graphics.Bitmap;

import unnamed.BaseActivity;

/** The eraser's opener: only the field that the eraser's save hands the cut-out to. */
public class WingsActivity extends BaseActivity {
    public static Bitmap H;
}
