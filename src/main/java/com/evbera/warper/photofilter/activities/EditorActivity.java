package com.evbera.warper.photofilter.activities;

import unnamed.BaseActivity;

/** The editor that opens the splash screen; only its class is named, in the result intent. */
public class EditorActivity extends BaseActivity {
}
