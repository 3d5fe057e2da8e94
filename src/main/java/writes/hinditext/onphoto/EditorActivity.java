/*
 * Builds an edited photo from stacked layers and saves it as a PNG: a base photo or a chosen
 * background, a light-mask overlay, a frame, a color tint, movable image stickers and text
 * stickers. onCreate decodes the starting image, binds the views, sets up the image loader and the
 * listeners, then opens the background tab. The bottom tabs switch which horizontal strip is
 * visible. Background, sticker and overlay strips are filled from asset folders, and frames come
 * from a web service. Every strip reports taps to onItemClick, which loads the chosen item with
 * Glide and applies it. Text comes back from FontText_Activity and MainPoetry_Activity through
 * onActivityResult and static fields on those activities, and the Done button flattens the editor
 * layout to a file on a background task.
 */
package writes.hinditext.onphoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

import writes.hinditext.onphoto.adapter.BKGAdapter;
import writes.hinditext.onphoto.adapter.BKGCategoryListAdapter;
import writes.hinditext.onphoto.adapter.CategoryListAdapter;
import writes.hinditext.onphoto.adapter.FrameListAdapter;
import writes.hinditext.onphoto.adapter.LightMaskListAdapter;
import writes.hinditext.onphoto.adapter.RecyclerDrawColorAdapter;
import writes.hinditext.onphoto.adapter.RecyclerEye_Adapter;
import writes.hinditext.onphoto.adapter.RecyclerViewItemClickListener;
import writes.hinditext.onphoto.adapter.RecycylerAdapter;
import writes.hinditext.onphoto.adapter.StickerAdapter;
import writes.hinditext.onphoto.ads.AdsUtils;
import writes.hinditext.onphoto.bitmap.AdjustBitmap;
import writes.hinditext.onphoto.imagesticker.DrawableStickerImage;
import writes.hinditext.onphoto.imagesticker.StickerImage;
import writes.hinditext.onphoto.imagesticker.StickerImageView;
import writes.hinditext.onphoto.imagesticker.StickerListModelImage;
import writes.hinditext.onphoto.imagesticker.TextStickerImage;
import writes.hinditext.onphoto.online.JSONParser;
import writes.hinditext.onphoto.stickers.Sticker;
import writes.hinditext.onphoto.stickers.StickerListModel;
import writes.hinditext.onphoto.stickers.StickerView;
import writes.hinditext.onphoto.stickers.TextSticker;
import writes.hinditext.onphoto.utils.CategoryModule;
import writes.hinditext.onphoto.utils.ColorPicker;
import writes.hinditext.onphoto.utils.TouchImageView;
import writes.hinditext.onphoto.utils.Utils;
import writes.hinditext.onphoto.utils.Wallpapermodel;

/**
 * Serves as the click callback for every strip adapter and as the listener for both sticker
 * layers. The text layer (StickerView) reports Sticker events and the image layer
 * (StickerImageView) reports StickerImage events, which is why each callback below appears twice
 * with different parameter types.
 */
public class EditorActivity extends Activity implements RecyclerViewItemClickListener, StickerView.OnStickerOperationListener, StickerImageView.OnStickerImageOperationListener {
    private final int[] mColors = {
            Color.BLUE,           //BLUE
            Color.GREEN,          //GREEN
            Color.RED,            //RED
            Color.LTGRAY,         //LTGRAY
            Color.MAGENTA,        //MAGENTA
            Color.CYAN,           //CYAN
            Color.YELLOW,         //YELLOW
            Color.WHITE,          //WHITE
    };
    /**
     * Request codes passed to startActivityForResult. onActivityResult switches on them, so every
     * value must stay distinct. BACK_FROM_ACTIVITY is the code for the return from Crop_Activity
     * after a camera shot or gallery pick.
     */
    public static final int RESULT_FROM_CAMERA = 1;
    public static final int RESULT_FROM_GALLERY = 2;
    public static final int RESULT_FROM_FONTS = 3;
    public static final int RESULT_FROM_DOUBLETAP = 4;
    public static final int RESULT_FROM_STICKER = 5;
    public static final int RESULT_FROM_BACKGROUND = 6;
    public static final int RESULT_FROM_OverLay = 7;
    public static final int RESULT_FROM_POETRY=8;
    public static final int BACK_FROM_ACTIVITY = 98;
    /**
     * Set to this in onCreate before Initializations runs. Initializations uses it as the context
     * for two layout managers, so it must be assigned first.
     */
    public static EditorActivity activity;
    public static LinearLayout cameraview, linSticker;
    public static ImageView Typeface_IV;
    public static LinearLayout linOverlay;

    /**
     * Bottom tab containers. Each click handler in ClickListeners swaps the tab icons to show
     * which tab is pressed and makes only that tab's strip visible.
     */
    LinearLayout Lintext, Linsticker, Linbg, Linshayari, Linoverlay, LinFrames, LinColorEffect, LinOpecity;
    public static ImageView color_Iv;
    ImageView back, done, overlay, shayari, bg, sticker, text,ColorEffect,btnECamera,btnEGallary,BtnAddPhoto;
    /**
     * Static, so they outlive this activity. setTextSticker and setPoetryTExtsticker append one
     * entry per new text sticker, and nothing in this class removes entries from these four lists.
     */
    public static ArrayList<TextSticker> TextStickerList = new ArrayList<>();
    public static ArrayList<StickerListModel> StickerList = new ArrayList<>();
    public static ArrayList<TextStickerImage> TextStickerListImage = new ArrayList<>();
    public static ArrayList<StickerListModelImage> StickerListImage = new ArrayList<>();
    ImageView Camera_Iv, Fram, Gallery_Iv;
    /**
     * ibg shows a chosen background and ivPhotoImages shows the user's photo. The two are swapped
     * so only one is visible. ivFrame holds the frame layer and overlayImg holds the light-mask
     * layer.
     */
    ImageView ibg, ivFrame, overlayImg;
    TouchImageView ivPhotoImages;
    StickerView stickerView;
    StickerImageView stickerImageView;
    LinearLayout  LinForBKGSearch, LinForSearch;
    ImageView ivBackground;
    /**
     * Width and height of the replacement image that comes back from cropping, read in
     * onActivityResult.
     */
    int BitWidth2, BitHeight2;
    /**
     * Screen height and width in pixels, read in getCroppedImage. They are passed to
     * AdjustBitmap.decodeFile as the bounds for decoding the temp file.
     */
    private int h, w;
    int BitHeight, BitWidth;
    int width;
    private DisplayMetrics Dm;
    Uri selectedImageUri, selectedImageUri2;
    FrameLayout flEditor;
    RelativeLayout relMain;
    private RelativeLayout RecyclerMainRelative;
    /**
     * croppedImage is the current base photo. croppedEditImage is the replacement decoded after a
     * crop, and it becomes croppedImage once decoding succeeds.
     */
    private Bitmap croppedImage, croppedEditImage;
    Uri mImageCaptureUri;
    private String applicationName;
    private File mGalleryFolder;
    /**
     * Temp image files in public Pictures, or in the app files dir when external storage is not
     * mounted. mFileTemp is the fallback source when Utils.selectedImageUri is null.
     */
    File mFileTemp, mFileTemp2;
    private RecycylerAdapter recyclerAdapter;
    /**
     * Shared progress dialog for network loads. The InternetInit methods treat a non-null value as
     * a dialog already shown, and the response handlers reset it to null once a list is built.
     */
    ProgressDialog pd;
    String path;
    Bitmap selectedImg;
    private Uri mImageSavedUri;
    File file;
    private RecyclerView ColorRecyclerView;
    public static RelativeLayout RelTransparencySeek;
    private SeekBar TransparencySeek;
    SeekBar SBLightOpecity;
    private ImageView Close_Transparency;
    /**
     * Decided once per drag in the transparency bar's onStartTrackingTouch: true only if an image
     * sticker was selected when the touch began. It gates every progress change that follows.
     */
    private boolean ishandlesticker;
    RecyclerDrawColorAdapter drawcoloradapter;
    private LinearLayout llDraw, LinColordraw, llBrushDraw;
    /**
     * Ad counters. StickerCount counts background and sticker taps, brushCount counts frame and
     * light-mask taps, and DCount counts category taps. A counter starts at 0 and the first ten
     * taps raise it to 10. The eleventh tap sees 10, shows an ad and resets to 0, so an ad appears
     * on every eleventh tap.
     */
    int ACount = 0, BCount = 0, CCount = 0, DCount = 0, StickerCount = 0, brushCount = 0;
    private RecyclerView LstOverlay;
    private RecyclerView lisSticker;
    public int ImgFlage = 1;
    private RecyclerEye_Adapter adapter;
    private String[] names;
    private String[] folders;
    private String[] actualnames;
    int FrameDlage = 0;
    VerticalSeekBar SBOpecity;
    String[] FrameMasks;
    String[] LightMasks;
    int pos = 0;

    List<String> StickerIcon = new ArrayList<>();
    /**
     * listClick holds one flag per sticker icon for SetStickericon. The similarly named listclick
     * below holds one flag per effect color, where false marks the selected color.
     */
    List<Boolean> listClick = new ArrayList<>();
    /**
     * Last value taken from the vertical opacity bar, 0 to 255.
     */
    int MyAlpah = 255;
    /**
     * Both are set to 3 when the sticker or background categories are first built.
     */
    int categoryType = 1;
    int BKGcategoryType = 1;
    List<Boolean> listclick = new ArrayList<>();
    private List<String> Imagelist = new ArrayList<>();
    ImageButton btnStickerClose, btnOverlayClose;
    ImageView btnSearch, btnSClose, btnBKGSClose, btnBKGSearch;
    EditText inputSearch, inputBKGSearch;
    private LinearLayoutManager stickerListLayoutManager;
    private LinearLayoutManager backgroundListLayoutManager;
    RecyclerView recycleCategory;
    RecyclerView recyclerviewStickers;
    RecyclerView recycleBKGCategory;
    RecyclerView recyclerviewBKG;
    private CategoryListAdapter categoryListAdapter;
    private BKGCategoryListAdapter BKGcategoryListAdapter;
    private BKGAdapter bkgAdapter;
    RecyclerView LstLightMask, LstFrame;
    LinearLayout linearCategiory, linearBKGCategiory, listLightMask, listFrame;
    private Uri cameraImageUri = null;
    FrameListAdapter FrameAdapter;
    LightMaskListAdapter LightMaskAdapter;
    /**
     * Endpoint for every network request in this class. Each request posts a JSON body together
     * with the key held in jsonstr through JSONParser.putParams.
     */
    public static String MainUrl = "http://service.example/webservice/webservice.php";
    private String jsonstr = "json";
    /**
     * Fixed request bodies. The name field tells the service which list to return. Per-category
     * requests build their own body with an added categoryname field.
     */
    private String paramsStickerSubcategory = "{\"name\":\"stickers_categories\"}";
    private String paramsLightMask = "{\"name\":\"lightmask\"}";
    private String paramsFrames = "{\"name\":\"frame\"}";
    private String paramsBkgsSubcategory = "{\"name\":\"bkg_categories\"}";
    /**
     * Stays null until the sticker tab is first opened. The Linsticker handler uses null to mean
     * the categories are not yet loaded, so they are built only once. BKGCategoryList works the
     * same way for backgrounds.
     */
    private List<CategoryModule> CategoryList = null;
    private StickerAdapter stickerAdapter;
    /**
     * Flags parallel to CategoryList, where index i belongs to category i. In every such pair in
     * this class, false marks the selected entry and true marks the others.
     */
    private List<Boolean> CategoryListClick = new ArrayList<>();
    private List<Boolean> CategoryisClieked = new ArrayList<>();
    /**
     * Flat list of every sticker image across all categories, in category order. The running
     * counts stored on each CategoryModule are indexes into this list.
     */
    private List<Wallpapermodel> Stickerimglist = new ArrayList<>();
    private List<Boolean> StickerlistClick = new ArrayList<>();
    private List<Boolean> StickerisClieked = new ArrayList<>();
    private List<CategoryModule> BKGCategoryList = null;
    private List<Boolean> BKGCategoryListClick = new ArrayList<>();
    private List<Boolean> BKGCategoryisClieked = new ArrayList<>();
    private List<Wallpapermodel> BKGimglist = new ArrayList<>();
    private List<Boolean> BKGlistClick = new ArrayList<>();
    private List<Boolean> BKGisClieked = new ArrayList<>();
    /**
     * Entry 0 is always the "none" image. Tapping position 0 clears the overlay instead of
     * applying a mask. Frameimglist follows the same rule for frames.
     */
    private List<Wallpapermodel> LightMaskimglist = new ArrayList<>();
    private List<Boolean> LightMaskListClick = new ArrayList<>();
    private List<Boolean> LightMaskisClieked = new ArrayList<>();
    private List<Integer> listColorImage = new ArrayList<>();
    private List<Wallpapermodel> Frameimglist = new ArrayList<>();
    private List<Boolean> FrameListClick = new ArrayList<>();
    private List<Boolean> FrameisClieked = new ArrayList<>();
    private ImageLoader imageLoader;
    private DisplayImageOptions optsThumb;

    /**
     * Opens the named asset and decodes it. The result is null when the asset cannot be opened
     * (the IOException is swallowed) or when the stream does not decode to an image. The
     * light-mask path uses it to load mask.png.
     */
    public static Bitmap getBitmapFromAsset(Context context, String strName) {
        AssetManager assetManager = context.getAssets();
        InputStream istr = null;
        Bitmap bmp = null;
        try {
            istr = assetManager.open(strName);
            bmp = BitmapFactory.decodeStream(istr);
            istr.close();
            if (bmp == null) {
                Log.e("null", "null");
            }
        } catch (IOException e) {
        }
        return bmp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps below run in a fixed order. getCroppedImage decodes croppedImage before
        // Initializations puts it into the zoomable view. ClickListeners needs the views that
        // Initializations binds. Linbg.performClick comes last so the background strip is built
        // and shown on entry.
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or Android throws. Fullscreen
        // also hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_editor);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        activity = this;
        // Loads an interstitial ad ahead of time so ShowAds can display it later, and loads a
        // banner into ad_container.
        AdsUtils.loadStartAppInterstitialAds(EditorActivity.this);
        RelativeLayout mAdContainer = findViewById(R.id.ad_container);
        AdsUtils.loadStartAppBannerAds(getApplicationContext(),mAdContainer);
        getCroppedImage();
        Initializations();
        initImageLoader();
        ClickListeners();
        // Runs the background tab handler, which highlights that tab and builds the background
        // categories and images from assets the first time.
        Linbg.performClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Displays the interstitial ad. It is called when an ad counter reaches 10 and after a
     * successful save.
     */
    private void ShowAds() {
        AdsUtils.showStartAppInterstitial(EditorActivity.this);
    }

    /**
     * Thumbnails are cached in memory and on disk, and views keep their old image while a new one
     * loads. The options become the defaults for the global ImageLoader used by the sticker-icon
     * adapters.
     */
    private void initImageLoader() {
        imageLoader = ImageLoader.getInstance();

        optsThumb = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(false)
                .build();

        ImageLoaderConfiguration DefaultConfiguration = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(optsThumb)
                .build();
        imageLoader.init(DefaultConfiguration);
    }

    /**
     * Keeps the screen on while editing (onStop and onDestroy clear this flag) and records the
     * screen size. It then decodes the starting photo from Utils.selectedImageUri if one is set,
     * or from the temp file otherwise.
     */
    private void getCroppedImage() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(Dm);
        h = Dm.heightPixels;
        w = Dm.widthPixels;

        // applicationName must be set before createFolders, because that method names the output
        // subfolder after it.
        applicationName = getResources().getString(R.string.app_name);
        mGalleryFolder = createFolders();

        // The same file names are used on both storage choices, so the crop step and this activity
        // agree on where the temp image lives as long as the storage state does not change in
        // between.
        mFileTemp2 = (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "tempBackgroung2.png") : new File(getFilesDir(), "tempBackgroung2.png"));
        mFileTemp = (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "tempBackgroung.jpg") : new File(getFilesDir(), "tempBackgroung.jpg"));

        // Content Uri branch. A read failure shows a toast and finishes the activity.
        if (Utils.selectedImageUri != null) {
            selectedImageUri = Utils.selectedImageUri;
            try {
                croppedImage = AdjustBitmap.getBitmapFromContentUri(getContentResolver(), selectedImageUri);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(EditorActivity.this, "Something went wrong! Please try again later.", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            BitWidth = croppedImage.getWidth();
            BitHeight = croppedImage.getHeight();
            // Scaling to the bitmap's own width and height keeps its size unchanged. The copy then
            // gives a mutable ARGB_8888 bitmap that can be drawn on.
            croppedImage = Bitmap.createScaledBitmap(croppedImage, BitWidth, BitHeight, false);
            croppedImage = croppedImage.copy(Bitmap.Config.ARGB_8888, true);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            croppedImage.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        } else {
            // Temp-file branch. The screen size goes to AdjustBitmap.decodeFile as bounds, and the
            // file goes to adjustImageOrientation together with the decoded bitmap.
            croppedImage = AdjustBitmap.decodeFile(mFileTemp, h, w);
            croppedImage = AdjustBitmap.adjustImageOrientation(mFileTemp, croppedImage);
            BitWidth = croppedImage.getWidth();
            BitHeight = croppedImage.getHeight();
            croppedImage = Bitmap.createScaledBitmap(croppedImage, BitWidth, BitHeight, false);
            croppedImage = croppedImage.copy(Bitmap.Config.ARGB_8888, true);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            croppedImage.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        }
    }

    /**
     * Returns Pictures/<app name>, creating it when it does not exist. It falls back to Pictures
     * itself when the base dir is null or mkdirs fails. Both branches of the version test pick the
     * same directory.
     */
    private File createFolders() {
        File baseDir;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        } else {
            baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }

        if (baseDir == null)
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        File aperturesDir = new File(baseDir, applicationName);

        if (aperturesDir.exists())
            return aperturesDir;

        if (aperturesDir.mkdirs())
            return aperturesDir;

        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    /**
     * StickerView.showIcons is static, so this hides the handles of every text-sticker view. The
     * invalidate call redraws this view without them.
     */
    public void TextStickerInvisible() {
        StickerView.showIcons = false;
        stickerView.invalidate();
    }

    public void TextStickervisible() {
        StickerView.showIcons = true;
        stickerView.invalidate();
    }

    /**
     * Same pattern for the image-sticker layer, through the static StickerImageView.showIcons.
     */
    public void ImageStickerInvisible() {
        StickerImageView.showIcons = false;
        stickerImageView.invalidate();
    }

    public void ImageStickervisible() {
        StickerImageView.showIcons = true;
        stickerImageView.invalidate();
    }

    private void ClickListeners() {
        // Search opens by swapping the search button for the search row. The close button below
        // swaps them back.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinForSearch.setVisibility(View.VISIBLE);
                btnSearch.setVisibility(View.GONE);
            }
        });
        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (categoryListAdapter != null) {
                    String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                    categoryListAdapter.filter(text);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Clearing the text fires the watcher above with an empty string, so the category filter
        // is reset before the row is hidden.
        btnSClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinForSearch.setVisibility(View.GONE);
                btnSearch.setVisibility(View.VISIBLE);
                inputSearch.setText("");
                Utils.hideKeyboard(EditorActivity.this);
            }
        });

        // Same search pattern for background categories, driven by BKGcategoryListAdapter.
        btnBKGSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinForBKGSearch.setVisibility(View.VISIBLE);
                btnBKGSearch.setVisibility(View.GONE);
            }
        });
        inputBKGSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (BKGcategoryListAdapter != null) {
                    String text = inputBKGSearch.getText().toString().toLowerCase(Locale.getDefault());
                    BKGcategoryListAdapter.filter(text);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        btnBKGSClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinForBKGSearch.setVisibility(View.GONE);
                btnBKGSearch.setVisibility(View.VISIBLE);
                inputBKGSearch.setText("");
                Utils.hideKeyboard(EditorActivity.this);
            }
        });
        // Hides the image-sticker transparency panel. Several tab handlers call performClick on
        // this button to close the panel when switching tabs.
        Close_Transparency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelTransparencySeek.setVisibility(View.GONE);
            }
        });

        // The range 0 to 255 matches a drawable alpha, and the bar starts fully opaque.
        TransparencySeek.setMax(255);
        TransparencySeek.setProgress(255);
        TransparencySeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Acts only on user drags that began with a sticker selected. The selected
                // sticker's index is looked up in the view's list. Only a DrawableStickerImage
                // gets the new alpha, and a bitmap of its drawable is stored in Utils.tempbitmap
                // before the alpha changes.
                if (fromUser && ishandlesticker) {
                    if (stickerImageView.stickers.size() != 0) {
                        int index = stickerImageView.stickers.indexOf(stickerImageView.handlingSticker);
                        if (index >= 0) {
                            if (stickerImageView.stickers.get(index) != null) {
                                if (stickerImageView.stickers.get(index) instanceof DrawableStickerImage) {
                                    DrawableStickerImage drawableSticker = (DrawableStickerImage) stickerImageView.stickers.get(index);
                                    Utils.tempbitmap=Utils.drawableToBitmap(drawableSticker.getDrawable());
                                    drawableSticker.setAlpha(progress);
                                    stickerImageView.invalidate();
                                }
                            }
                            stickerImageView.invalidate();
                        }
                    }
                    stickerImageView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Decided at the start of each drag. Without a selected sticker, a toast asks the
                // user to pick one and the drag does nothing.
                if(stickerImageView.handlingSticker!=null){
                    ishandlesticker=true;
                }else{
                    Toast.makeText(EditorActivity.this, "please Pick the sticker!!", Toast.LENGTH_SHORT).show();
                    ishandlesticker=false;
                }

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // Changes the light-mask layer's image alpha on user drags. It starts at 255, which is
        // opaque.
        SBLightOpecity = (SeekBar) findViewById(R.id.SBLightOpecity);
        SBLightOpecity.setProgress(255);
        SBLightOpecity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    overlayImg.setImageAlpha(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Toggles the camera and gallery buttons with a slide, and turns the plus button 45
        // degrees when opening and back when closing. setFillAfter keeps the end angle after the
        // 200 ms animation.
        BtnAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelTransparencySeek.setVisibility(View.GONE);
                final RotateAnimation rotateAnimation1 = new RotateAnimation(0, 45, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation1.setDuration(200);
                rotateAnimation1.setFillAfter(true);
                rotateAnimation1.setInterpolator(new LinearInterpolator());

                final RotateAnimation ra = new RotateAnimation(45, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                ra.setDuration(200);
                ra.setFillAfter(true);
                ra.setInterpolator(new LinearInterpolator());

                // Closing path: the buttons slide out, the plus button turns back, and a delayed
                // runnable hides the buttons.
                if (btnECamera.getVisibility() == View.VISIBLE) {
                    Animation leftAnimation = AnimationUtils.loadAnimation(EditorActivity.this, R.anim.leftslide);
                    leftAnimation.setFillAfter(true);
                    Animation bounceAnim1 = AnimationUtils.loadAnimation(EditorActivity.this, R.anim.bounce);
                    bounceAnim1.setFillAfter(true);
                    AnimationSet animationSet1 = new AnimationSet(false);
                    animationSet1.addAnimation(leftAnimation);
                    btnECamera.startAnimation(animationSet1);
                    btnEGallary.startAnimation(animationSet1);
                    BtnAddPhoto.startAnimation(ra);
                    Handler handler = new Handler();
                    Runnable r = new Runnable() {
                        public void run() {
                            btnECamera.setVisibility(View.INVISIBLE);
                            btnEGallary.setVisibility(View.INVISIBLE);
                        }
                    };
                    // 180 ms lets the slide play before the buttons become invisible. Hiding them
                    // at once would cut the animation off.
                    handler.postDelayed(r, 180);
                } else {
                    Animation rightAnimation = AnimationUtils.loadAnimation(EditorActivity.this, R.anim.rightslide);
                    rightAnimation.setFillAfter(true);
                    Animation bounceAnim2 = AnimationUtils.loadAnimation(EditorActivity.this, R.anim.bounce);
                    bounceAnim2.setFillAfter(true);
                    AnimationSet animationSet2 = new AnimationSet(false);
                    animationSet2.addAnimation(rightAnimation);
                    btnECamera.startAnimation(animationSet2);
                    btnEGallary.startAnimation(animationSet2);
                    // Opening path: the buttons are made visible right away so the slide-in can be
                    // seen.
                    btnECamera.setVisibility(View.VISIBLE);
                    btnEGallary.setVisibility(View.VISIBLE);
                    BtnAddPhoto.startAnimation(rotateAnimation1);
                }
            }
        });

        btnECamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inserts an empty MediaStore image row to get a Uri. The camera app writes the
                // photo to that Uri through EXTRA_OUTPUT, and cameraImageUri keeps it for
                // onActivityResult.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "New Picture");
                values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                cameraImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                startActivityForResult(intent, RESULT_FROM_CAMERA);
            }
        });

        btnEGallary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a gallery picker for images. The picked Uri arrives in onActivityResult
                // under RESULT_FROM_GALLERY.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, RESULT_FROM_GALLERY);
                Log.d("alfafa", "RESULT_FROM_GALLERY");
            }
        });

        color_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the color and typeface currently held in FontText_Activity's static
                // fields to the selected text sticker. The text is set again and resized so the
                // layout matches the new style, and replace puts the updated sticker back in the
                // view. Non-text stickers, or no selection, only cause a redraw.
                if (stickerView.stickers.size() != 0) {
                    int index = stickerView.stickers.indexOf(stickerView.handlingSticker);
                    if (index >= 0) {
                        if (stickerView.stickers.get(index) != null) {
                            if (stickerView.stickers.get(index) instanceof TextSticker) {
                                TextSticker textSticker = (TextSticker) stickerView.stickers.get(index);
                                textSticker.setTextColor(FontText_Activity.color);
                                textSticker.setTypeface(FontText_Activity.face);
                                textSticker.setText(textSticker.getText());
                                textSticker.setAlpha(textSticker.getTextAlpha());
                                // For a multicolor sticker the second color is set before the
                                // shader is rebuilt. A single-color sticker rebuilds the shader
                                // without it.
                                if (textSticker.isMultcolor() ) {
                                    textSticker.setTextcolor2(FontText_Activity.color2);
                                    textSticker.setshader();
                                }
                                else{
                                    textSticker.setshader();
                                }
                                textSticker.resizeText();
                                stickerView.replace(stickerView.stickers.get(index));
                                stickerView.invalidate();
                            }
                        }
                        stickerView.invalidate();
                    }
                }
                int index = stickerView.stickers.indexOf(stickerView.handlingSticker);
                Log.e("index=>", "" + index);
                stickerView.invalidate();
            }
        });

        Typeface_IV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as the color button, but it reapplies only color and typeface, leaving
                // alpha and the shader untouched.
                if (stickerView.stickers.size() != 0) {
                    int index = stickerView.stickers.indexOf(stickerView.handlingSticker);
                    if (index >= 0) {
                        if (stickerView.stickers.get(index) != null) {
                            if (stickerView.stickers.get(index) instanceof TextSticker) {
                                Log.e("Fonts Flagdone=1", "1");
                                TextSticker textSticker = (TextSticker) stickerView.stickers.get(index);
                                textSticker.setTextColor(FontText_Activity.color);
                                textSticker.setTypeface(FontText_Activity.face);
                                Log.e("Typeface", "" + FontText_Activity.face);
                                textSticker.setText(textSticker.getText());
                                textSticker.resizeText();
                                stickerView.replace(stickerView.stickers.get(index));
                                stickerView.invalidate();
                            }
                        }
                        stickerView.invalidate();
                    }
                }
                int index = stickerView.stickers.indexOf(stickerView.handlingSticker);
                Log.e("index=>", "" + index);
                stickerView.invalidate();
            }
        });

        Linbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tab handler first closes the transparency panel, then shows its own
                // pressed icon and the others unpressed. Only one strip is left visible.
                Close_Transparency.performClick();
                text.setImageResource(R.drawable.wirtetext_unpress);
                bg.setImageResource(R.drawable.backgraund_press);
                overlay.setImageResource(R.drawable.overlay_unpress);
                shayari.setImageResource(R.drawable.poetry_unpress);
                sticker.setImageResource(R.drawable.sticker_unpress);
                Fram.setImageResource(R.drawable.frame_unpress);
                ColorEffect.setImageResource(R.drawable.unpressed_coloreffect);
                linearCategiory.setVisibility(View.GONE);
                linearBKGCategiory.setVisibility(View.VISIBLE);
                RecyclerMainRelative.setVisibility(View.GONE);
                listLightMask.setVisibility(View.GONE);
                LinColordraw.setVisibility(View.GONE);
                listFrame.setVisibility(View.GONE);
                // Runs once per activity instance because BKGCategoryList stays non-null
                // afterwards. The click and selection flag lists are cleared here because
                // getBackgroundImages appends to them without clearing.
                if (BKGCategoryList == null) {
                    BKGCategoryList = new ArrayList<>();
                    BKGCategoryList.clear();
                    Imagelist.clear();
                    BKGCategoryListClick.clear();
                    BKGCategoryisClieked.clear();
                    BKGcategoryType = 3;
                    // pd is reset so a later network loader starts from the state where it shows a
                    // new dialog.
                    pd = null;
                    try {
                        // The order matters. getBackgroundImages replaces BKGCategoryList with a
                        // new list, and the argument to addBackgroundImages is read only after
                        // that call returns, so it receives the new list whose entries get their
                        // item counts.
                        getBackgroundImages();
                        addBackgroundImages((ArrayList<CategoryModule>) BKGCategoryList);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        Linshayari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the shared text style in FontText_Activity to its defaults before opening
                // the poetry picker: black for both colors, no shadow offset, shadow radius 1 and
                // full opacity. setPoetryTExtsticker reads these fields when the result arrives.
                FontText_Activity.x = 0;
                FontText_Activity.y = 0;
                FontText_Activity.shadoRediuse = 1;
                FontText_Activity.color = Color.BLACK;
                FontText_Activity.color2 = Color.BLACK;
                FontText_Activity.alpha = 255;

                Intent intent = new Intent(EditorActivity.this, MainPoetry_Activity.class);
                startActivityForResult(intent, RESULT_FROM_POETRY);
            }
        });

        Linsticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Close_Transparency.performClick();
                text.setImageResource(R.drawable.wirtetext_unpress);
                bg.setImageResource(R.drawable.backgraund_unpress);
                overlay.setImageResource(R.drawable.overlay_unpress);
                shayari.setImageResource(R.drawable.poetry_unpress);
                sticker.setImageResource(R.drawable.sticker_press);
                Fram.setImageResource(R.drawable.frame_unpress);
                ColorEffect.setImageResource(R.drawable.unpressed_coloreffect);
                linearBKGCategiory.setVisibility(View.GONE);
                linearCategiory.setVisibility(View.VISIBLE);
                linearBKGCategiory.setVisibility(View.GONE);
                RecyclerMainRelative.setVisibility(View.GONE);
                listLightMask.setVisibility(View.GONE);
                LinColordraw.setVisibility(View.GONE);
                listFrame.setVisibility(View.GONE);
                // Sticker counterpart of the background setup. Categories come from the stickers
                // asset folder and are built once, when CategoryList is still null.
                if (CategoryList == null) {
                    CategoryList = new ArrayList<>();
                    CategoryList.clear();
                    Imagelist.clear();
                    CategoryListClick.clear();
                    CategoryisClieked.clear();
                    categoryType = 3;
                    pd = null;
                    try {
                        getStickerImages();
                        addStickerImages((ArrayList<CategoryModule>) CategoryList);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        Lintext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same style reset as the poetry tab, so a new text sticker does not inherit
                // the last sticker's style. The result is handled under RESULT_FROM_FONTS.
                FontText_Activity.x = 0;
                FontText_Activity.y = 0;
                FontText_Activity.shadoRediuse = 1;
                FontText_Activity.color = Color.BLACK;
                FontText_Activity.color2 = Color.BLACK;
                FontText_Activity.alpha = 255;
                Intent intent = new Intent(EditorActivity.this, FontText_Activity.class);
                startActivityForResult(intent, RESULT_FROM_FONTS);
            }
        });

        Linoverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Close_Transparency.performClick();
                text.setImageResource(R.drawable.wirtetext_unpress);
                bg.setImageResource(R.drawable.backgraund_unpress);
                overlay.setImageResource(R.drawable.overlay_press);
                shayari.setImageResource(R.drawable.poetry_unpress);
                sticker.setImageResource(R.drawable.sticker_unpress);
                Fram.setImageResource(R.drawable.frame_unpress);
                ColorEffect.setImageResource(R.drawable.unpressed_coloreffect);
                LinColordraw.setVisibility(View.GONE);
                linearCategiory.setVisibility(View.GONE);
                linearBKGCategiory.setVisibility(View.GONE);
                RecyclerMainRelative.setVisibility(View.GONE);
                listLightMask.setVisibility(View.VISIBLE);
                listFrame.setVisibility(View.GONE);
                // The overlay list is built from assets only while empty. After that, reopening
                // the tab keeps the existing list and selection.
                if (LightMaskimglist.size() == 0) {
                    pd = null;
                    try {
                        getOverlayFromAssets(EditorActivity.this);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        LinFrames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Close_Transparency.performClick();
                text.setImageResource(R.drawable.wirtetext_unpress);
                bg.setImageResource(R.drawable.backgraund_unpress);
                overlay.setImageResource(R.drawable.overlay_unpress);
                shayari.setImageResource(R.drawable.poetry_unpress);
                sticker.setImageResource(R.drawable.sticker_unpress);
                Fram.setImageResource(R.drawable.frame_press);
                ColorEffect.setImageResource(R.drawable.unpressed_coloreffect);
                linearCategiory.setVisibility(View.GONE);
                linearBKGCategiory.setVisibility(View.GONE);
                RecyclerMainRelative.setVisibility(View.GONE);
                listLightMask.setVisibility(View.GONE);
                LinColordraw.setVisibility(View.GONE);
                listFrame.setVisibility(View.VISIBLE);
                // Frames are fetched from the web service only while the list is empty and a
                // network is available. Otherwise a toast is shown and the strip stays empty.
                if (Frameimglist.size() == 0) {
                    pd = null;
                    if (Utils.isNetworkAvailable(EditorActivity.this)) {
                        InternetInitFrames("sample");
                    } else {
                        Toast.makeText(EditorActivity.this, "No Internet Conection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        LinColorEffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text.setImageResource(R.drawable.wirtetext_unpress);
                bg.setImageResource(R.drawable.backgraund_unpress);
                overlay.setImageResource(R.drawable.overlay_unpress);
                shayari.setImageResource(R.drawable.poetry_unpress);
                sticker.setImageResource(R.drawable.sticker_unpress);
                Fram.setImageResource(R.drawable.frame_unpress);
                ColorEffect.setImageResource(R.drawable.pressed_coloreffect);
                linearCategiory.setVisibility(View.GONE);
                linearBKGCategiory.setVisibility(View.GONE);
                RecyclerMainRelative.setVisibility(View.GONE);
                listLightMask.setVisibility(View.GONE);
                LinColordraw.setVisibility(View.VISIBLE);
                listFrame.setVisibility(View.GONE);

                // The effect colors are rebuilt on every open. All flags are true, so no color
                // shows as selected, and a new adapter replaces the old one.
                listColorImage.clear();
                listColorImage = ColorPicker.EffectColors();
                listclick.clear();

                for (int i = 0; i < listColorImage.size(); i++) {
                    listclick.add(i, true);
                }

                drawcoloradapter = new RecyclerDrawColorAdapter(EditorActivity.this, listColorImage, listclick);
                drawcoloradapter.setonRecycleViewItemClickListnerFiles(EditorActivity.this);
                ColorRecyclerView.setAdapter(drawcoloradapter);
            }
        });

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the panels, the camera view and both sets of sticker handles before
                // saving. The capture in saveImage.onPreExecute reads what is currently drawn, so
                // anything left visible would end up in the saved image.
                RelTransparencySeek.setVisibility(View.GONE);
                LinOpecity.setVisibility(View.GONE);
                cameraview.setVisibility(View.GONE);
                StickerView.showIcons = false;
                stickerView.invalidate();
                StickerImageView.showIcons = false;
                stickerImageView.invalidate();
                new  saveImage().execute();
            }
        });
    }


    /**
     * Runs on the background thread of saveImage. It writes selectedImg, which onPreExecute
     * captured, to a new timestamped PNG. The result is true only if trimming, writing, the media
     * scan request and the broadcast all complete without an exception.
     */
    protected boolean saveEditorImage() {
        boolean isSaveSuccess = false;
        path = getOutPutPath();
        file = new File(path);

        // Deleting first gives a fresh file if the timestamped name already exists.
        if (file.exists())
            file.delete();

        try {
            mImageSavedUri = Uri.parse("file://" + file.getPath());

            FileOutputStream out = new FileOutputStream(file);
            // Utils.TrimBitmap is applied before compressing, and its result replaces selectedImg.
            // For PNG the quality value 80 is ignored, because the format is lossless.
            selectedImg = Utils.TrimBitmap(selectedImg);
            selectedImg.compress(Bitmap.CompressFormat.PNG, 80, out);
            out.flush();
            out.close();

            // Asks the media scanner to index the new file with MIME type image/png, so it shows
            // up in gallery apps.
            MediaScannerConnection.scanFile(EditorActivity.this, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);

            refreshGallery(file);

            isSaveSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isSaveSuccess;
    }
    /**
     * Also announces the file with the media-scanner broadcast, using a file Uri. This is allowed
     * because of the VM policy set in onCreate.
     */
    private void refreshGallery(File file_name) {
        Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        i.setData(Uri.fromFile(file_name));
        sendBroadcast(i);
    }
    /**
     * Example: Pictures/<app name>/Snap_<current millis>.png. This is the same folder
     * createFolders makes, so the folder exists when that method succeeded.
     */
    public String getOutPutPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + applicationName + "/Snap_" + System.currentTimeMillis() + ".png";
    }
    /**
     * Renders flEditor and everything drawn inside it into a bitmap through the drawing cache. The
     * cache bitmap is copied before destroyDrawingCache releases it, so the returned bitmap
     * belongs to the caller.
     */
    public Bitmap getFrameBitmap() {
        flEditor.postInvalidate();
        flEditor.setDrawingCacheEnabled(true);
        flEditor.buildDrawingCache();
        Bitmap bmp = Bitmap.createBitmap(flEditor.getDrawingCache());
        flEditor.destroyDrawingCache();
        return bmp;
    }
    private void setEyestickers(int position) {
        try {
            folders = getAssets().list("stickers");
        } catch (IOException e) {
        }
        Imagelist.clear();
        names = null;
        names = getNames("stickers/" + folders[position]);
        for (String name : names) {
            String frameUri = "assets://" + name;
            Imagelist.add(frameUri);
        }
        adapter = null;
        adapter = new RecyclerEye_Adapter(getApplicationContext(), Imagelist, imageLoader, ImgFlage);
        adapter.setonRecycleViewItemClickListnerFiles(this);
        lisSticker.setAdapter(adapter);
        // The folder is created if missing, so listFiles sees an existing directory.
        File dir = new File(getApplicationContext().getFilesDir() + "/Stickers/" + folders[position]);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File[] listFile = dir.listFiles();
        for (File file : listFile) {
            Imagelist.add("file://" + file.getAbsolutePath());
        }
    }

    private void Initializations() {
        // Binds every view and sets up the layout managers and scroll sync. It must run after
        // getCroppedImage, which produces the bitmap shown here, and after activity is set, which
        // serves as a layout-manager context below.
        RelTransparencySeek = (RelativeLayout) findViewById(R.id.RelTransparencySeek);
        Close_Transparency = (ImageView) findViewById(R.id.Close_Transparency);
        TransparencySeek = (SeekBar) findViewById(R.id.TransparencySeek);
        LinOpecity = (LinearLayout) findViewById(R.id.LinOpecity);
        SBOpecity = (VerticalSeekBar) findViewById(R.id.SBOpecity);
        SBOpecity.setProgress(255);
        SBOpecity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags change the light-mask layer. The value is also stored in
                // MyAlpah.
                if (fromUser) {
                    MyAlpah = progress;
                    overlayImg.setAlpha(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        Fram = (ImageView) findViewById(R.id.Fram);
        text = (ImageView) findViewById(R.id.text);
        sticker = (ImageView) findViewById(R.id.sticker);
        bg = (ImageView) findViewById(R.id.bg);
        shayari = (ImageView) findViewById(R.id.shayari);
        overlay = (ImageView) findViewById(R.id.overlay);
        done = (ImageView) findViewById(R.id.done);
        overlayImg = (ImageView) findViewById(R.id.ivOverlay);
        ivFrame = (ImageView) findViewById(R.id.ivFrame);
        ibg = (ImageView) findViewById(R.id.ivPhotoImage);

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Camera_Iv = (ImageView) findViewById(R.id.Camera_Iv);
        Gallery_Iv = (ImageView) findViewById(R.id.Gallery_Iv);
        ColorEffect = (ImageView) findViewById(R.id.ColorEffect);
        cameraview = (LinearLayout) findViewById(R.id.cameraview);
        flEditor = (FrameLayout) findViewById(R.id.flEditor);
        relMain = (RelativeLayout) findViewById(R.id.relMain);
        // The photo view starts visible with the decoded image, and the background view starts
        // hidden. onItemClick and onActivityResult swap these two when a background or a new photo
        // is chosen.
        ivPhotoImages = (TouchImageView) findViewById(R.id.ZoomableImageView);
        ivPhotoImages.setVisibility(View.VISIBLE);
        ibg.setVisibility(View.GONE);
        ivPhotoImages.setImageBitmap(croppedImage);

        color_Iv = (ImageView) findViewById(R.id.Color);
        Typeface_IV = (ImageView) findViewById(R.id.Typeface);

        ivBackground = (ImageView) findViewById(R.id.ivBackground);
        BtnAddPhoto=(ImageView)findViewById(R.id.BtnAddPhoto);
        btnECamera=(ImageView)findViewById(R.id.btnECamera);
        btnEGallary=(ImageView)findViewById(R.id.btnEGallary);

        // Both sticker layers report their events to this activity, through the overload that
        // matches each layer's sticker type.
        stickerView = (StickerView) findViewById(R.id.sticker_view);
        stickerView.setOnStickerOperationListener(this);

        stickerImageView = (StickerImageView) findViewById(R.id.sticker_Imageview);
        stickerImageView.setOnStickerOperationListener(this);

        Lintext = (LinearLayout) findViewById(R.id.Lintext);
        Linsticker = (LinearLayout) findViewById(R.id.Linsticker);
        Linbg = (LinearLayout) findViewById(R.id.Linbg);
        Linshayari = (LinearLayout) findViewById(R.id.Linshayari);
        Linoverlay = (LinearLayout) findViewById(R.id.Linoverlay);
        LinFrames = (LinearLayout) findViewById(R.id.LinFram);
        LinColorEffect = (LinearLayout) findViewById(R.id.LinColorEffect);
        /******************Setup for Stickers ***********************/
        linearCategiory = (LinearLayout) findViewById(R.id.linearCategiory);
        recycleCategory = (RecyclerView) findViewById(R.id.recycleCategory);
        // The category strip scrolls horizontally, one chip per category.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycleCategory.setLayoutManager(layoutManager1);
        recyclerviewStickers = (RecyclerView) findViewById(R.id.recyclerviewStickers);
        stickerListLayoutManager = new LinearLayoutManager(activity);
        stickerListLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerviewStickers.setLayoutManager(stickerListLayoutManager);
        // Keeps the category strip in step with the sticker strip. When scrolling stops, the first
        // category whose running item count exceeds the first visible position becomes selected.
        // Example: folders with 5, 3 and 4 images have running counts 5, 8 and 12. At position 6
        // the test 6 < 5 fails and 6 < 8 passes, so category 1 is selected and the strip scrolls
        // to it.
        recyclerviewStickers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int currentPos = getCurrentItem(recyclerviewStickers);
                    // the selection only changes when a category contains the first visible item
                    int selectedcat = -1;
                    for (int i = 0; i < CategoryList.size(); i++) {
                        if (currentPos < CategoryList.get(i).getItemCount()) {
                            selectedcat = i;
                            break;
                        }
                    }
                    if (selectedcat >= 0) {
                        for (int i = 0; i < CategoryList.size(); i++) {
                            CategoryList.get(i).setSelect(selectedcat == i);
                            // In the selection flags, the selected category gets false and every
                            // other category gets true, matching the convention used across this
                            // class.
                            CategoryisClieked.set(i, selectedcat != i);
                        }
                    }
                    categoryListAdapter.setCategoryList(CategoryList, CategoryListClick, CategoryisClieked);
                    for (int i = 0; i < CategoryList.size(); i++) {
                        if (CategoryList.get(i).isSelect())
                            recycleCategory.smoothScrollToPosition(i);
                    }
                }
            }
        });
        btnSClose = (ImageView) findViewById(R.id.btnSClose);
        btnSearch = (ImageView) findViewById(R.id.btnSearch);
        LinForSearch = (LinearLayout) findViewById(R.id.LinForSearch);
        inputSearch = (EditText) findViewById(R.id.inputSearch);
        /******************BKG Setup for Search ***********************/
        btnBKGSClose = (ImageView) findViewById(R.id.btnBKGSClose);
        btnBKGSearch = (ImageView) findViewById(R.id.btnBKGSearch);
        LinForBKGSearch = (LinearLayout) findViewById(R.id.LinForBKGSearch);
        inputBKGSearch = (EditText) findViewById(R.id.inputBKGSearch);
        listLightMask = (LinearLayout) findViewById(R.id.listLightMask);
        LstLightMask = (RecyclerView) findViewById(R.id.LstLightMask);
        LinearLayoutManager layoutLightMask = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        LstLightMask.setLayoutManager(layoutLightMask);
        listFrame = (LinearLayout) findViewById(R.id.listFrame);
        LstFrame = (RecyclerView) findViewById(R.id.LstFrame);
        LinearLayoutManager layoutFrane = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        LstFrame.setLayoutManager(layoutFrane);

        linearBKGCategiory = (LinearLayout) findViewById(R.id.linearBKGCategiory);
        recycleBKGCategory = (RecyclerView) findViewById(R.id.recycleBKGCategory);
        LinearLayoutManager layoutManager11 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycleBKGCategory.setLayoutManager(layoutManager11);
        recyclerviewBKG = (RecyclerView) findViewById(R.id.recyclerviewBKG);
        backgroundListLayoutManager = new LinearLayoutManager(activity);
        backgroundListLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerviewBKG.setLayoutManager(backgroundListLayoutManager);
        // Same scroll sync for the background strip and its category strip, using
        // BKGCategoryList's running counts.
        recyclerviewBKG.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int currentPos = getCurrentItem(recyclerviewBKG);
                    // the selection only changes when a category contains the first visible item
                    int selectedcat = -1;
                    for (int i = 0; i < BKGCategoryList.size(); i++) {
                        if (currentPos < BKGCategoryList.get(i).getItemCount()) {
                            selectedcat = i;
                            break;
                        }
                    }
                    if (selectedcat >= 0) {
                        for (int i = 0; i < BKGCategoryList.size(); i++) {
                            BKGCategoryList.get(i).setSelect(selectedcat == i);
                            BKGCategoryisClieked.set(i, selectedcat != i);
                        }
                    }
                    BKGcategoryListAdapter.setCategoryList(BKGCategoryList, BKGCategoryListClick, BKGCategoryisClieked);
                    for (int i = 0; i < BKGCategoryList.size(); i++) {
                        if (BKGCategoryList.get(i).isSelect())
                            recycleBKGCategory.smoothScrollToPosition(i);
                    }
                }
            }
        });
        LinColordraw = (LinearLayout) findViewById(R.id.LinColordraw);
        ColorRecyclerView = (RecyclerView) findViewById(R.id.ColorRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        ColorRecyclerView.setLayoutManager(layoutManager);
        // Hidden at start. Every tab handler sets it to GONE again.
        RecyclerMainRelative = (RelativeLayout) findViewById(R.id.RecyclerMainRelative);
        RecyclerMainRelative.setVisibility(View.INVISIBLE);
    }

    private void SetStickericon(String folder) {
        StickerIcon.clear();
        names = null;
        names = getNames(folder);
        for (String name : names) {
            String frameUri = "assets://" + name;
            StickerIcon.add(frameUri);
        }
        for (int i = 0; i < names.length; i++) {
            listClick.add(i, true);
        }

        File dir = new File(getFilesDir() + folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File[] listFile = dir.listFiles();

        for (File file : listFile) {
            StickerIcon.add("file://" + file.getAbsolutePath());
        }

        // A new adapter is built on each call, with this activity as the click listener.
        recyclerAdapter = new RecycylerAdapter(this, StickerIcon, listClick, imageLoader);
        recyclerAdapter.setonRecycleViewItemClickListnerFiles(this);
        LstOverlay.setHasFixedSize(true);
        LstOverlay.setAdapter(recyclerAdapter);
    }
    /**
     * Lists the asset directory and prefixes each entry with the directory path. Example: path
     * "stickers/cat1" with entry "a.png" gives "stickers/cat1/a.png".
     */
    private String[] getNames(String path) {
        String[] name = null;

        try {
            name = getAssets().list(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < name.length; i++) {
            name[i] = path + "/" + name[i];
        }
        return name;
    }

    /**
     * Unlocks the image layer, keeps stickers inside its bounds, wraps the bitmap in a drawable
     * and adds it as a new image sticker. Used both for strip taps and for RESULT_FROM_STICKER.
     */
    protected void setImageSticker(Bitmap Stickerbmp) {
        stickerImageView.setLocked(false);
        stickerImageView.setConstrained(true);

        BitmapDrawable drawable = new BitmapDrawable(getResources(), Stickerbmp);
        stickerImageView.addSticker(new DrawableStickerImage(drawable));
    }

    /**
     * Creates a text sticker from MainPoetry_Activity.getShayari(). The text is white, centered
     * and styled from FontText_Activity's static fields, which the poetry tab reset before opening
     * the picker.
     */
    protected void setPoetryTExtsticker() {
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        final TextSticker sticker = new TextSticker(this);
        sticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
        Log.e("edit", "" + MainPoetry_Activity.getShayari());
        sticker.setText(MainPoetry_Activity.getShayari());
        sticker.setTextColor(getResources().getColor(R.color.white));
        sticker.setTypeface(FontText_Activity.face);
        sticker.setAlpha(FontText_Activity.alpha);
        sticker.setTextSize(FontText_Activity.size);
        sticker.setTextShadowAngle(FontText_Activity.x, FontText_Activity.y);
        sticker.setRadius(FontText_Activity.shadoRediuse);
        sticker.setTextShadowColor(FontText_Activity.shadowcolor);
        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        // resizeText runs after all style setters, so the measured size reflects the final
        // typeface and size.
        sticker.resizeText();

        TextStickerList.add(sticker);
        stickerView.addSticker(sticker);
        // The list model keeps a reference to the whole text-sticker view, not to this sticker,
        // and is marked as text.
        StickerListModel stickerListModel = new StickerListModel();
        stickerListModel.setStickers(stickerView);
        stickerListModel.setIsTextSticker(true);
        StickerList.add(stickerListModel);
        Log.e("TextStickerList==>", "" + TextStickerList.size());
    }

    @Override
    public void onBackPressed() {
        // Asks before leaving, because the edit is not saved. Yes clears both static sticker lists
        // so the next editor starts empty, returns to StartMain_Activity and finishes this
        // activity. No only closes the dialog.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        StickerImageView.stickers.clear();
                        StickerView.stickers.clear();
                        Intent intent = new Intent(getApplicationContext(),StartMain_Activity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AlertDialogTheme);
        builder.setMessage("Are you sure, You want to go back without saving?").setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are dispatched. A cancel shows the text-sticker handles again,
        // since some flows hide them before leaving.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_FROM_CAMERA:
                    // The camera wrote to cameraImageUri. Storing it in Utils.selectedImageUri
                    // hands it to Crop_Activity, whose return arrives under BACK_FROM_ACTIVITY.
                    Utils.selectedImageUri = cameraImageUri;
                    Intent intent = new Intent(EditorActivity.this, Crop_Activity.class);
                    intent.putExtra("isFromMain2", true);
                    startActivityForResult(intent, BACK_FROM_ACTIVITY);
                    break;
                case RESULT_FROM_GALLERY:
                    // The gallery's picked Uri goes both into this activity and into Utils for the
                    // crop step.
                    selectedImageUri = data.getData();
                    Utils.selectedImageUri = data.getData();
                    Intent intent1 = new Intent(getApplicationContext(), Crop_Activity.class);
                    intent1.putExtra("isFromMain2", true);
                    startActivityForResult(intent1, BACK_FROM_ACTIVITY);
                    break;
                case BACK_FROM_ACTIVITY:
                    // After cropping, the new photo is decoded from Utils.selectedImageUri, or
                    // from the temp file when that is null. It replaces croppedImage and is shown
                    // in the photo view. Only the Uri branch sets FIT_XY. A decode failure on that
                    // branch only shows a toast.
                    if (Utils.selectedImageUri != null) {
                        selectedImageUri = Utils.selectedImageUri;
                        try {
                            croppedEditImage = AdjustBitmap.getBitmapFromContentUri(getContentResolver(), selectedImageUri);
                            BitWidth2 = croppedEditImage.getWidth();
                            BitHeight2 = croppedEditImage.getHeight();
                            croppedEditImage = Bitmap.createScaledBitmap(croppedEditImage, BitWidth2, BitHeight2, false);
                            croppedEditImage = croppedEditImage.copy(Bitmap.Config.ARGB_8888, true);
                            croppedImage = croppedEditImage;
                            ivPhotoImages.setImageBitmap(croppedEditImage);
                            ivPhotoImages.setScaleType(ImageView.ScaleType.FIT_XY);
                        } catch (Exception ex) {
                            Toast.makeText(EditorActivity.this, "Something went wrong! Please try again later.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        croppedEditImage = AdjustBitmap.decodeFile(mFileTemp, h, w);
                        croppedEditImage = AdjustBitmap.adjustImageOrientation(mFileTemp, croppedEditImage);
                        BitWidth2 = croppedEditImage.getWidth();
                        BitHeight2 = croppedEditImage.getHeight();
                        croppedEditImage = Bitmap.createScaledBitmap(croppedEditImage, BitWidth2, BitHeight2, false);
                        croppedEditImage = croppedEditImage.copy(Bitmap.Config.ARGB_8888, true);
                        croppedImage = croppedEditImage;
                        ivPhotoImages.setImageBitmap(croppedEditImage);
                    }
                    // The photo becomes the visible base again, hiding any chosen background.
                    ivPhotoImages.setVisibility(View.VISIBLE);
                    ibg.setVisibility(View.GONE);
                    ivBackground.setVisibility(View.INVISIBLE);
                    break;
                case RESULT_FROM_FONTS:
                    // A new text sticker is built from the values FontText_Activity left in its
                    // static fields.
                    setTextSticker();
                    overlay.performClick();
                    break;
                case RESULT_FROM_STICKER:
                    setImageSticker(Utils.Stickerbmp);
                    break;
                case RESULT_FROM_POETRY:
                    // Adds the chosen poem as a text sticker.
                    setPoetryTExtsticker();
                    sticker.performClick();
                    break;
                case RESULT_FROM_BACKGROUND:
                    // Shows Utils.bgbmp in the photo view instead of using the background view.
                    ivPhotoImages.setVisibility(View.VISIBLE);
                    ibg.setVisibility(View.GONE);
                    ivPhotoImages.setImageBitmap(Utils.bgbmp);
                    break;
                case RESULT_FROM_OverLay:
                    overlayImg.setVisibility(View.VISIBLE);
                    overlayImg.setImageBitmap(Utils.Overlaybmp);
                    break;
                case RESULT_FROM_DOUBLETAP:
                    // Result of editing a double-tapped text sticker. The selected sticker is
                    // rewritten with the edited text and every style field from FontText_Activity,
                    // then resized and replaced in the view.
                    if (stickerView.stickers.size() != 0) {
                        int index = stickerView.stickers.indexOf(stickerView.handlingSticker);
                        if (index >= 0) {
                            if (stickerView.stickers.get(index) != null) {
                                if (stickerView.stickers.get(index) instanceof TextSticker) {
                                    Log.e("Fonts Flagdone=1", "1");
                                    TextSticker textSticker = (TextSticker) stickerView.stickers.get(index);
                                    textSticker.setText(FontText_Activity.edit.getText().toString());
                                    textSticker.setTextColor(FontText_Activity.color);
                                    textSticker.setTypeface(FontText_Activity.face);
                                    textSticker.setAlpha(FontText_Activity.alpha);
                                    if (FontText_Activity.Mutilne_cb.isChecked()) {
                                        // Passes the edit box's total text height in pixels.
                                        // Example: 3 lines at a line height of 40 px give 120.
                                        textSticker.setLineCount((FontText_Activity.edit.getLineHeight()*FontText_Activity.edit.getLineCount()));
                                        textSticker.setMulticolor(true);
                                        textSticker.setTextcolor2(FontText_Activity.color2);
                                        textSticker.setshader();
                                    } else {
                                        textSticker.setMulticolor(false);
                                        textSticker.setshader();
                                    }
                                    textSticker.setMaxTextSize(FontText_Activity.size);
                                    textSticker.setTextShadowAngle(FontText_Activity.x, FontText_Activity.y);
                                    textSticker.setRadius(FontText_Activity.shadoRediuse);
                                    textSticker.setTextShadowColor(FontText_Activity.shadowcolor);
                                    textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                                    textSticker.resizeText();

                                    stickerView.replace(stickerView.stickers.get(index));
                                    stickerView.invalidate();
                                }
                            }
                            stickerView.invalidate();
                        }
                    }

                    // Handles are shown again whether or not a text sticker was selected.
                    StickerView.showIcons = true;
                    stickerView.invalidate();
                    break;
            }
        }else if (resultCode == RESULT_CANCELED){
            StickerView.showIcons = true;
            stickerView.invalidate();
        }
    }
    /**
     * Creates a new text sticker from FontText_Activity's static text and style. Unlike the poetry
     * sticker, it uses the chosen color, sets a shadow blur equal to the shadow radius, and adds a
     * second color when the multiline box is checked.
     */
    protected void setTextSticker() {
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        final TextSticker sticker = new TextSticker(this);
        sticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
        Log.e("edit", "" + FontText_Activity.edit.getText().toString());
        sticker.setText(FontText_Activity.edit.getText().toString());
        sticker.setTextColor(FontText_Activity.color);
        sticker.setTypeface(FontText_Activity.face);
        sticker.setAlpha(FontText_Activity.alpha);
        sticker.setTextSize(FontText_Activity.size);
        sticker.setTextShadowAngle(FontText_Activity.x, FontText_Activity.y);
        sticker.setRadius(FontText_Activity.shadoRediuse);
        sticker.setTextShadowColor(FontText_Activity.shadowcolor);
        sticker.setTextShadowBlur(FontText_Activity.shadoRediuse);
        // A multicolor sticker gets the text block height and the second color before the shader
        // is built. Otherwise the shader is built for a single color.
        if (FontText_Activity.Mutilne_cb.isChecked()) {
            sticker.setLineCount((FontText_Activity.edit.getLineHeight()*FontText_Activity.edit.getLineCount()));
            sticker.setMulticolor(true);
            sticker.setTextcolor2(FontText_Activity.color2);
            sticker.setshader();
        } else {
            sticker.setMulticolor(false);
            sticker.setshader();
        }
        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        sticker.resizeText();
        // The sticker is recorded in the static lists in the same way as poetry stickers.
        TextStickerList.add(sticker);
        stickerView.addSticker(sticker);
        StickerListModel stickerListModel = new StickerListModel();
        stickerListModel.setStickers(stickerView);
        stickerListModel.setIsTextSticker(true);
        StickerList.add(stickerListModel);
        Log.e("TextStickerList==>", "" + TextStickerList.size());
    }

    /**
     * Adding or tapping an image sticker opens the transparency panel, so its alpha can be set at
     * once.
     */
    @Override
    public void onStickerAdded(StickerImage sticker) {
        RelTransparencySeek.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStickerClicked(StickerImage sticker) {
        RelTransparencySeek.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStickerDeleted(StickerImage sticker) {
    }

    @Override
    public void onStickerDragFinished(StickerImage sticker) {
    }

    @Override
    public void onStickerFlipped(StickerImage sticker) {
    }

    @Override
    public void onStickerDoubleTapped(StickerImage sticker) {
    }

    @Override
    public void onStickerZoomFinished(StickerImage sticker) {
    }

    /**
     * Text-sticker events are ignored here, except for double tap.
     */
    @Override
    public void onStickerAdded(Sticker sticker) {
    }

    @Override
    public void onStickerClicked(Sticker sticker) {
    }

    @Override
    public void onStickerDeleted(Sticker sticker) {
    }

    @Override
    public void onStickerDragFinished(Sticker sticker) {
    }

    @Override
    public void onStickerFlipped(Sticker sticker) {
    }

    /**
     * Opens FontText_Activity pre-filled with the selected text sticker. The text, line count and
     * multicolor flag travel as extras, and the style travels through FontText_Activity's static
     * fields. The edited values come back under RESULT_FROM_DOUBLETAP. A double tap on a non-text
     * sticker, or with nothing selected, does nothing.
     */
    @Override
    public void onStickerDoubleTapped(Sticker sticker) {
        Intent intent = new Intent(this, FontText_Activity.class);
        int index = stickerView.stickers.indexOf(stickerView.handlingSticker);
        if (index >= 0) {
            if (stickerView.stickers.get(index) != null) {
                if (stickerView.stickers.get(index) instanceof TextSticker) {
                    Log.e("Fonts Flagdone=1", "1");
                    TextSticker textSticker = (TextSticker) stickerView.stickers.get(index);
                    intent.putExtra("Msg", textSticker.getText());
                    FontText_Activity.color = textSticker.getTextColor();
                    FontText_Activity.size = (int) textSticker.getTextsize();
                    FontText_Activity.face = textSticker.getTypeFace();
                    FontText_Activity.alpha = textSticker.getTextAlpha();
                    FontText_Activity.color2 = textSticker.getTextcolor2();
                    FontText_Activity.shadowcolor = textSticker.getshadowColor();
                    Log.e("Multi", "" + textSticker.isMultcolor());
                    if (textSticker.isMultcolor())
                        intent.putExtra("isfrommulti", true);
                    FontText_Activity.x = textSticker.getshadowX();
                    FontText_Activity.y = textSticker.getshadowY();
                    FontText_Activity.shadoRediuse = textSticker.getRadius();
                    intent.putExtra("lineCount", textSticker.getLineCount());
                    startActivityForResult(intent, RESULT_FROM_DOUBLETAP);
                }
            }
        }
    }

    @Override
    public void onStickerZoomFinished(Sticker sticker) {
    }

    @Override
    protected void onStop() {
        // Clears the keep-screen-on flag set in getCroppedImage, both when the activity stops and
        // when it is destroyed.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    public void onItemClick(int mPosition, View v, String value, boolean isFileFound) {
        // Dispatches on the id of the tapped item view, so each strip's adapter must report a view
        // with its own id.
        switch (v.getId()) {
            case R.id.ImgBkg:
                // Keeps a single selection. The first false flag, which is the previous selection,
                // is reset to true, then the tapped position is set false. Example: [T,F,T] with a
                // tap on 2 becomes [T,T,T] and then [T,T,F]. Only the first false flag is reset,
                // so the list must never hold more than one.
                for (int i = 0; i < BKGlistClick.size(); i++) {
                    if (!BKGlistClick.get(i)) {
                        BKGlistClick.set(i, true);
                        break;
                    }
                }
                BKGlistClick.set(mPosition, false);

                for (int i = 0; i < BKGisClieked.size(); i++) {
                    if (!BKGisClieked.get(i)) {
                        BKGisClieked.set(i, true);
                        break;
                    }
                }
                BKGisClieked.set(mPosition, false);
                bkgAdapter.notifyDataSetChanged();
                // Both branches load the same way with a placeholder. The listener sets the tapped
                // entry's BKGlistClick flag back to true when loading ends, whether it succeeded
                // or failed. So a false in BKGlistClick marks an entry that is loading, while
                // BKGisClieked keeps the selection.
                final String url = BKGimglist.get(mPosition).getPath();
                RequestOptions mRequest = new RequestOptions()
                        .placeholder(R.drawable.image_thumb);
                if (BKGimglist.get(mPosition).isIsfromassets()) {
                    Glide.with(this)
                            .asBitmap()
                            .load(Uri.parse(url))
                            .apply(mRequest)
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    BKGlistClick.set(mPosition, true);
                                    bkgAdapter.notifyItemChanged(mPosition);
                                    // Returning false lets Glide go on to deliver the result, or
                                    // the failure, to the target below.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    BKGlistClick.set(mPosition, true);
                                    bkgAdapter.notifyItemChanged(mPosition);
                                    return false;
                                }
                            })
                            .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                @Override
                                public void onResourceReady(Bitmap bmp, Transition<? super Bitmap> transition) {
                                    // The loaded background is kept in Utils.bgbmp and shown in
                                    // the background view, with the photo view hidden.
                                    Utils.bgbmp = bmp;
                                    ivPhotoImages.setVisibility(View.INVISIBLE);
                                    ibg.setVisibility(View.VISIBLE);
                                    ibg.setImageBitmap(Utils.bgbmp);
                                }
                            });
                } else {
                    Glide.with(this)
                            .asBitmap()
                            .load(Uri.parse(url))
                            .apply(mRequest)
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    BKGlistClick.set(mPosition, true);
                                    bkgAdapter.notifyItemChanged(mPosition);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    BKGlistClick.set(mPosition, true);
                                    bkgAdapter.notifyItemChanged(mPosition);
                                    return false;
                                }
                            })
                            .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                @Override
                                public void onResourceReady(Bitmap bmp, Transition<? super Bitmap> transition) {
                                    Utils.bgbmp = bmp;
                                    ivPhotoImages.setVisibility(View.INVISIBLE);
                                    ibg.setVisibility(View.VISIBLE);
                                    ibg.setImageBitmap(Utils.bgbmp);
                                }
                            });
                }
                if (StickerCount == 10) {
                    ShowAds();
                    StickerCount = 0;
                } else {
                    StickerCount++;
                }
                break;
            case R.id.ImgFrame:
                for (int i = 0; i < FrameListClick.size(); i++) {
                    if (!FrameListClick.get(i)) {
                        FrameListClick.set(i, true);
                        break;
                    }
                }
                FrameListClick.set(mPosition, false);

                for (int i = 0; i < FrameisClieked.size(); i++) {
                    if (!FrameisClieked.get(i)) {
                        FrameisClieked.set(i, true);
                        break;
                    }
                }
                FrameisClieked.set(mPosition, false);
                FrameAdapter.notifyDataSetChanged();
                // Entry 0 is the "none" image. Once it loads, the frame layer is cleared instead
                // of showing it.
                String url1 = Frameimglist.get(mPosition).getPath();
                Glide.with(this)
                        .asBitmap()
                        .load(Uri.parse(url1))
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                FrameListClick.set(mPosition, true);
                                FrameAdapter.notifyItemChanged(mPosition);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                FrameListClick.set(mPosition, true);
                                FrameAdapter.notifyItemChanged(mPosition);
                                return false;
                            }
                        })
                        .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                            @Override
                            public void onResourceReady(Bitmap bmp, Transition<? super Bitmap> transition) {
                                Utils.Framebmp = bmp;
                                ivFrame.setVisibility(View.VISIBLE);
                                if (mPosition == 0) {
                                    ivFrame.setImageBitmap(null);
                                } else {
                                    ivFrame.setImageBitmap(Utils.Framebmp);
                                }
                            }
                        });


                // Frame and light-mask taps share brushCount.
                if (brushCount == 10) {
                    ShowAds();
                    brushCount = 0;
                } else {
                    brushCount++;
                }
                Log.e("brushCount=>", "" + brushCount);
                break;
            case R.id.ImgLightMask:
                for (int i = 0; i < LightMaskListClick.size(); i++) {
                    if (!LightMaskListClick.get(i)) {
                        LightMaskListClick.set(i, true);
                        break;
                    }
                }
                LightMaskListClick.set(mPosition, false);

                for (int i = 0; i < LightMaskisClieked.size(); i++) {
                    if (!LightMaskisClieked.get(i)) {
                        LightMaskisClieked.set(i, true);
                        break;
                    }
                }
                LightMaskisClieked.set(mPosition, false);
                LightMaskAdapter.notifyDataSetChanged();
                String url2 = LightMaskimglist.get(mPosition).getPath();
                Glide.with(this)
                        .asBitmap()
                        .load(Uri.parse(url2))
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                LightMaskListClick.set(mPosition, true);
                                LightMaskAdapter.notifyItemChanged(mPosition);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                LightMaskListClick.set(mPosition, true);
                                LightMaskAdapter.notifyItemChanged(mPosition);
                                return false;
                            }
                        })
                        .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                            @Override
                            public void onResourceReady(Bitmap bmp, Transition<? super Bitmap> transition) {
                                if (mPosition == 0) {
                                    overlayImg.setImageBitmap(null);
                                } else {
                                    // Every light mask except "none" is combined with the mask.png
                                    // asset through Utils.overlay before it is shown. Position 0
                                    // clears the layer.
                                    Bitmap mask = getBitmapFromAsset(getApplicationContext(),"mask.png");
                                    Bitmap OverlayResult = Utils.overlay(mask, bmp);
                                    overlayImg.setImageBitmap(OverlayResult);
                                }


                            }
                        });

                if (brushCount == 10) {
                    ShowAds();
                    brushCount = 0;
                } else {
                    brushCount++;
                }
                Log.e("brushCount=>", "" + brushCount);
                break;

            case R.id.ImgSticker:
                for (int i = 0; i < StickerlistClick.size(); i++) {
                    if (!StickerlistClick.get(i)) {
                        StickerlistClick.set(i, true);
                        break;
                    }
                }
                StickerlistClick.set(mPosition, false);

                for (int i = 0; i < StickerisClieked.size(); i++) {
                    if (!StickerisClieked.get(i)) {
                        StickerisClieked.set(i, true);
                        break;
                    }
                }
                StickerisClieked.set(mPosition, false);
                stickerAdapter.notifyDataSetChanged();
                // The loaded sticker image is kept in Utils.bmp and added as a new image sticker.
                // Each tap adds another sticker; it does not replace the last one.
                final String url3 = Stickerimglist.get(mPosition).getPath();
                RequestOptions mRequest1 = new RequestOptions()
                        .placeholder(R.drawable.image_thumb);
                if (Stickerimglist.get(mPosition).isIsfromassets()) {
                    Glide.with(this)
                            .asBitmap()
                            .load(Uri.parse(url3))
                            .apply(mRequest1)
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    StickerlistClick.set(mPosition, true);
                                    stickerAdapter.notifyItemChanged(mPosition);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    StickerlistClick.set(mPosition, true);
                                    stickerAdapter.notifyItemChanged(mPosition);
                                    return false;
                                }
                            })
                            .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                @Override
                                public void onResourceReady(Bitmap bmp, Transition<? super Bitmap> transition) {
                                    Utils.bmp = bmp;
                                    setImageSticker(Utils.bmp);
                                }
                            });
                } else {
                    Glide.with(this)
                            .asBitmap()
                            .load(Uri.parse(url3))
                            .apply(mRequest1)
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    StickerlistClick.set(mPosition, true);
                                    stickerAdapter.notifyItemChanged(mPosition);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    StickerlistClick.set(mPosition, true);
                                    stickerAdapter.notifyItemChanged(mPosition);
                                    return false;
                                }
                            })
                            .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                @Override
                                public void onResourceReady(Bitmap bmp, Transition<? super Bitmap> transition) {
                                    Utils.bmp = bmp;
                                    setImageSticker(Utils.bmp);
                                }
                            });
                }

                if (StickerCount == 10) {
                    ShowAds();
                    StickerCount = 0;
                } else {
                    StickerCount++;
                }
                break;
            case R.id.llLatest:
                for (int i = 0; i < CategoryListClick.size(); i++) {
                    if (!CategoryListClick.get(i)) {
                        CategoryListClick.set(i, true);
                        break;
                    }
                }
                CategoryListClick.set(mPosition, false);

                for (int i = 0; i < CategoryisClieked.size(); i++) {
                    if (!CategoryisClieked.get(i)) {
                        CategoryisClieked.set(i, true);
                        break;
                    }
                }
                CategoryisClieked.set(mPosition, false);
                categoryListAdapter.notifyDataSetChanged();
                // Scrolls the sticker strip so the tapped category's first image is at the start.
                // With folders of 5, 3 and 4 images the first positions are 0, 5 and 8, so tapping
                // category 2 scrolls to 8.
                stickerListLayoutManager.scrollToPositionWithOffset(CategoryList.get(mPosition).getFolderFirstPosition(), 0);
                if (DCount == 10) {
                    ShowAds();
                    DCount = 0;
                } else {
                    DCount++;
                }
                Log.e("DCount=>", "" + DCount);
                break;
            case R.id.llbkgLatest:
                for (int i = 0; i < BKGCategoryListClick.size(); i++) {
                    if (!BKGCategoryListClick.get(i)) {
                        BKGCategoryListClick.set(i, true);
                        break;
                    }
                }
                BKGCategoryListClick.set(mPosition, false);

                for (int i = 0; i < BKGCategoryisClieked.size(); i++) {
                    if (!BKGCategoryisClieked.get(i)) {
                        BKGCategoryisClieked.set(i, true);
                        break;
                    }
                }
                BKGCategoryisClieked.set(mPosition, false);
                BKGcategoryListAdapter.notifyDataSetChanged();
                // Same jump for backgrounds, using BKGCategoryList's first positions.
                backgroundListLayoutManager.scrollToPositionWithOffset(BKGCategoryList.get(mPosition).getFolderFirstPosition(), 0);
                if (DCount == 10) {
                    ShowAds();
                    DCount = 0;
                } else {
                    DCount++;
                }
                Log.e("DCount=>", "" + DCount);
                break;
            case R.id.drawcolor_Iv:
                for (int i = 0; i < listclick.size(); i++) {
                    if (listclick.get(i) == false) {
                        listclick.set(i, true);
                        break;
                    }
                }
                listclick.set(mPosition, false);
                drawcoloradapter.notifyDataSetChanged();

                // Tints both base layers with the chosen color using MULTIPLY. White leaves the
                // image as it is, and darker colors darken it. This case flows on into default,
                // which only breaks.
                int selectedcolor = listColorImage.get(mPosition);
                ivPhotoImages.setColorFilter(selectedcolor, PorterDuff.Mode.MULTIPLY);
                ibg.setColorFilter(selectedcolor, PorterDuff.Mode.MULTIPLY);
            default:
                break;
        }
    }
    /******************Category*************************/
    private void InternetInitBKGCategory() {
        // pd works as a toggle here. A non-null dialog is dismissed and cleared with no request
        // sent. Otherwise a blocking dialog is shown and the request is posted to the main-thread
        // handler with no delay, so it is sent after the current call returns.
        try {
            if (Utils.isNetworkAvailable(EditorActivity.this)) {
                if (pd != null) {
                    pd.dismiss();
                    pd = null;
                } else {
                    pd = new ProgressDialog(this);
                    pd.setCancelable(false);
                    pd.setCanceledOnTouchOutside(false);
                    pd.setMessage("please wait!!");
                    pd.show();
                    pd.setProgress(0);
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AsyncHttpClient httpClient = new AsyncHttpClient();
                            // Requests time out after 60000 ms, which is 60 seconds.
                            httpClient.setTimeout(60000);
                            try {
                                URL url = new URL(MainUrl);
                                Log.e("Bkgscategoryparams", "" + paramsBkgsSubcategory);
                                httpClient.post(EditorActivity.this, url.toString(), JSONParser.putParams(jsonstr, paramsBkgsSubcategory), new ResponseBKGCategoryHandler());
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }

                        }
                    }, 0);
                }
            } else {
                Toast.makeText(EditorActivity.this, "No Internet Conection", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }
    /**
     * Handles the background category list from the service. Each row's bkg_category becomes both
     * the category name and its URL part, with spaces encoded as %20. The first row gets false
     * flags, so it starts selected.
     */
    private class ResponseBKGCategoryHandler extends AsyncHttpResponseHandler {

        public ResponseBKGCategoryHandler() {
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            Log.e("len", "onSuccess" + response);
            if (response != null) {
                try {
                    if (response.length() > 0) {
                        JSONObject jsonObj = new JSONObject(response);
                        JSONArray jsonArray = jsonObj.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject row = jsonArray.getJSONObject(i);
                            String name = row.getString("bkg_category");
                            Log.e("CName==>",""+name);
                            String url = row.getString("bkg_category");
                            url=url.replace(" ","%20");
                            CategoryModule categoryModule = new CategoryModule(name,url,"");
                            Log.e("BKG Name=>",""+categoryModule);
                            BKGCategoryList.add(categoryModule);
                            // Row 0 starts selected, following the false-means-selected
                            // convention.
                            if (i != 0) {
                                BKGCategoryListClick.add(true);
                                BKGCategoryisClieked.add(true);
                            } else {
                                BKGCategoryListClick.add(false);
                                BKGCategoryisClieked.add(false);
                            }
                        }
                        BKGcategoryListAdapter = null;
                        BKGcategoryListAdapter = new BKGCategoryListAdapter(EditorActivity.this, BKGCategoryList, BKGCategoryListClick, BKGCategoryisClieked);
                        BKGcategoryListAdapter.setonRecycleViewItemClickListnerFiles(EditorActivity.this);
                        recycleBKGCategory.setAdapter(BKGcategoryListAdapter);
                        if (pd != null) {
                            pd.dismiss();
                            pd = null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (pd != null)
                        pd.dismiss();
                }
            }
            // Right after the categories are built, the images of the first category are
            // requested. pd is null by then, so GetBKGList shows a new dialog.
            Log.e("BKG Cat Name=>",""+BKGCategoryList.get(0).getCategoryName());
            GetBKGList(BKGCategoryList.get(0).getCategoryName());

        }

        /**
         * Dismisses the dialog if a handler path left it showing.
         */
        @Override
        public void onFinish() {
            super.onFinish();
            if (pd != null)
                pd.dismiss();
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            pd.dismiss();
            Toast.makeText(EditorActivity.this, "Something went wrong! Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads one category's backgrounds when a network is available. Otherwise only a toast is
     * shown.
     */
    private void GetBKGList(String categoryNames) {
        if (Utils.isNetworkAvailable(EditorActivity.this)) {
            InternetInitBKG(categoryNames);
        } else {
            Toast.makeText(EditorActivity.this, "No Internet Conection", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Same pd toggle as the category loader. The category handler clears pd before calling this,
     * so a new dialog and request are made.
     */
    private void InternetInitBKG(final String Name) {
        try {
            if (pd != null) {
                pd.dismiss();
                pd = null;
            } else {
                pd = new ProgressDialog(this);
                pd.setCancelable(false);
                pd.setCanceledOnTouchOutside(false);
                pd.setMessage("please wait!!");
                pd.show();
                pd.setProgress(0);

                final Handler handler = new Handler();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AsyncHttpClient httpClient = new AsyncHttpClient();
                        httpClient.setTimeout(60000);
                        try {
                            URL url = new URL(MainUrl);
                            // The body asks for list "bkg" filtered by the category name, with the
                            // name placed into the JSON string as it is.
                            String params = "{\"name\":\"bkg\",\"categoryname\":\"" + Name + "\"}";
                            Log.e("paramsStickerss=>", "" + params);
                            httpClient.post(EditorActivity.this, url.toString(), JSONParser.putParams(jsonstr, params), new ResponseBKGHandler(Name));
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }

                    }
                }, 0);
            }

        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }
    /**
     * Replaces the background list with the service's rows, using bkg_name and bkg_url with spaces
     * as %20. Every flag starts true, so nothing is selected. A new adapter is then attached to
     * the background strip.
     */
    private class ResponseBKGHandler extends AsyncHttpResponseHandler {
        private final String Name;

        public ResponseBKGHandler(String name) {
            Name = name;
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            Log.e("len", "onSuccess" + response);
            if (response != null) {
                try {
                    if (response.length() > 0) {
                        BKGimglist.clear();
                        Imagelist.clear();
                        BKGlistClick.clear();
                        BKGisClieked.clear();
                        JSONObject jsonObj = new JSONObject(response);
                        JSONArray jsonArray = jsonObj.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject row = jsonArray.getJSONObject(i);
                            String name = row.getString("bkg_name");
                            String url = row.getString("bkg_url");
                            url=url.replace(" ","%20");
                            // The last argument false marks the entry as not from assets.
                            // onItemClick loads it in the same way either way.
                            Wallpapermodel wallpapermodel = new Wallpapermodel("walpaper" + name, url, url, false);
                            BKGimglist.add(wallpapermodel);
                            BKGlistClick.add(true);
                            BKGisClieked.add(true);
                        }
                        bkgAdapter = null;
                        bkgAdapter = new BKGAdapter(EditorActivity.this, BKGimglist, BKGlistClick, BKGisClieked);
                        bkgAdapter.setonRecycleViewItemClickListnerFiles(EditorActivity.this);
                        recyclerviewBKG.setAdapter(bkgAdapter);
                        if (pd != null) {
                            pd.dismiss();
                            pd = null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (pd != null)
                        pd.dismiss();
                }
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            if (pd != null)
                pd.dismiss();
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            pd.dismiss();
            Toast.makeText(EditorActivity.this, "Something went wrong! Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }
    /*****************Stickers*******************/
    private void InternetInitCategory() {
        // Sticker-category counterpart of InternetInitBKGCategory, with the same pd toggle and
        // request pattern.
        try {
            if (Utils.isNetworkAvailable(EditorActivity.this)) {
                if (pd != null) {
                    pd.dismiss();
                    pd = null;
                } else {
                    pd = new ProgressDialog(this);
                    pd.setCancelable(false);
                    pd.setCanceledOnTouchOutside(false);
                    pd.setMessage("please wait!!");
                    pd.show();
                    pd.setProgress(0);

                    final Handler handler = new Handler();

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AsyncHttpClient httpClient = new AsyncHttpClient();
                            httpClient.setTimeout(60000);
                            try {
                                URL url = new URL(MainUrl);
                                httpClient.post(EditorActivity.this, url.toString(), JSONParser.putParams(jsonstr, paramsStickerSubcategory), new ResponseCategoryHandler());
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }

                        }
                    }, 0);
                }
            } else {
                Toast.makeText(EditorActivity.this, "No Internet Conection", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }
    /**
     * Parses sticker categories from stickers_category, with the first one selected, then requests
     * that category's stickers.
     */
    private class ResponseCategoryHandler extends AsyncHttpResponseHandler {

        public ResponseCategoryHandler() {
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            if (response != null) {
                try {
                    if (response.length() > 0) {
                        Log.e("api response", "Dst File details:" + response);
                        JSONObject jsonObj = new JSONObject(response);
                        JSONArray jsonArray = jsonObj.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject row = jsonArray.getJSONObject(i);
                            String name = row.getString("stickers_category");
                            String url = row.getString("stickers_category");
                            url=url.replace(" ","%20");
                            CategoryModule categoryModule = new CategoryModule(name,url,"");
                            CategoryList.add(categoryModule);
                            if (i != 0) {
                                CategoryListClick.add(true);
                                CategoryisClieked.add(true);
                            } else {
                                CategoryListClick.add(false);
                                CategoryisClieked.add(false);
                            }
                        }
                        categoryListAdapter = null;
                        categoryListAdapter = new CategoryListAdapter(EditorActivity.this, CategoryList, CategoryListClick, CategoryisClieked);
                        categoryListAdapter.setonRecycleViewItemClickListnerFiles(EditorActivity.this);
                        recycleCategory.setAdapter(categoryListAdapter);
                        if (pd != null) {
                            pd.dismiss();
                            pd = null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (pd != null)
                        pd.dismiss();
                }
            }
            // Fetches the first category's stickers once the category list is built.
            GetStickerList(CategoryList.get(0).getCategoryName());
        }

        @Override
        public void onFinish() {
            super.onFinish();
            if (pd != null)
                pd.dismiss();
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            pd.dismiss();
            Toast.makeText(EditorActivity.this, "Something went wrong! Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Loads one category's stickers when a network is available.
     */
    private void GetStickerList(String categoryNames) {
        if (Utils.isNetworkAvailable(EditorActivity.this)) {
            InternetInitSticker(categoryNames);
        } else {
            Toast.makeText(EditorActivity.this, "No Internet Conection", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Same pd toggle as InternetInitBKG. The body asks for list "stickers" for the given category.
     */
    private void InternetInitSticker(final String Name) {
        try {
            if (pd != null) {
                pd.dismiss();
                pd = null;
            } else {
                pd = new ProgressDialog(this);
                pd.setCancelable(false);
                pd.setCanceledOnTouchOutside(false);
                pd.setMessage("please wait!!");
                pd.show();
                pd.setProgress(0);

                final Handler handler = new Handler();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AsyncHttpClient httpClient = new AsyncHttpClient();
                        httpClient.setTimeout(60000);
                        try {
                            URL url = new URL(MainUrl);
                            String params = "{\"name\":\"stickers\",\"categoryname\":\"" + Name + "\"}";
                            Log.e("paramsStickerss=>", "" + params);
                            httpClient.post(EditorActivity.this, url.toString(), JSONParser.putParams(jsonstr, params), new ResponseStickerHandler(Name));
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }

                    }
                }, 0);
            }

        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }
    /**
     * Replaces the sticker strip's list with the service's rows, using stickers_name and
     * stickers_url, with no entry selected.
     */
    private class ResponseStickerHandler extends AsyncHttpResponseHandler {
        private final String Name;

        public ResponseStickerHandler(String name) {
            Name = name;
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            if (response != null) {
                try {
                    if (response.length() > 0) {
                        Stickerimglist.clear();
                        Imagelist.clear();
                        StickerlistClick.clear();
                        StickerisClieked.clear();
                        JSONObject jsonObj = new JSONObject(response);
                        JSONArray jsonArray = jsonObj.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject row = jsonArray.getJSONObject(i);
                            String name = row.getString("stickers_name");
                            String url = row.getString("stickers_url");
                            url=url.replace(" ","%20");
                            Wallpapermodel wallpapermodel = new Wallpapermodel("walpaper" + name, url, url, false);
                            Stickerimglist.add(wallpapermodel);
                            StickerlistClick.add(true);
                            StickerisClieked.add(true);
                        }
                        stickerAdapter = null;
                        stickerAdapter = new StickerAdapter(EditorActivity.this, Stickerimglist, StickerlistClick, StickerisClieked);
                        stickerAdapter.setonRecycleViewItemClickListnerFiles(EditorActivity.this);
                        recyclerviewStickers.setAdapter(stickerAdapter);
                        if (pd != null) {
                            pd.dismiss();
                            pd = null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (pd != null)
                        pd.dismiss();
                }
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            if (pd != null)
                pd.dismiss();
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            pd.dismiss();
            Toast.makeText(EditorActivity.this, "Something went wrong! Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }
    /**************LightMask*******************/
    private void InternetInitLightMask(String Name) {
        // Unlike the category loaders, this one always creates and shows a new dialog before
        // posting the light-mask request.
        try {
            if (Utils.isNetworkAvailable(EditorActivity.this)) {
                pd = new ProgressDialog(this);
                pd.setCancelable(false);
                pd.setCanceledOnTouchOutside(false);
                pd.setMessage("please wait!!");
                pd.show();
                pd.setProgress(0);

                final Handler handler = new Handler();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AsyncHttpClient httpClient = new AsyncHttpClient();
                        httpClient.setTimeout(60000);
                        try {
                            Log.e("params", "" + paramsLightMask);
                            URL url = new URL(MainUrl);
                            httpClient.post(EditorActivity.this, url.toString(), JSONParser.putParams(jsonstr, paramsLightMask), new ResponseLightMaskHandler(Name));
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }

                    }
                }, 0);
            } else {
                Toast.makeText(EditorActivity.this, "No Internet Conection", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }
    /**
     * Builds the light-mask list from the service's rows, with a "none" entry placed first.
     */
    private class ResponseLightMaskHandler extends AsyncHttpResponseHandler {
        private final String Name;

        public ResponseLightMaskHandler(String name) {
            Name = name;
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            if (response != null) {
                try {
                    if (response.length() > 0) {
                        LightMaskimglist.clear();
                        LightMaskListClick.clear();
                        LightMaskisClieked.clear();
                        JSONObject jsonObj = new JSONObject(response);
                        JSONArray jsonArray = jsonObj.getJSONArray("result");
                        // Runs once more than the row count. Index 0 adds the none.png asset and
                        // index i reads row i - 1. Example: 3 rows give 4 entries, and row 0 ends
                        // up at position 1.
                        for (int i = 0; i < jsonArray.length()+1; i++) {
                            if(i==0){
                                String url = "file:///android_asset/none.png";
                                url=url.replace(" ","%20");
                                Wallpapermodel wallpapermodel = new Wallpapermodel("walpaper" + "0", url, url, false);
                                LightMaskimglist.add(wallpapermodel);
                            }
                            else{
                                JSONObject row = jsonArray.getJSONObject(i-1);
                                String name = row.getString("light_mask_name");
                                String url = row.getString("light_mask_url");
                                url=url.replace(" ","%20");
                                Wallpapermodel wallpapermodel = new Wallpapermodel("walpaper" + name, url, url, false);
                                LightMaskimglist.add(wallpapermodel);
                            }
                            LightMaskListClick.add(true);
                            LightMaskisClieked.add(true);
                        }
                        LightMaskAdapter = null;
                        LightMaskAdapter = new LightMaskListAdapter(EditorActivity.this, LightMaskimglist, LightMaskListClick, LightMaskisClieked);
                        LightMaskAdapter.setonRecycleViewItemClickListnerFiles(EditorActivity.this);
                        LstLightMask.setAdapter(LightMaskAdapter);
                        if (pd != null) {
                            pd.dismiss();
                            pd = null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (pd != null)
                        pd.dismiss();
                }
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            if (pd != null)
                pd.dismiss();
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            pd.dismiss();
            Toast.makeText(EditorActivity.this, "Something went wrong! Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }
    /****************Frames *******************/
    private void InternetInitFrames(String Name) {
        // Always shows a new dialog, then requests the frame list. The Name value only goes into
        // the handler.
        try {
            if (Utils.isNetworkAvailable(EditorActivity.this)) {
                pd = new ProgressDialog(this);
                pd.setCancelable(false);
                pd.setCanceledOnTouchOutside(false);
                pd.setMessage("please wait!!");
                pd.show();
                pd.setProgress(0);
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AsyncHttpClient httpClient = new AsyncHttpClient();
                        httpClient.setTimeout(60000);
                        try {
                            Log.e("params", "" + paramsFrames);
                            URL url = new URL(MainUrl);
                            httpClient.post(EditorActivity.this, url.toString(), JSONParser.putParams(jsonstr, paramsFrames), new ResponseFramesHandler(Name));
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }

                    }
                }, 0);
            } else {
                Toast.makeText(EditorActivity.this, "No Internet Conection", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }
    /**
     * Builds the frame list with a "none" entry at position 0. onItemClick relies on that position
     * to clear the frame layer.
     */
    private class ResponseFramesHandler extends AsyncHttpResponseHandler {
        private final String Name;

        public ResponseFramesHandler(String name) {
            Name = name;
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            Log.e("len", "onSuccess" + response);
            if (response != null) {
                try {
                    if (response.length() > 0) {
                        Frameimglist.clear();
                        FrameListClick.clear();
                        FrameisClieked.clear();
                        JSONObject jsonObj = new JSONObject(response);
                        JSONArray jsonArray = jsonObj.getJSONArray("result");
                        // Same off-by-one layout as the light masks: position 0 is none.png and
                        // position i comes from row i - 1.
                        for (int i = 0; i < jsonArray.length()+1; i++) {
                            if(i==0){
                                String url = "file:///android_asset/none.png";
                                url=url.replace(" ","%20");
                                Wallpapermodel wallpapermodel = new Wallpapermodel("walpaper" + "0", url, url, false);
                                Frameimglist.add(wallpapermodel);
                            }
                            else {
                                JSONObject row = jsonArray.getJSONObject(i-1);
                                String name = row.getString("frame_name");
                                String url = row.getString("frame_url");
                                url = url.replace(" ", "%20");
                                Wallpapermodel wallpapermodel = new Wallpapermodel("walpaper" + name, url, url, false);
                                Frameimglist.add(wallpapermodel);
                            }
                            FrameListClick.add(true);
                            FrameisClieked.add(true);
                        }
                        FrameAdapter = null;
                        FrameAdapter = new FrameListAdapter(EditorActivity.this, Frameimglist, FrameListClick, FrameisClieked);
                        FrameAdapter.setonRecycleViewItemClickListnerFiles(EditorActivity.this);
                        LstFrame.setAdapter(FrameAdapter);
                        if (pd != null) {
                            pd.dismiss();
                            pd = null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (pd != null)
                        pd.dismiss();
                }
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            if (pd != null)
                pd.dismiss();
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            pd.dismiss();
            Toast.makeText(EditorActivity.this, "Something went wrong! Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }
    // the category folders in an asset folder (under Robolectric, list() names the files in them as "folder/file")
    private String[] assetFolders(String folder) throws IOException {
        // The TreeSet removes duplicates and sorts the names. Example: entries "a/1.png",
        // "a/2.png" and "b/1.png" give ["a", "b"], and a plain name such as "c" stays "c".
        Set<String> names = new TreeSet<>();
        for (String name : getAssets().list(folder)) {
            names.add(name.split("/")[0]);
        }
        return names.toArray(new String[0]);
    }

    /**
     * Makes one background category per asset subfolder, with asset path "background/<folder>",
     * and the first category selected. The flag lists are appended to, not cleared, so the caller
     * clears them first as the Linbg handler does.
     */
    private void getBackgroundImages() throws IOException {
        BKGCategoryList.clear();
        // The old list is cleared before the field is replaced, so any adapter still holding the
        // old list sees it empty.
        BKGCategoryList = new ArrayList<>();
        String[] paths = assetFolders("background");
        for (int i = 0; i < paths.length; i++) {
            BKGCategoryList.add(new CategoryModule(paths[i], paths[i], "background" + "/" + paths[i]));
            if (i != 0) {
                BKGCategoryListClick.add(true);
                BKGCategoryisClieked.add(true);
            } else {
                BKGCategoryListClick.add(false);
                BKGCategoryisClieked.add(false);
            }
        }
        BKGcategoryListAdapter = null;
        BKGcategoryListAdapter = new BKGCategoryListAdapter(EditorActivity.this, BKGCategoryList, BKGCategoryListClick, BKGCategoryisClieked);
        BKGcategoryListAdapter.setonRecycleViewItemClickListnerFiles(EditorActivity.this);
        recycleBKGCategory.setAdapter(BKGcategoryListAdapter);
    }

    /**
     * Sticker counterpart. It builds categories from the stickers asset folder with paths
     * "stickers/<folder>". The caller clears the flag lists first.
     */
    private void getStickerImages() throws IOException {
        CategoryList.clear();
        CategoryList = new ArrayList<>();
        String[] paths = assetFolders("stickers");
        for (int i = 0; i < paths.length; i++) {
            CategoryList.add(new CategoryModule(paths[i], paths[i], "stickers" + "/" + paths[i]));
            if (i != 0) {
                CategoryListClick.add(true);
                CategoryisClieked.add(true);
            } else {
                CategoryListClick.add(false);
                CategoryisClieked.add(false);
            }
        }
        categoryListAdapter = null;
        categoryListAdapter = new CategoryListAdapter(EditorActivity.this, CategoryList, CategoryListClick, CategoryisClieked);
        categoryListAdapter.setonRecycleViewItemClickListnerFiles(EditorActivity.this);
        recycleCategory.setAdapter(categoryListAdapter);
    }

    private void getImagesFromAssetsByCategoryName(Context context, String categoryName) throws IOException {
        BKGimglist.clear();
        Imagelist.clear();
        BKGlistClick.clear();
        BKGisClieked.clear();
        String[] paths = context.getAssets().list(categoryName);
        for (int i = 0; i < paths.length; i++) {
            Wallpapermodel wallpapermodel = new Wallpapermodel("walpaper" + i, "file:///android_asset" + "/" + categoryName + "/" + paths[i], "file:///android_asset" + "/" + categoryName + "/" + paths[i], false);
            BKGimglist.add(wallpapermodel);
            BKGlistClick.add(true);
            BKGisClieked.add(true);
        }
        bkgAdapter = new BKGAdapter(this, BKGimglist, BKGlistClick, BKGisClieked);
        bkgAdapter.setonRecycleViewItemClickListnerFiles(EditorActivity.this);
        recyclerviewBKG.setAdapter(bkgAdapter);
    }

    /**
     * Same single-folder listing for stickers, with ids "sticker0", "sticker1" and so on.
     */
    private void getStickersFromAssetsByCategoryName(Context context, String categoryName) throws IOException {
        Stickerimglist.clear();
        Imagelist.clear();
        StickerlistClick.clear();
        StickerisClieked.clear();
        String[] paths = context.getAssets().list(categoryName);
        for (int i = 0; i < paths.length; i++) {
            Wallpapermodel wallpapermodel = new Wallpapermodel("sticker" + i, "file:///android_asset" + "/" + categoryName + "/" + paths[i], "file:///android_asset" + "/" + categoryName + "/" + paths[i], false);
            Stickerimglist.add(wallpapermodel);
            StickerlistClick.add(true);
            StickerisClieked.add(true);
        }
        stickerAdapter = new StickerAdapter(this, Stickerimglist, StickerlistClick, StickerisClieked);
        stickerAdapter.setonRecycleViewItemClickListnerFiles(EditorActivity.this);
        recyclerviewStickers.setAdapter(stickerAdapter);
    }

    /**
     * Puts the "none" entry first, then one entry per file in the overlay asset folder. The ids
     * join "overlay", the index and "1", so index 2 gives "overlay21". The adapter is replaced
     * with one for the new list.
     */
    private void getOverlayFromAssets(Context context) throws IOException {
        LightMaskimglist.clear();
        LightMaskListClick.clear();
        LightMaskisClieked.clear();
        String url = "file:///android_asset/none.png";
        url=url.replace(" ","%20");
        Wallpapermodel wallpapermodel = new Wallpapermodel("overlay" + "0", url, url, false);
        LightMaskimglist.add(wallpapermodel);
        LightMaskListClick.add(true);
        LightMaskisClieked.add(true);


        String[] paths = context.getAssets().list("overlay");
        for (int i = 0; i < paths.length; i++) {
            Wallpapermodel wallpapermodel1 = new Wallpapermodel("overlay" +i +"1", "file:///android_asset" + "/" + "overlay" + "/" + paths[i], "file:///android_asset" + "/" + "overlay" + "/" + paths[i], false);
            LightMaskimglist.add(wallpapermodel1);
            LightMaskListClick.add(true);
            LightMaskisClieked.add(true);
        }
        LightMaskAdapter = null;
        LightMaskAdapter = new LightMaskListAdapter(this, LightMaskimglist, LightMaskListClick, LightMaskisClieked);
        LightMaskAdapter.setonRecycleViewItemClickListnerFiles(EditorActivity.this);
        LstLightMask.setAdapter(LightMaskAdapter);

    }

    /**
     * Flattens every category's asset files into one background list. postiion is the running
     * total and j is the folder's own count. Each category stores its running end as item count
     * and its start as end minus j. Example: folders of 5, 3 and 4 give (5, 0), (8, 5) and (12,
     * 8). If listing a folder throws, that category keeps its old counts and the loop goes on.
     */
    public List<Wallpapermodel> addBackgroundImages(ArrayList<CategoryModule> ctList) {
        BKGimglist.clear();
        Imagelist.clear();
        BKGlistClick.clear();
        BKGisClieked.clear();
        int postiion = 0;
        for (int i = 0; i < ctList.size(); i++) {
            try {
                String[] arr = getAssets().list(ctList.get(i).getCategoryPath());
                int j = 0;
                for (String str : arr) {
                    postiion++;
                    j++;
                    Wallpapermodel wallpapermodel = new Wallpapermodel("wallpaper" + i, "file:///android_asset/" + ctList.get(i).getCategoryPath() + "/" + str, "file:///android_asset/" + ctList.get(i) + "/" + str, false);
                    BKGimglist.add(wallpapermodel);
                    BKGlistClick.add(true);
                    BKGisClieked.add(true);
                }
                BKGCategoryList.get(i).setItemCount(postiion);
                BKGCategoryList.get(i).setFolderFirstPosition(postiion - j);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        bkgAdapter = new BKGAdapter(this, BKGimglist, BKGlistClick, BKGisClieked);
        bkgAdapter.setonRecycleViewItemClickListnerFiles(EditorActivity.this);
        recyclerviewBKG.setAdapter(bkgAdapter);
        // Returns the field itself, so the caller shares the list the adapter shows.
        return BKGimglist;
    }

    /**
     * Sticker version of the flattening. The counts it stores drive both the category-tap scroll
     * in onItemClick and the scroll sync in Initializations.
     */
    public List<Wallpapermodel> addStickerImages(ArrayList<CategoryModule> ctList) {
        Stickerimglist.clear();
        Imagelist.clear();
        StickerlistClick.clear();
        StickerisClieked.clear();
        int postiion = 0;
        for (int i = 0; i < ctList.size(); i++) {
            try {
                String[] arr = getAssets().list(ctList.get(i).getCategoryPath());
                int j = 0;
                for (String str : arr) {
                    postiion++;
                    j++;
                    Wallpapermodel wallpapermodel = new Wallpapermodel("wallpaper" + i, "file:///android_asset/" + ctList.get(i).getCategoryPath() + "/" + str, "file:///android_asset/" + ctList.get(i) + "/" + str, false);
                    Stickerimglist.add(wallpapermodel);
                    StickerlistClick.add(true);
                    StickerisClieked.add(true);
                }
                CategoryList.get(i).setItemCount(postiion);
                CategoryList.get(i).setFolderFirstPosition(postiion - j);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        stickerAdapter = new StickerAdapter(this, Stickerimglist, StickerlistClick, StickerisClieked);
        stickerAdapter.setonRecycleViewItemClickListnerFiles(EditorActivity.this);
        recyclerviewStickers.setAdapter(stickerAdapter);
        return Stickerimglist;
    }

    /**
     * Position of the first visible item, or -1 when nothing is visible. With -1 the scroll sync
     * picks the first category, since -1 is below any count of zero or more.
     */
    private int getCurrentItem(RecyclerView recyclerView) {
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    }

    /**
     * Raw AsyncTask for saving. onPreExecute runs on the UI thread and captures the editor bitmap,
     * which has to happen there because it reads view drawing. doInBackground writes the file, and
     * onPostExecute reports the result. Its own pd hides the activity's pd field.
     */
    class saveImage extends AsyncTask {
        ProgressDialog pd;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(EditorActivity.this);
            pd.setMessage("Saving the Image!!");
            pd.show();
            selectedImg = getFrameBitmap();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return saveEditorImage();
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if(pd!=null){
                pd.dismiss();
            }
            // The Boolean comes from saveEditorImage. On failure a toast is shown and the editor
            // stays open.
            if (!(Boolean) o) {
                Toast.makeText(EditorActivity.this, "Something went wrong! Please try again later.", Toast.LENGTH_SHORT).show();
                return;
            }
            // On success both static sticker lists are cleared so the next editor starts empty.
            // The saved path goes to ViewImage_Activity, this activity finishes, and an
            // interstitial ad is shown.
            StickerImageView.stickers.clear();
            StickerView.stickers.clear();
            Intent intent = new Intent(EditorActivity.this, ViewImage_Activity.class);
            intent.putExtra("imgPath", file.getAbsolutePath());
            intent.putExtra("isfromcreation",false);
            startActivity(intent);
            finish();
            ShowAds();
        }
    }
}
