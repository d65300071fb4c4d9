/*
 * Applies a color-splash effect to a picture that another screen passes in through ImageHolder. A
 * SplashView paints over either the full-color original or a grayscale copy, and a SplashBrushView
 * previews the brush. onCreate loads the picture, builds the gray copy and wires the size and
 * opacity seek bars, a horizontal color list, and buttons for the color, gray and manual modes,
 * reset, fit and zoom. The seek bars, both views, the bitmaps and the history sit in static
 * fields, so they outlive any single instance. Saving puts the result back into ImageHolder and
 * returns RESULT_OK, while onResume shows a small native ad kept in AdCache.
 */
package com.evbera.warper.photofilter.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.evbera.warper.photofilter.R;
import com.evbera.warper.photofilter.editor.SplashBrushView;
import com.evbera.warper.photofilter.editor.SplashView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

import unnamed.AdCache;
import unnamed.BaseActivity;
import unnamed.ColorAdapter;
import unnamed.CrashHandler;
import unnamed.ImageHolder;
import unnamed.NativeAdImpl;
import unnamed.NativeAdInfo;
import unnamed.PackageVerifier;
import unnamed.PathUtils;

/**
 * Acts as the listener for both seek bars and for taps in the color list, so their events arrive
 * in onProgressChanged and onColorClick.
 */
public class SplashActivityEdit extends BaseActivity implements SeekBar.OnSeekBarChangeListener, ColorAdapter.OnColorClickListener {

    /**
     * Progress runs from 0 to 100 and maps to a brush radius of (progress + 10) /
     * splashView.scale.
     */
    public static SeekBar sizeSeekBar;
    /**
     * Progress runs from 0 to 240 and maps to an opacity of progress + 15, so 0 gives 15 and 240
     * gives 255.
     */
    public static SeekBar opacitySeekBar;
    public static SplashView splashView;
    /**
     * Static, so a later instance keeps using this picture when ImageHolder.bitmap is null at
     * creation.
     */
    public static Bitmap originalBitmap;
    public static SplashBrushView brushView;
    /**
     * Built from originalBitmap in onCreate and rebuilt on reset.
     */
    public static Bitmap grayBitmap;
    /**
     * Width of the default display in pixels, read once in onCreate.
     */
    public static int screenWidth;
    /**
     * Raw Vector created in onCreate and emptied on reset.
     */
    public static Vector history;
    /**
     * Key_c0, Key_m and Key_e1 are joined in that order and passed with Key_p to PackageVerifier
     * in onCreate. Key_c0 is set to null when that check fails.
     */
    public String Key_c0 = "co";
    public ColorAdapter colorAdapter;
    public TextView colorTextView;
    public TextView grayTextView;
    public TextView manualTextView;
    public RelativeLayout containerLayout;
    public String Key_m = "m.pC";
    public String Key_e1 = "ode.picSho";
    public String Key_p = "t.proa";
    public RelativeLayout viewLayout;
    /**
     * Read from the "dark" key in the "push" preferences. It picks the theme and the text tint of
     * the mode buttons.
     */
    public boolean isDarkTheme = false;
    /**
     * Becomes true in onPause or once an ad is shown. After that, onResume only reuses the cached
     * ad and never starts a new load.
     */
    public boolean isPaused = false;
    public Runnable tickRunnable;
    public RecyclerView colorRecyclerView;
    public final List<ColorAdapter.ColorItem> colorItems = new ArrayList<>();

    /**
     * Draws the source through a zero-saturation color matrix into a new bitmap of the same size.
     * ARGB_4444 stores 4 bits per channel, so the copy takes half the memory of ARGB_8888 but has
     * coarser tones. Each call allocates a fresh bitmap, and the gray and manual buttons call it
     * on every click.
     */
    public Bitmap toGrayscale(Bitmap bmpOriginal) {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();
        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bmpOriginal, 0, 0, paint);
        return bmpGrayscale;
    }

    /**
     * Binds the small-banner headline, body, call-to-action and icon views, then fills them from
     * the ad. The cast to NativeAdImpl throws if the ad is of another type. requireNonNull throws
     * if the inflated layout lacks any of the four ids.
     */
    public void populateNativeAd(NativeAdInfo nativeAd, NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline_small_banner));
        adView.setBodyView(adView.findViewById(R.id.ad_body_small_banner));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action_small_banner));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon_small_banner));
        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.getHeadline());
        ((TextView) Objects.requireNonNull(adView.getBodyView())).setText(nativeAd.getBody());
        ((TextView) Objects.requireNonNull(adView.getCallToActionView())).setText(nativeAd.getCallToAction());
        NativeAdImpl adImpl = (NativeAdImpl) nativeAd;
        // With no icon, the icon view is hidden entirely (GONE), so it takes no space. Otherwise
        // the icon drawable is shown.
        if (adImpl.icon == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            ((ImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(adImpl.icon.drawable);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Called last, after every asset view has been assigned and filled.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 2 counts only with RESULT_OK. Any other result that carries a
        // data Uri takes the second branch, and the rest are only logged.
        if (resultCode == RESULT_OK && requestCode == 2) {
            if (PathUtils.isValid(null)) {
                File f = new File((String) null);
                if (f.exists()) {
                    Uri fileUri;
                    // Before Android N a plain file Uri is used. From N on, a content Uri comes
                    // from the FileProvider whose authority is the package name plus ".provider".
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        fileUri = Uri.fromFile(f);
                    } else {
                        fileUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", f);
                    }
                    containerLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            PathUtils.isValid(null);
                        }
                    });
                }
            }
        } else if (data != null && data.getData() != null) {
            if (requestCode == 3) {
                data.getData();
            }
            if (PathUtils.isValid(null)) {
                containerLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        PathUtils.isValid(null);
                    }
                });
            }
        } else {
            Log.e("TAG", "");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is chosen before super.onCreate and setContentView, so the views inflated
        // afterwards use it.
        SharedPreferences sharedPreferences = getSharedPreferences("push", MODE_PRIVATE);

        isDarkTheme = sharedPreferences.getBoolean("dark", false);
        if (isDarkTheme) {
            setTheme(R.style.facebook_theme_dark);
        } else {
            setTheme(R.style.facebook_theme_light);
        }
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the framework throws because the window features can
        // no longer change.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash_edit);

        // Replaces the process-wide default handler, so uncaught exceptions on every thread reach
        // CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        containerLayout = findViewById(R.id.relativeLayoutContainer);


        brushView = findViewById(R.id.brushView);
        history = new Vector();

        Display display = this.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;


        splashView = findViewById(R.id.drawingImageView);

        // If the holder is empty the previous static originalBitmap is kept. With neither there is
        // no picture to edit, and the screen closes.
        if (ImageHolder.bitmap != null) {
            originalBitmap = ImageHolder.bitmap;
        }
        if (originalBitmap == null) {
            finish();
            return;
        }

        // Built only after the null check above, because toGrayscale reads the bitmap's size.
        grayBitmap = toGrayscale(originalBitmap);
        colorTextView = findViewById(R.id.textViewColor);
        grayTextView = findViewById(R.id.textViewGray);
        manualTextView = findViewById(R.id.textViewManual);
        viewLayout = findViewById(R.id.relativeLayoutView);

        sizeSeekBar = findViewById(R.id.seekBarSize);
        opacitySeekBar = findViewById(R.id.seekBarOpacity);
        // The maxima are set before the progress values. Otherwise the default maximum of 100
        // would clamp an opacity progress above 100.
        sizeSeekBar.setMax(100);
        opacitySeekBar.setMax(240);

        // Puts the bars at the view's current values. For example, radius 30 gives size progress
        // 20 and opacity 115 gives opacity progress 100.
        sizeSeekBar.setProgress((int) splashView.brushRadius - 10);
        opacitySeekBar.setProgress(splashView.opacity - 15);

        // Listeners attach only after the initial setProgress calls, so those calls never reach
        // onProgressChanged.
        sizeSeekBar.setOnSeekBarChangeListener(this);
        opacitySeekBar.setOnSeekBarChangeListener(this);

        // Runs after splashView is found and the bitmaps are ready; reset calls it again.
        splashView.initCanvas();
        final Handler handler = new Handler();
        // Reposts itself every 2000 ms on the Handler created here, on the thread that runs
        // onCreate, until the screen is destroyed.
        tickRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed())
                    handler.postDelayed(tickRunnable, 2000);
            }
        };
        handler.post(tickRunnable);

        // The key pieces are verified against the installed package name
        String packageName = getPackageName();
        // Key_c0 becomes null only when the verifier returns false. The next check reads its first
        // character only while it is still non-null.
        if (!PackageVerifier.verify(new StringBuilder().append(Key_c0).append(Key_m).append(Key_e1), Key_p, packageName))
            Key_c0 = null;
        if (Key_c0 != null)
            Key_c0.charAt(0);

        // Setup RecyclerView
        colorRecyclerView = findViewById(R.id.recyclerViewColor);
        // Horizontal and not reversed, so the first color item sits at the left.
        colorRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // The activity is passed for both arguments, and it implements OnColorClickListener, so
        // color taps can reach onColorClick.
        ColorAdapter adapter = new ColorAdapter(this, this);
        colorRecyclerView.setAdapter(adapter);
        colorRecyclerView.setVisibility(View.VISIBLE);

        findViewById(R.id.imageViewSaveSplash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-null result replaces ImageHolder.bitmap. Otherwise the holder keeps
                // its current picture.
                Bitmap bitmap = splashView.resultBitmap;
                if (bitmap != null) {
                    ImageHolder.bitmap = bitmap;
                }
                // This intent is never started; it only carries the "done" extra back with
                // RESULT_OK to whichever screen opened this one.
                Intent intent = new Intent(SplashActivityEdit.this, EditorActivity.class);
                intent.putExtra("MESSAGE", "done");

                setResult(RESULT_OK, intent);
                finish();
            }
        });

        findViewById(R.id.imageViewCloseSplash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without setting a result or touching ImageHolder.
                onBackPressed();
                finish();
            }
        });
        findViewById(R.id.textViewManual).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three mode buttons share one pattern. The chosen one gets
                // background_select_card and white text, and the other two get background_select
                // and the theme's tint.
                colorTextView.setBackgroundResource(R.drawable.background_select);
                grayTextView.setBackgroundResource(R.drawable.background_select);
                manualTextView.setBackgroundResource(R.drawable.background_select_card);

                if (isDarkTheme) {
                    colorTextView.setTextColor(ContextCompat.getColor(SplashActivityEdit.this, R.color.tintColor_dark));
                    grayTextView.setTextColor(ContextCompat.getColor(SplashActivityEdit.this, R.color.tintColor_dark));
                    manualTextView.setTextColor(ContextCompat.getColor(SplashActivityEdit.this, R.color.white));
                } else {
                    colorTextView.setTextColor(ContextCompat.getColor(SplashActivityEdit.this, R.color.tintColor_light));
                    grayTextView.setTextColor(ContextCompat.getColor(SplashActivityEdit.this, R.color.tintColor_light));
                    manualTextView.setTextColor(ContextCompat.getColor(SplashActivityEdit.this, R.color.white));
                }

                // Hides the options row, which the color and gray buttons make visible again.
                viewLayout.setVisibility(View.GONE);

                // Manual mode paints over a grayscale source like gray mode, but hides the options
                // row and resets the color list to its first entry.
                splashView.touchMode = 0;
                splashView.sourceBitmap = toGrayscale(originalBitmap);
                splashView.updateLayers();
                // The color button sets colorMode to -1 and the gray and manual buttons set it to
                // -2. onColorClick sets it to the tapped list position.
                splashView.colorMode = -2;
                splashView.redrawImage();

                // The adapter is read back from the RecyclerView. After its selection goes to 0,
                // notifyDataSetChanged rebinds every row so the highlight moves.
                colorAdapter = (ColorAdapter) colorRecyclerView.getAdapter();
                if (colorAdapter != null) {
                    colorAdapter.selectedPosition = 0;
                }
                if (colorAdapter != null) {
                    colorAdapter.notifyDataSetChanged();
                }
            }
        });
        findViewById(R.id.textViewColor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorTextView.setBackgroundResource(R.drawable.background_select_card);
                grayTextView.setBackgroundResource(R.drawable.background_select);
                manualTextView.setBackgroundResource(R.drawable.background_select);
                if (isDarkTheme) {
                    colorTextView.setTextColor(ContextCompat.getColor(SplashActivityEdit.this, R.color.white));
                    grayTextView.setTextColor(ContextCompat.getColor(SplashActivityEdit.this, R.color.tintColor_dark));
                    manualTextView.setTextColor(ContextCompat.getColor(SplashActivityEdit.this, R.color.tintColor_dark));
                } else {
                    colorTextView.setTextColor(ContextCompat.getColor(SplashActivityEdit.this, R.color.white));
                    grayTextView.setTextColor(ContextCompat.getColor(SplashActivityEdit.this, R.color.tintColor_light));
                    manualTextView.setTextColor(ContextCompat.getColor(SplashActivityEdit.this, R.color.tintColor_light));
                }
                viewLayout.setVisibility(View.VISIBLE);

                splashView.touchMode = 0;
                // The original bitmap is passed itself, not a copy as in the gray modes.
                splashView.sourceBitmap = originalBitmap;
                splashView.updateLayers();
                splashView.colorMode = -1;
                splashView.redrawImage();
            }
        });
        findViewById(R.id.textViewGray).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorTextView.setBackgroundResource(R.drawable.background_select);
                grayTextView.setBackgroundResource(R.drawable.background_select_card);
                manualTextView.setBackgroundResource(R.drawable.background_select);

                if (isDarkTheme) {
                    colorTextView.setTextColor(ContextCompat.getColor(SplashActivityEdit.this, R.color.tintColor_dark));
                    grayTextView.setTextColor(ContextCompat.getColor(SplashActivityEdit.this, R.color.white));
                    manualTextView.setTextColor(ContextCompat.getColor(SplashActivityEdit.this, R.color.tintColor_dark));
                } else {
                    colorTextView.setTextColor(ContextCompat.getColor(SplashActivityEdit.this, R.color.tintColor_light));
                    grayTextView.setTextColor(ContextCompat.getColor(SplashActivityEdit.this, R.color.white));
                    manualTextView.setTextColor(ContextCompat.getColor(SplashActivityEdit.this, R.color.tintColor_light));
                }
                viewLayout.setVisibility(View.VISIBLE);

                splashView.touchMode = 0;
                splashView.sourceBitmap = toGrayscale(originalBitmap);
                splashView.updateLayers();
                splashView.colorMode = -2;
                splashView.redrawImage();
            }
        });
        findViewById(R.id.imageViewReset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorTextView.setBackgroundResource(R.drawable.background_select_card);
                grayTextView.setBackgroundResource(R.drawable.background_select);
                manualTextView.setBackgroundResource(R.drawable.background_select);

                if (isDarkTheme) {
                    colorTextView.setTextColor(ContextCompat.getColor(SplashActivityEdit.this, R.color.white));
                    grayTextView.setTextColor(ContextCompat.getColor(SplashActivityEdit.this, R.color.tintColor_dark));
                    manualTextView.setTextColor(ContextCompat.getColor(SplashActivityEdit.this, R.color.tintColor_dark));
                } else {
                    colorTextView.setTextColor(ContextCompat.getColor(SplashActivityEdit.this, R.color.white));
                    grayTextView.setTextColor(ContextCompat.getColor(SplashActivityEdit.this, R.color.tintColor_light));
                    manualTextView.setTextColor(ContextCompat.getColor(SplashActivityEdit.this, R.color.tintColor_light));
                }
                viewLayout.setVisibility(View.VISIBLE);

                // The grayscale copy and canvas are rebuilt, and the scale returns to 1.0.
                // applyScale runs before centerImage, then the brush is refreshed and history is
                // emptied. Only the tab highlight goes back to color; sourceBitmap and colorMode
                // are left as they were.
                grayBitmap = toGrayscale(originalBitmap);
                splashView.initCanvas();
                splashView.scale = 1.0F;
                splashView.applyScale();
                splashView.centerImage();
                splashView.updateBrush();
                history.clear();
            }
        });
        findViewById(R.id.imageViewFit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                splashView.scale = 1.0F;
                // At scale 1.0 the radius is simply progress + 10, so progress 20 gives 30.
                splashView.brushRadius = (sizeSeekBar.getProgress() + 10) / splashView.scale;
                splashView.applyScale();
                splashView.centerImage();
            }
        });
        findViewById(R.id.imageViewZoom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets touchMode to 1; each mode button puts it back to 0.
                splashView.touchMode = 1;
            }
        });

    }

    @Override
    public void onColorClick(int position) {
        // The tapped position becomes colorMode, and redrawImage repaints with it.
        splashView.colorMode = position;
        splashView.redrawImage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the screen so the next onResume reuses the cached ad instead of loading one.
        isPaused = true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            // The brush preview alpha and the drawing view both take progress + 15. For example,
            // progress 100 gives a preview alpha and a drawing opacity of 115.
            case R.id.seekBarOpacity:
                // The preview leaves size mode and takes the current brush radius, so it shows the
                // opacity change at that radius.
                brushView.isSizeMode = false;
                brushView.setShapeRadiusRatio(splashView.brushRadius);
                // The preview alpha is read from the bar and the drawing opacity from progress;
                // both equal progress + 15.
                brushView.shape.paint.setAlpha(opacitySeekBar.getProgress() + 15);
                brushView.invalidate();
                splashView.opacity = progress + 15;
                splashView.updateBrush();
                break;
            case R.id.seekBarSize:
                Log.wtf("radious :", "" + sizeSeekBar.getProgress());
                // Dividing by the scale keeps the on-screen size steady while zoomed. For example,
                // progress 40 at scale 2.0 gives (40 + 10) / 2 = 25.
                splashView.brushRadius = (sizeSeekBar.getProgress() + 10) / splashView.scale;
                splashView.updateBrush();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume inflates a fresh banner layout. Its shimmer placeholder shows and its ad row
        // stays hidden until an ad is bound.
        final RelativeLayout frame_small_native_banner = findViewById(R.id.relative_small_native_banner);
        final View inflatedView = LayoutInflater.from(this).inflate(R.layout.google_native_small_banner, null);
        final ShimmerFrameLayout shimmer_view_container_small_banner = inflatedView.findViewById(R.id.shimmer_view_container_small_banner);
        final LinearLayout linear_ads_shows_small_banner = inflatedView.findViewById(R.id.linear_ads_shows_small_banner);
        final NativeAdView ad_view_small_banner = inflatedView.findViewById(R.id.ad_view_small_banner);

        shimmer_view_container_small_banner.setVisibility(View.VISIBLE);
        linear_ads_shows_small_banner.setVisibility(View.GONE);

        // There are four cases. When not paused, the ad loads if none is cached, and a cached ad
        // is shown. When paused, a cached ad is shown. When paused with no cached ad, nothing is
        // added and the frame keeps its current content.
        if (!isPaused) {
            if (AdCache.nativeAd == null) {
                AdLoader.Builder builder = new AdLoader.Builder(this, AdCache.nativeAdUnitId);

                builder.forNativeAd(
                        new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd nativeAd) {
                                // The loaded ad goes into AdCache, so later resumes and other
                                // instances reuse it without loading again.
                                AdCache.nativeAd = (NativeAdInfo) nativeAd;
                                shimmer_view_container_small_banner.setVisibility(View.GONE);
                                linear_ads_shows_small_banner.setVisibility(View.VISIBLE);
                                Log.e("aaaaa", "forNativeAd:show ");
                                populateNativeAd(AdCache.nativeAd, ad_view_small_banner);

                                // Old children are cleared first, so repeated resumes never stack
                                // banners in the frame.
                                frame_small_native_banner.removeAllViews();
                                frame_small_native_banner.addView(inflatedView);
                                // Stops later resumes from starting another load.
                                isPaused = true;
                            }
                        });

                // The listener overrides nothing, so a failed load is ignored and the inflated
                // banner is never added.
                AdLoader adLoader = builder.withAdListener(
                        new AdListener() {
                        }).build();

                adLoader.loadAd(new AdRequest.Builder().build());
            } else {
                Log.e("aaaaa", "forNativeAd:show ");

                shimmer_view_container_small_banner.setVisibility(View.GONE);
                linear_ads_shows_small_banner.setVisibility(View.VISIBLE);
                populateNativeAd(AdCache.nativeAd, ad_view_small_banner);

                frame_small_native_banner.removeAllViews();
                frame_small_native_banner.addView(inflatedView);
                isPaused = true;
            }
        } else if (AdCache.nativeAd != null) {
            Log.e("aaaaa", "adshowoldset:show ");

            shimmer_view_container_small_banner.setVisibility(View.GONE);
            linear_ads_shows_small_banner.setVisibility(View.VISIBLE);
            populateNativeAd(AdCache.nativeAd, ad_view_small_banner);

            frame_small_native_banner.removeAllViews();
            frame_small_native_banner.addView(inflatedView);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Bitmap c = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        Bitmap b = c.copy(Bitmap.Config.ARGB_8888, true);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.GREEN);
    }

    /**
     * Left empty; brush size and opacity are applied live in onProgressChanged while the bar
     * moves.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
