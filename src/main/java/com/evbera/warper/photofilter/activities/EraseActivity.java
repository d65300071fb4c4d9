/*
 * Runs a screen for erasing and restoring parts of an image through a MaskEditView. onCreate picks
 * a theme from a stored preference, binds buttons and seek bars, and one second later sets a
 * checkerboard background and starts the image import on a worker thread. Clicks go through
 * onClick, which switches the edit mode, cycles backgrounds, undoes or redoes by replaying
 * history, and on save crops, scales and merges the result into a static field of the screen named
 * by the "openFrom" extra. Static targetWidth and targetHeight must be set before saving, and
 * every button but back needs eraserView to be non-null. onResume requests a small native ad or
 * reshows a cached one.
 */
package com.evbera.warper.photofilter.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.evbera.warper.photofilter.R;

import unnamed.AdClientFactory;
import unnamed.AdClientRegistry;
import unnamed.AdCache;
import unnamed.AdErrorHelper;
import unnamed.AdListenerWrapper;
import unnamed.AdLoaderBuilderProxy;
import unnamed.AdLoaderBuilderTask;
import unnamed.AdLogger;
import unnamed.AdRequestBuilder;
import unnamed.AdRequestConverter;
import unnamed.AdRequestData;
import unnamed.AdRequestHelper;
import unnamed.AdapterCreator;
import unnamed.AdapterHelpers;
import unnamed.BackgroundImageRunnable;
import unnamed.BaseActivity;
import unnamed.BrushOffsetSeekBarListener;
import unnamed.CrashHandler;
import unnamed.ExtractOffsetSeekBarListener;
import unnamed.ImageUtils;
import unnamed.ImportDismissListener;
import unnamed.ImportImageRunnable;
import unnamed.LogViewHelper;
import unnamed.MaskEditView;
import unnamed.NativeAdEventListener;
import unnamed.NativeAdImpl;
import unnamed.NativeAdInfo;
import unnamed.NativeAdListenerWrapper;
import unnamed.NativeAdLoadedListener;
import unnamed.NativeAdLoader;
import unnamed.OffsetSeekBarListener;
import unnamed.SizeSeekBarListener;
import unnamed.StubLoaderBuilder;
import unnamed.StubLoaderProxy;
import unnamed.ThresholdSeekBarListener;
import unnamed.ZoomTouchListener;

public class EraseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Number of the checkerboard background now showing, from 1 to 6. onCreate resets it to 1, and
     * each background click moves it on, wrapping from 6 back to 1. Being static, it outlives any
     * single instance of the screen.
     */
    public static int backgroundIndex = 1;
    /**
     * Static bitmap that onDestroy recycles and clears, so it must not be used after this screen
     * is destroyed.
     */
    public static Bitmap cachedBitmap;
    /**
     * Width and height that the saved result is scaled to. They are read only on save, so they
     * must hold the intended output size before the save button is pressed.
     */
    public static int targetWidth;
    public static int targetHeight;
    public static BitmapShader shader;
    /**
     * Saved output after the crop, scale and merge steps, also handed to the calling screen's
     * static field.
     */
    public static Bitmap resultBitmap;
    /**
     * Edit view that holds the mask, the history and the mode. While it is null, onClick shows a
     * warning and ignores every button except back.
     */
    public MaskEditView eraserView;
    /**
     * Bitmap passed with the edited bitmap to ImageUtils.mergeBitmaps on save.
     */
    public Bitmap sourceBitmap;
    public RelativeLayout autoModeButton;
    public RelativeLayout eraserModeButton;
    public RelativeLayout restoreModeButton;
    public RelativeLayout extractModeButton;
    public RelativeLayout backgroundButton;
    public RelativeLayout zoomModeButton;
    public RelativeLayout seekBarLayout;
    public RelativeLayout insideCutLayout;
    public RelativeLayout outsideCutLayout;
    public LinearLayout autoModeLayout;
    public LinearLayout eraserModeLayout;
    public LinearLayout lassoCutLayout;
    public RelativeLayout mainLayout;
    public ImageView undoButton;
    public ImageView redoButton;
    public ImageView backButton;
    public ImageView saveButton;
    public ImageView previewImage;
    public ImageView backgroundCover;
    /**
     * Screen width, and the screen height minus 120 dp, in pixels. Both are used as the size for
     * decoding every background image.
     */
    public int canvasWidth;
    public int canvasHeight;
    public SeekBar sizeSeekBar;
    public SeekBar brushOffsetSeekBar;
    public SeekBar offsetSeekBar;
    public SeekBar extractOffsetSeekBar;
    public SeekBar thresholdSeekBar;
    public TextView brushSizeText;
    public TextView brushOffsetText;
    public TextView offsetText;
    public TextView extractOffsetText;
    /**
     * Value of the "openFrom" intent extra, compared without case on save to choose which screen's
     * static field receives the result. If none matches, the result is still marked OK but no
     * field is set.
     */
    public String openFrom;
    /**
     * When true, the delayed start-up shows tbg3 instead of tbg. onCreate sets it to false before
     * that delayed code reads it.
     */
    public boolean altBackground = true;
    public boolean importing = false;
    /**
     * Becomes true on every onPause and after a cached ad is first shown. onResume uses it so that
     * a new ad is requested only on the first resume.
     */
    public boolean paused = false;

    /**
     * Registers the headline, body, call-to-action and icon views of the small banner layout with
     * the ad view, then fills them from the ad. The ad must be a NativeAdImpl, because the cast is
     * the only way the icon is read here. setNativeAd comes last, after the asset views are
     * registered and filled.
     */
    public void populateNativeAdView(NativeAdInfo nativeAd, NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline_small_banner));
        adView.setBodyView(adView.findViewById(R.id.ad_body_small_banner));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action_small_banner));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon_small_banner));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAdImpl nativeAdImpl = (NativeAdImpl) nativeAd;
        // If the ad has no icon, the icon view is hidden rather than left blank. When the ad view
        // is reused, the else branch makes the icon visible again.
        if (nativeAdImpl.icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAdImpl.icon.drawable);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Posts a BackgroundImageRunnable to the UI thread, so callers on worker threads can use it to
     * change the view.
     */
    public void setImageOnUi(ImageView previewImage, int drawableId, boolean altBackground) {
        runOnUiThread(new BackgroundImageRunnable(this,
                previewImage,
                drawableId, altBackground));

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
		// Guards every case below that reads eraserView. Only back may run before an image exists.
		if(eraserView == null && view.getId()!= R.id.btn_back) {
			Toast.makeText(this, getResources().getString(R.string.import_img_warning), Toast.LENGTH_SHORT).show();
			return;
		}
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.save_image_btn:

                // If getFinalBitmap returns null, the code skips to the plain finish() below,
                // which closes the screen without calling setResult.
                resultBitmap = eraserView.getFinalBitmap();
                if (resultBitmap != null) {
                    try {
                        int padding = ImageUtils.dpToPx(this, 42.0f);

                        // Resize with a padding border, then crop the border away and scale back to the target size
                        resultBitmap = ImageUtils.resizeBitmap(resultBitmap, targetWidth + (padding + padding),
                                targetHeight + (padding + padding));
                        // Takes padding pixels off each edge of whatever size resizeBitmap
                        // returned. For example, with padding 84 and a 1168x968 bitmap, the crop
                        // is 1000x800. createScaledBitmap then forces exactly targetWidth x
                        // targetHeight, whatever the crop produced.
                        resultBitmap = Bitmap.createBitmap(resultBitmap,
                                padding, padding, resultBitmap.getWidth() - (padding + padding),
                                resultBitmap.getHeight() - (padding + padding));
                        resultBitmap = Bitmap.createScaledBitmap(resultBitmap, targetWidth, targetHeight, true);


                        // Combines sourceBitmap with the edited bitmap, and the combined bitmap
                        // replaces resultBitmap before it is handed on.
                        resultBitmap = ImageUtils.mergeBitmaps(sourceBitmap, resultBitmap);
                        // The calling screen receives the bitmap through its static field, not
                        // through the result intent. Only these five openFrom values reach a
                        // field.
                        if (openFrom.equalsIgnoreCase("openFromNeon")) {
                            NeonActivity.R = resultBitmap;
                        } else if (openFrom.equalsIgnoreCase("openFromDrip")) {
                            DripEffectActivity.P = resultBitmap;
                        } else if (openFrom.equalsIgnoreCase("openFromMotion")) {
                            MotionActivity.T = resultBitmap;
                        } else if (openFrom.equalsIgnoreCase("openFromArt")) {
                            DripArtActivity.K = resultBitmap;
                        } else if (openFrom.equalsIgnoreCase("openFromWing")) {
                            WingsActivity.H = resultBitmap;
                        }
                        // RESULT_OK is set before finish(), so the caller sees success even when
                        // no openFrom value matched.
                        setResult(RESULT_OK);
                        finish();

                    } catch (OutOfMemoryError e) {
                        // On OutOfMemoryError the stack trace is printed and the return below
                        // keeps the screen open, so the user can try again.
                        e.printStackTrace();
                    }
                    return;
                }
                // Reached only when the final bitmap is null.
                finish();
                break;
            case R.id.imageViewUndo:

                // The dialog blocks further input while the undo runs. The worker thread posts the
                // undo to the UI thread, sleeps 500 ms so the dialog stays up at least that long,
                // and then dismisses it.
                final ProgressDialog dialog = ProgressDialog.show(this, "",
                        getString(R.string.undoing) + "...", true);

                dialog.setCancelable(false);
                new Thread(new Runnable() {

                    @Override
                    public void run() {

                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // Leaves editing state before the history is replayed.
                                    eraserView.isEditing = false;

                                    // Resets to the base bitmap before the index check, so the
                                    // view is redrawn from the original even when nothing is left
                                    // to undo.
                                    eraserView.setImageBitmap(eraserView.baseBitmap);
                                    Log.i("testings", "Performing UNDO Curindx " + eraserView.currentIndex + "  " + eraserView.historyList.size());

                                    // currentIndex is the last history step applied, and -1 means
                                    // none. For example, with three steps and currentIndex 2, undo
                                    // lowers it to 1 and replays steps 0 and 1. Undo then reports
                                    // 2 and redo reports size minus 2.
                                    if (eraserView.currentIndex >= 0) {
                                        eraserView.currentIndex--;
                                        eraserView.replayHistory();


                                        Log.i("testings", " Curindx " + eraserView.currentIndex + "  " + eraserView.historyList.size());

                                        if (eraserView.historyListener != null) {
                                            // The undo count is currentIndex + 1, the number of
                                            // steps applied. The redo count is the number of steps
                                            // after it.
                                            eraserView.historyListener.updateUndoState(true,
                                                    eraserView.currentIndex + 1);
                                            eraserView.historyListener.updateRedoState(true,
                                                    eraserView.historyActions.size() - (eraserView.currentIndex + 1));


                                        }
                                        // After undoing the first step, currentIndex is -1, so
                                        // undo is disabled with a count of 0.
                                        if (eraserView.currentIndex < 0) {


                                            if (eraserView.historyListener != null) {
                                                eraserView.historyListener.updateUndoState(false,
                                                        eraserView.currentIndex + 1);
                                            }


                                        }

                                    }

                                }
                            });

                            // The sleep keeps the dialog visible while the posted undo runs on the
                            // UI thread.
                            Thread.sleep(500);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                }).start();
                break;

            case R.id.imageViewRedo:

                // Same pattern as undo: a non-cancelable dialog, the work posted to the UI thread,
                // a 500 ms sleep, then dismiss.
                final ProgressDialog pDialog = ProgressDialog.show(this, "",
                        getString(R.string.redoing) + "...", true);
                pDialog.setCancelable(false);
                new Thread(new Runnable() {

                    @Override
                    public void run() {

                        try {


                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    eraserView.isEditing = false;

                                    Log.i("testings", (eraserView.currentIndex + 1 >= eraserView.historyList.size()) + " Curindx " + eraserView.currentIndex + " " + eraserView.historyList.size());

                                    // Redo runs only if a step exists past currentIndex. For
                                    // example, with a history of size 3 and currentIndex 1, it
                                    // moves to 2 and replays steps 0 to 2.
                                    if (eraserView.currentIndex + 1 < eraserView.historyList.size()) {

                                        eraserView.setImageBitmap(eraserView.baseBitmap);
                                        eraserView.currentIndex++;
                                        eraserView.replayHistory();


                                        if (eraserView.historyListener != null) {
                                            eraserView.historyListener.updateUndoState(true, eraserView.currentIndex + 1);
                                            eraserView.historyListener.updateRedoState(true, eraserView.historyActions.size() - (eraserView.currentIndex + 1));
                                        }

                                        // In the same example, 2 + 1 >= 3, so redo is then
                                        // disabled with a count of 0.
                                        if (eraserView.currentIndex + 1 >= eraserView.historyList.size()) {

                                            if (eraserView.historyListener != null) {
                                                eraserView.historyListener.updateRedoState(false, eraserView.historyActions.size() - (eraserView.currentIndex + 1));
                                            }

                                        }

                                    }
                                }
                            });

                            Thread.sleep(500);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        pDialog.dismiss();
                    }
                }).start();
                break;

            case R.id.relativeLayoutAuto:
                // Each drawing mode follows the same order. It shows the option panel, gives
                // touches back to eraserView, removes any zoom listener from mainLayout, sets the
                // mode number and invalidates so the view redraws.
                updateModeUi(R.id.relativeLayoutAuto);
                eraserView.setTouchEnabled(true);
                mainLayout.setOnTouchListener(null);
                eraserView.setMODE(2);
                eraserView.invalidate();

                break;

            case R.id.relativeLayoutEraser:

                updateModeUi(R.id.relativeLayoutEraser);
                eraserView.setTouchEnabled(true);
                mainLayout.setOnTouchListener(null);
                eraserView.setMODE(1);
                eraserView.invalidate();

                break;
            case R.id.relativeLayoutRestore:

                updateModeUi(R.id.relativeLayoutRestore);
                eraserView.setTouchEnabled(true);
                mainLayout.setOnTouchListener(null);
                eraserView.setMODE(4);
                eraserView.invalidate();

                break;

            case R.id.relativeLayoutExtract:

                updateModeUi(R.id.relativeLayoutExtract);
                eraserView.setTouchEnabled(true);
                mainLayout.setOnTouchListener(null);
                eraserView.setMODE(3);
                eraserView.invalidate();

                break;
            case R.id.relativeLayoutZoom:

                // In zoom mode, eraserView stops taking touches so that gestures reach the
                // ZoomTouchListener on mainLayout.
                eraserView.setTouchEnabled(false);
                mainLayout.setOnTouchListener(new ZoomTouchListener());
                updateModeUi(R.id.relativeLayoutZoom);
                eraserView.setMODE(0);
                eraserView.invalidate();

                break;

            case R.id.inside_cut_lay:
                // Chooses whether the cut keeps the inside of the drawn area (true) or the outside
                // (false), and stops any animation on both choices.
                eraserView.setCutInside(true);
                insideCutLayout.clearAnimation();

                outsideCutLayout.clearAnimation();
                break;

            case R.id.outside_cut_lay:
                eraserView.setCutInside(false);
                insideCutLayout.clearAnimation();
                outsideCutLayout.clearAnimation();
                break;

            case R.id.relativeLayoutBackground:

                // Cycles through the six checkerboard backgrounds
                if (backgroundIndex == 1) {
                    backgroundIndex = 2;
                    backgroundCover.setImageBitmap(null);
                    backgroundCover.setImageBitmap(ImageUtils.decodeScaledResource(
                            this, R.drawable.tbg1, canvasWidth, canvasHeight));
                    ImageUtils.loadBackgroundPattern(this, R.drawable.tbg1);
                } else if (backgroundIndex == 2) {
                    backgroundIndex = 3;
                    backgroundCover.setImageBitmap(null);
                    backgroundCover.setImageBitmap(ImageUtils.decodeScaledResource(
                            this, R.drawable.tbg2, canvasWidth, canvasHeight));
                    ImageUtils.loadBackgroundPattern(this, R.drawable.tbg2);
                } else if (backgroundIndex == 3) {
                    backgroundIndex = 4;
                    backgroundCover.setImageBitmap(null);
                    backgroundCover.setImageBitmap(ImageUtils.decodeScaledResource(
                            this, R.drawable.tbg3, canvasWidth, canvasHeight));
                    ImageUtils.loadBackgroundPattern(this, R.drawable.tbg3);
                } else if (backgroundIndex == 4) {
                    backgroundIndex = 5;
                    backgroundCover.setImageBitmap(null);
                    backgroundCover.setImageBitmap(ImageUtils.decodeScaledResource(
                            this, R.drawable.tbg4, canvasWidth, canvasHeight));
                    ImageUtils.loadBackgroundPattern(this, R.drawable.tbg4);
                } else if (backgroundIndex == 5) {
                    backgroundIndex = 6;
                    backgroundCover.setImageBitmap(null);
                    backgroundCover.setImageBitmap(ImageUtils.decodeScaledResource(
                            this, R.drawable.tbg5, canvasWidth, canvasHeight));
                    ImageUtils.loadBackgroundPattern(this, R.drawable.tbg5);
                } else if (backgroundIndex == 6) {
                    backgroundIndex = 1;
                    backgroundCover.setImageBitmap(null);
                    backgroundCover.setImageBitmap(ImageUtils.decodeScaledResource(
                            this, R.drawable.tbg, canvasWidth, canvasHeight));
                    ImageUtils.loadBackgroundPattern(this, R.drawable.tbg);
                }
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The theme must be set before super.onCreate and setContentView, or the layout would
        // inflate with the default theme.
        SharedPreferences pref = getSharedPreferences("push", Context.MODE_PRIVATE);
        boolean darkTheme = pref.getBoolean("dark", false);

        if (darkTheme) {

            setTheme(R.style.facebook_theme_dark);

        } else {


            setTheme(R.style.facebook_theme_light);

        }

        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_eraser);

        // Replaces the uncaught exception handler for every thread in the process, not only this
        // screen.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        openFrom = getIntent().getStringExtra("openFrom");
        AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_slide_up);
        AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_slide_down);
        AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_scale_anim);
        seekBarLayout = findViewById(R.id.relativeLayoutSeekBar);
        autoModeButton = findViewById(R.id.relativeLayoutAuto);
        eraserModeButton = findViewById(R.id.relativeLayoutEraser);
        restoreModeButton = findViewById(R.id.relativeLayoutRestore);
        extractModeButton = findViewById(R.id.relativeLayoutExtract);
        zoomModeButton = findViewById(R.id.relativeLayoutZoom);
        mainLayout = findViewById(R.id.main_rel);
        autoModeLayout = findViewById(R.id.linearLayoutAuto);
        eraserModeLayout = findViewById(R.id.linearLayoutEraser);
        lassoCutLayout = findViewById(R.id.lay_lasso_cut);
        insideCutLayout = findViewById(R.id.inside_cut_lay);
        outsideCutLayout = findViewById(R.id.outside_cut_lay);
        undoButton = findViewById(R.id.imageViewUndo);
        redoButton = findViewById(R.id.imageViewRedo);
        backButton = findViewById(R.id.btn_back);
        saveButton = findViewById(R.id.save_image_btn);
        backgroundButton = findViewById(R.id.relativeLayoutBackground);
        backgroundCover = findViewById(R.id.imageViewBackgroundCover);
        brushSizeText = findViewById(R.id.textViewBrushSize);
        brushOffsetText = findViewById(R.id.textViewBrushOffset);
        offsetText = findViewById(R.id.textViewOffset);
        extractOffsetText = findViewById(R.id.textViewExtractOffset);
        backButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        // Undo and redo start disabled until history exists.
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
        saveButton.setOnClickListener(this);
        backgroundButton.setOnClickListener(this);
        eraserModeButton.setOnClickListener(this);
        autoModeButton.setOnClickListener(this);
        extractModeButton.setOnClickListener(this);
        zoomModeButton.setOnClickListener(this);
        restoreModeButton.setOnClickListener(this);
        insideCutLayout.setOnClickListener(this);
        outsideCutLayout.setOnClickListener(this);
        brushOffsetSeekBar = findViewById(R.id.seekBarBrushOffset);
        offsetSeekBar = findViewById(R.id.seekBarOffset);
        extractOffsetSeekBar = findViewById(R.id.seekBarExtractOffset);
        brushOffsetSeekBar.setOnSeekBarChangeListener(new BrushOffsetSeekBarListener(this));
        offsetSeekBar.setOnSeekBarChangeListener(new OffsetSeekBarListener(
                this));
        extractOffsetSeekBar.setOnSeekBarChangeListener(new ExtractOffsetSeekBarListener(
                this));
        sizeSeekBar = findViewById(R.id.seekBarSize);
        sizeSeekBar.setOnSeekBarChangeListener(new SizeSeekBarListener(
                this));
        thresholdSeekBar = findViewById(R.id.seekBarThreshold);
        thresholdSeekBar
                .setOnSeekBarChangeListener(new ThresholdSeekBarListener(this));
        // Set here so the delayed start-up below shows tbg, matching backgroundIndex 1.
        altBackground = false;

        // canvasHeight leaves 120 dp of the screen for the toolbars. For example, on a 1080x2340
        // screen where 120 dp is 360 px, the canvas is 1080x1980.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenHeight = displaymetrics.heightPixels;
        canvasWidth = displaymetrics.widthPixels;
        this.canvasHeight = screenHeight - ImageUtils.dpToPx(this, 120.0f);


        // Reset because the static value may still hold the last background from an earlier
        // instance.
        backgroundIndex = 1;


        // The background and the import start one second after onCreate, unless the screen has
        // closed by then. The import runs on its own thread behind a non-cancelable dialog.
        mainLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stops the delayed work from touching views or showing a dialog once the screen
                // is closing.
                if (isFinishing() || isDestroyed()) {
                    return;
                }


                if (altBackground) {
                    backgroundCover.setImageBitmap(ImageUtils.decodeScaledResource(
                            EraseActivity.this, R.drawable.tbg3, canvasWidth, canvasHeight));
                    ImageUtils.loadBackgroundPattern(EraseActivity.this, R.drawable.tbg3);
                } else {
                    backgroundCover.setImageBitmap(ImageUtils.decodeScaledResource(
                            EraseActivity.this, R.drawable.tbg, canvasWidth, canvasHeight));
                    ImageUtils.loadBackgroundPattern(EraseActivity.this, R.drawable.tbg);
                }


                // Cleared just before the import thread starts.
                importing = false;

                final ProgressDialog dialog = ProgressDialog.show(EraseActivity.this, "",
                        getResources().getString(R.string.importing_image), true);
                dialog.setCancelable(false);

                new Thread(new ImportImageRunnable(EraseActivity.this, dialog)).start();
                // ImportDismissListener runs whenever the dialog is dismissed, whoever dismisses
                // it.
                dialog.setOnDismissListener(new ImportDismissListener(EraseActivity.this));
            }
        }, 1000);

    }

    @Override
    public void onDestroy() {
        // Recycles the shared static bitmap so its memory is freed, and clears the reference so no
        // one uses the recycled bitmap.
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
        // Dismisses any dialog the edit view still shows, so it is not left attached to a
        // destroyed window. The catch also covers eraserView still being null.
        try {
            if (eraserView.progressDialog != null && eraserView.progressDialog.isShowing()) {
                eraserView.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();


        // Marks that the screen has been paused at least once, which makes later onResume calls
        // reuse the cached ad instead of loading a new one.
        paused = true;


    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume inflates a new banner view with the shimmer showing and the ad content
        // hidden. The new view is added to the container only when a cached ad is shown, and
        // otherwise presumably once the ad loads.
        RelativeLayout adCon = findViewById(R.id.relative_small_native_banner);
        View view = LayoutInflater.from(this).inflate(R.layout.google_native_small_banner, null);


        ShimmerFrameLayout shimmerFrameLayout = view.findViewById(R.id.shimmer_view_container_small_banner);

        LinearLayout ad_content = view.findViewById(R.id.linear_ads_shows_small_banner);
        NativeAdView adView = view.findViewById(R.id.ad_view_small_banner);


        shimmerFrameLayout.setVisibility(View.VISIBLE);

        ad_content.setVisibility(View.GONE);


        // paused is false only before the first onPause, so a new ad is requested at most on the
        // first resume. Later resumes only reshow a cached AdCache.nativeAd, if there is one.
        if (!paused) {

            if (AdCache.nativeAd == null) {
                // With no cached ad, a loader is built for AdCache.nativeAdUnitId.
                // NativeAdLoadedListener receives every view it needs to swap the shimmer for the
                // filled ad.
                AdClientFactory clientFactory = AdClientRegistry.instance.clientFactory;
                AdapterCreator adapterCreator = AdapterHelpers.createAdapterCreator(clientFactory);
                AdLoaderBuilderProxy builder = (AdLoaderBuilderProxy) new AdLoaderBuilderTask(clientFactory, this,
                        AdCache.nativeAdUnitId, adapterCreator).execute(this, false);

                NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(this
                        , shimmerFrameLayout, ad_content, adView, adCon, view);
                // Each RemoteException is logged and loading goes on, so a failure here loses only
                // this listener.
                try {
                    builder.addNativeAdListener(new NativeAdListenerWrapper(loadedListener));
                } catch (RemoteException e) {
                    AdLogger.warn("Failed to add google native ad listener", e);
                }

                NativeAdEventListener eventListener = new NativeAdEventListener(this);
                try {
                    builder.setAdListener(new AdListenerWrapper(eventListener));
                } catch (RemoteException e) {
                    AdLogger.warn("Failed to set AdListener.", e);
                }

                NativeAdLoader adLoader;
                try {
                    adLoader = new NativeAdLoader(this, builder.build(), AdRequestConverter.INSTANCE);
                } catch (RemoteException e) {
                    // If building fails, a stub loader takes its place, so the loadAd call below
                    // can still be made without a null check.
                    StubLoaderBuilder stubBuilder = AdErrorHelper.logAndCreateStub("Failed to build AdLoader.", e);
                    adLoader = new NativeAdLoader(this, new StubLoaderProxy(stubBuilder), AdRequestConverter.INSTANCE);
                }

                AdRequestBuilder requestBuilder = new AdRequestBuilder();
                // Builds the request with a test device id set, then converts it through the
                // loader's converter before loading.
                AdRequestData request = AdRequestHelper.buildWithTestDevice(requestBuilder.params,
                        "YOUR_TEST_DEVICE_ID", requestBuilder);
                try {
                    adLoader.loaderProxy.loadAd(adLoader.requestConverter.convert(adLoader.context, request));
                } catch (RemoteException e) {
                    AdLogger.error("Failed to load ad.", e);
                }
            } else {

                // A cached ad is shown at once: the shimmer is hidden, the content is shown, the
                // view is filled and it replaces whatever the container held.
                LogViewHelper.logAndSetVisibility("aaaaa", "forNativeAd:show ", shimmerFrameLayout, View.GONE,
                        ad_content, View.VISIBLE);

                populateNativeAdView(AdCache.nativeAd, adView);

                adCon.removeAllViews();
                adCon.addView(view);
                // Setting paused means later resumes take the branch below, which shows the same
                // cached ad the same way.
                paused = true;

            }

        } else if (AdCache.nativeAd != null) {
            // When paused and no ad is cached, nothing is added, so the container keeps whatever
            // it held before.
            LogViewHelper.logAndSetVisibility("aaaaa", "adshowoldset:show ", shimmerFrameLayout, View.GONE,
                    ad_content, View.VISIBLE);

            populateNativeAdView(AdCache.nativeAd, adView);

            adCon.removeAllViews();
            adCon.addView(view);
        }


    }

    /**
     * Shows the option panel for the mode whose button id is given and hides the others. Eraser
     * and restore share eraserModeLayout and brushOffsetSeekBar, and zoom hides all three panels.
     * An id that matches no check changes nothing.
     */
    public void updateModeUi(int id) {
        if (id == R.id.relativeLayoutEraser) {

            // The seek bar progress is the offset plus 150, so an offset of -20 shows as 130 and
            // an offset of 0 shows as 150. This keeps each mode's bar in step with the view's
            // current offset when the mode is chosen.
            brushOffsetSeekBar.setProgress(eraserView.getOffset() + 150);
            eraserModeLayout.setVisibility(View.VISIBLE);
            autoModeLayout.setVisibility(View.GONE);
            lassoCutLayout.setVisibility(View.GONE);


        }
        if (id == R.id.relativeLayoutAuto) {

            offsetSeekBar.setProgress(eraserView.getOffset() + 150);
            eraserModeLayout.setVisibility(View.GONE);
            autoModeLayout.setVisibility(View.VISIBLE);
            lassoCutLayout.setVisibility(View.GONE);

        }
        if (id == R.id.relativeLayoutExtract) {

            extractOffsetSeekBar.setProgress(eraserView.getOffset() + 150);
            eraserModeLayout.setVisibility(View.GONE);
            autoModeLayout.setVisibility(View.GONE);
            lassoCutLayout.setVisibility(View.VISIBLE);

        }
        if (id == R.id.relativeLayoutRestore) {

            brushOffsetSeekBar.setProgress(eraserView.getOffset() + 150);
            eraserModeLayout.setVisibility(View.VISIBLE);
            autoModeLayout.setVisibility(View.GONE);
            lassoCutLayout.setVisibility(View.GONE);

        }

        if (id == R.id.relativeLayoutZoom) {

            eraserModeLayout.setVisibility(View.GONE);
            autoModeLayout.setVisibility(View.GONE);
            lassoCutLayout.setVisibility(View.GONE);
        }
    }
}
